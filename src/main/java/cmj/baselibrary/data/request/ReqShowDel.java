package cmj.baselibrary.data.request;

/**
 * 秀场删除 / 点赞: the show and the user.
 */
public class ReqShowDel {
    public String showid;
    public String userid;

    public ReqShowDel(String showid, String userid) {
        this.showid = showid;
        this.userid = userid;
    }
}
