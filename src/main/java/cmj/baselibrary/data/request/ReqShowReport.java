/*
 * Reports a show: the show, the reason given and the reporting user, each set by its own setter.
 */
package cmj.baselibrary.data.request;

/**
 * 秀场举报
 */
public class ReqShowReport {
    public String showid;
    public String reason;
    public String userid;

    public void setShowid(String showid) {
        this.showid = showid;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
