/*
 * Names the ad a user has read, and the user, so that the gold reward for reading can be credited.
 */
package cmj.baselibrary.data.request;

/**
 * 阅读广告加金币
 */
public class ReqReadAdAddGold {
    private int adid;
    private String userid;

    public int getAdid() {
        return adid;
    }

    public void setAdid(int adid) {
        this.adid = adid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
