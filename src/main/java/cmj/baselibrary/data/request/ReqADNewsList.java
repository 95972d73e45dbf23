/*
 * The request body for the ads of a news list: the user's id and the ad column to load.
 */
package cmj.baselibrary.data.request;

/**
 * 新闻列表广告请求
 */
public class ReqADNewsList {
    private String userid;
    /**
     * The ad column whose ads are requested.
     */
    private int adcolumnid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getAdcolumnid() {
        return adcolumnid;
    }

    public void setAdcolumnid(int adcolumnid) {
        this.adcolumnid = adcolumnid;
    }
}
