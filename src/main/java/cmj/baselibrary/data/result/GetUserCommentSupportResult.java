/*
 * Describes one comment or like that another user left for the current user: who did it, the
 * action text, the content, an optional picture, the time and the news id to open. No field here
 * says whether the row is a comment or a like; that follows from which list was requested.
 */
package cmj.baselibrary.data.result;

/**
 * 收到的评论或点赞
 */
public class GetUserCommentSupportResult {
    private String headimg; // 评论人头像
    private String userlocke; // 评论人昵称
    private String cname; // 动作, 如"回复了您的评论"
    private String bodys; // 内容
    private String imgs; // 配图, 空为无
    private String addtime;
    private String jumpid; // 跳转的新闻id

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getUserlocke() {
        return userlocke;
    }

    public void setUserlocke(String userlocke) {
        this.userlocke = userlocke;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getBodys() {
        return bodys;
    }

    public void setBodys(String bodys) {
        this.bodys = bodys;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getJumpid() {
        return jumpid;
    }

    public void setJumpid(String jumpid) {
        this.jumpid = jumpid;
    }
}
