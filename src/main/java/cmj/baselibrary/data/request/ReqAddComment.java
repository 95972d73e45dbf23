package cmj.baselibrary.data.request;

/**
 * 发表评论: on a news item, or on an atlas (albumid).
 */
public class ReqAddComment {
    public String userid;
    public String newsid;
    public String albumid;
    public String comment;
}
