/*
 * Request carrying an order id and user id set by the caller, plus a site id preset to "10012" and
 * a source preset to "Android"; neither preset has a setter, so callers cannot change them through
 * this class.
 */
package cmj.baselibrary.data.request;

/**
 * 套餐记录
 */

public class ReqOrederCommon {
    /**
     * orderid : 1
     * userid : 101
     * siteid : 10009
     * source : Android 固定为Android
     */

    private String siteid= "10012";
    private String source = "Android";

    public String getSource() {
        return source;
    }
    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    private String orderid;

    public String getSiteid() {
        return siteid;
    }


    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    private String userid;

}
