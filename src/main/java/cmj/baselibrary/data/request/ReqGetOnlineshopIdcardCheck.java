/*
 * Request for an identity check: carries a user id set by the caller and a site id that starts as
 * "10012" and has no setter.
 */
package cmj.baselibrary.data.request;

/**
 * 实体认证
 */

public class ReqGetOnlineshopIdcardCheck {

    /**
     * userid : a7cabfe5-f1a0-4649-bcd8-7998c3803b20
     * siteid : 10009
     */

    private String userid;
    private String siteid = "10012";

    public String getSiteid() {
        return siteid;
    }
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

}
