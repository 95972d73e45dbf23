/*
 * Holds one comment as listed: its author, text, time, like count and whether the asking user
 * liked it. The int count support and the flag issupport share the bean name "support". The
 * fastjson annotations therefore keep the boolean accessors out of JSON: parsing fills the int
 * setters, and code reads or flips the liked state through isSupport and setSupport(boolean).
 */
package cmj.baselibrary.data.result;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 评论列表: support is the like count, issupport 1 when the asking user liked it.
 */
public class GetCommentListResult {
    private String commentid;
    private String username;
    private String headimg;
    private String comment;
    private String addtime;
    private int support;
    /**
     * Stored as 0 or 1 so it maps straight onto the server value; setSupport(boolean) writes it
     * back the same way.
     */
    private int issupport;

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getSupport() {
        return support;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    public void setIssupport(int issupport) {
        this.issupport = issupport;
    }

    /** 当前用户是否点过赞 */
    @JSONField(serialize = false)
    public boolean isSupport() {
        return issupport == 1;
    }

    /**
     * Changes only the liked flag and leaves the like count in support as it is, so a caller that
     * toggles a like must adjust the count separately through setSupport(int).
     */
    @JSONField(deserialize = false)
    public void setSupport(boolean support) {
        this.issupport = support ? 1 : 0;
    }
}
