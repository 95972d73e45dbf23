/*
 * Carries the settings for opening a web page: URL, optional title, whether to show the header and
 * whether to show sharing. Four constructors cover common combinations, and setters allow later
 * changes.
 */
package cmj.baselibrary.data.result;

public class WebMessage {

    public WebMessage() {
    }

    public WebMessage(String url, String title, boolean isshowhead) {
        this.url = url;
        this.title = title;
        this.isshowhead = isshowhead;
    }

    public WebMessage(String url, String title, boolean isshowhead,boolean isShowShare) {
        this.url = url;
        this.title = title;
        this.isshowhead = isshowhead;
        this.isShowShare = isShowShare;
    }

    /**
     * Leaves title null and sharing on.
     */
    public WebMessage(String url, boolean isshowhead) {
        this.url = url;
        this.isshowhead = isshowhead;
    }

    private boolean isshowhead;
    /**
     * Starts true, so every constructor except the four-argument one keeps sharing shown; only
     * that constructor or setShowShare can turn it off.
     */
    private boolean isShowShare = true;

    private String url;
    private String title;
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public boolean isShowHead() {
        return isshowhead;
    }

    public void setShowHead(boolean isshowhead) {
        this.isshowhead = isshowhead;
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowShare() {
        return isShowShare;
    }

    public void setShowShare(boolean showShare) {
        isShowShare = showShare;
    }
}
