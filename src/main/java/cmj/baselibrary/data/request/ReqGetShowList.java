package cmj.baselibrary.data.request;

/**
 * 秀场列表: topicid 0 lists every show, else the shows of that topic.
 */
public class ReqGetShowList {
    public int pagesize;
    public int pageindex;
    public String userid;
    public int topicid;

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setTopicid(int topicid) {
        this.topicid = topicid;
    }
}
