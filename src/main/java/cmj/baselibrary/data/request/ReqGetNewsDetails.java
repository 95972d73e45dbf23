package cmj.baselibrary.data.request;

/**
 * 新闻（图集）请求: detail, like, collect, comments page and "not interested" of one news item.
 * sn is the device token of a visitor; albumid names an atlas.
 */
public class ReqGetNewsDetails {
    public String sn;
    public String userid;
    public String newsid;
    public String albumid;
    public Integer isyun;
    public Integer pageindex;
    public Integer pagesize;

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }
}
