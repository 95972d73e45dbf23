/*
 * Describes one video in a list by thumbnail, title and playback address; GetVideoDetailsResult
 * adds the explain text.
 */
package cmj.baselibrary.data.result;

/**
 * 视频列表
 */
public class GetVideoListResult {
    private String thumbnail;
    private String title;
    private String videourl;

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
}
