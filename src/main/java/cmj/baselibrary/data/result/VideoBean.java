/*
 * Holds one playable video's cover, display name and path; cover can be set but has no getter
 * here.
 */
package cmj.baselibrary.data.result;

/**
 * 播放的视频
 */
public class VideoBean {
    private String cover;
    private String displayName;
    private String path;

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
