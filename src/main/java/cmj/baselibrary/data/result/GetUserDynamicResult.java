/*
 * Describes one entry in a user's activity feed: the content type, the ids connid and listid, an
 * event address, a title, an image and a time. conntype tells what kind of content the entry is;
 * the other fields are kept as sent, and nothing here links them to each other.
 */
package cmj.baselibrary.data.result;

/**
 * 用户动态
 */
public class GetUserDynamicResult {
    private int conntype; // 内容类型
    /**
     * Both connid and listid are strings as sent; nothing here converts them.
     */
    private String connid;
    private String listid;
    private String activeurl; // 活动地址
    private String title;
    private String img;
    private String addtime;

    public int getConntype() {
        return conntype;
    }

    public void setConntype(int conntype) {
        this.conntype = conntype;
    }

    public String getConnid() {
        return connid;
    }

    public void setConnid(String connid) {
        this.connid = connid;
    }

    public String getListid() {
        return listid;
    }

    public void setListid(String listid) {
        this.listid = listid;
    }

    public String getActiveurl() {
        return activeurl;
    }

    public void setActiveurl(String activeurl) {
        this.activeurl = activeurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
