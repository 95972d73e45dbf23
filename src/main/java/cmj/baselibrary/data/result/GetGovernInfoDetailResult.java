package cmj.baselibrary.data.result;

/**
 * 政务资讯 (list row and detail): name is the institution's; isorder 1 = the user follows it;
 * gift tells of the gold for a first read.
 */
public class GetGovernInfoDetailResult {
    public int infoid;
    public String title;
    public String icon;
    public String shareurl;
    public String name;
    public int isorder;
    public int agencyid;
    public String createtime;
    public String bodys;
    public int commentnum;
    public String gift;//阅读奖励

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getName() {
        return name;
    }

    public int getIsorder() {
        return isorder;
    }

    public int getAgencyid() {
        return agencyid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getBodys() {
        return bodys;
    }

    public void setBodys(String bodys) {
        this.bodys = bodys;
    }

    public int getCommentnum() {
        return commentnum;
    }
}
