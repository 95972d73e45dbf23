package cmj.baselibrary.data.request;

/**
 * 广告列表: adtype is the ad's place, e.g. "welcomead" (splash) or "screenad" (main screen).
 */
public class ReqGetAdList {
    private String adtype;
    private String userid;

    public ReqGetAdList(String adtype, String userid) {
        this.adtype = adtype;
        this.userid = userid;
    }

    public String getAdtype() {
        return adtype;
    }

    public String getUserid() {
        return userid;
    }
}
