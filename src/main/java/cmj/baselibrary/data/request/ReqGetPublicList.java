package cmj.baselibrary.data.request;

/**
 * 分页列表
 */
public class ReqGetPublicList {
    public int pagesize;
    public int pageindex;
    public String userid;
    public int type; // 列表的种类, 如收到的评论 1 / 点赞 2
}
