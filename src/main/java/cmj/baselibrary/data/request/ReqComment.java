/*
 * Carries the comment id and the user id for liking a comment; both are set once, in the
 * constructor.
 */
package cmj.baselibrary.data.request;

/**
 * 评论点赞
 */
public class ReqComment {
    public String commentid;
    public String userid;

    public ReqComment(String commentid, String userid) {
        this.commentid = commentid;
        this.userid = userid;
    }
}
