/*
 * Describes one past push notification: its title, the id of what it points to, the kind of that
 * target and when it was sent.
 */
package cmj.baselibrary.data.result;

/**
 * 推送历史
 */
public class GetPushListResult {
    private String title;
    private String connid;
    /**
     * Read together with connid: the type tells how connid is to be opened, using the same codes
     * as a news item's linktype.
     */
    private int connecttype; // 同新闻的 linktype
    private String addtime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getConnid() {
        return connid;
    }

    public void setConnid(String connid) {
        this.connid = connid;
    }

    public int getConnecttype() {
        return connecttype;
    }

    public void setConnecttype(int connecttype) {
        this.connecttype = connecttype;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
