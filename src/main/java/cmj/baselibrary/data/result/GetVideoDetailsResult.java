/*
 * Holds a video's thumbnail, title, playback address and explain text, all as strings set from the
 * server.
 */
package cmj.baselibrary.data.result;

/**
 * 视频详情
 */
public class GetVideoDetailsResult {
    private String thumbnail;
    private String title;
    private String videourl;
    /**
     * The one field the list row lacks: GetVideoListResult has the other three fields but not
     * explain.
     */
    private String explain;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
