/*
 * Carries a new comment on a government news item: the commenting user, the item's numeric id and
 * the text.
 */
package cmj.baselibrary.data.request;

/**
 * 政务资讯评论
 */
public class ReqGovernAddComent {
    public String userid;
    /**
     * An int, so it is 0 until setInfoid is called.
     */
    public int infoid;
    public String comment;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setInfoid(int infoid) {
        this.infoid = infoid;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
