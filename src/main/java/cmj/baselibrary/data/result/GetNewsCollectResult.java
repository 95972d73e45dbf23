/*
 * Describes one collected item and what kind it is. connecttype sets the kind, and with it which
 * id to use: newsid for a news item, connectid for an atlas.
 */
package cmj.baselibrary.data.result;

/**
 * 我的收藏
 */
public class GetNewsCollectResult {
    private String newsid;
    private String connectid; // 图集id
    /**
     * The default 0 reads as a news item when the value is missing.
     */
    private int connecttype; // 0 新闻, 6 图集, 17 政务咨询, 18 政务问答
    private String conntitle;
    private String listimg;
    private String addtime;
    /**
     * Holds the edit-mode selection on the item itself; it starts as false for each new object.
     */
    private boolean select; // 编辑时是否选中

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public String getConnectid() {
        return connectid;
    }

    public void setConnectid(String connectid) {
        this.connectid = connectid;
    }

    public int getConnecttype() {
        return connecttype;
    }

    public void setConnecttype(int connecttype) {
        this.connecttype = connecttype;
    }

    public String getConntitle() {
        return conntitle;
    }

    public void setConntitle(String conntitle) {
        this.conntitle = conntitle;
    }

    public String getListimg() {
        return listimg;
    }

    public void setListimg(String listimg) {
        this.listimg = listimg;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
