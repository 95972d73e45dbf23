/*
 * Holds unread counts for system notices, comments on the user and supports, plus a contact
 * string, as found in the date object of the sample response. All fields are plain get and set;
 * counts read 0 when absent and contactus null.
 */
package cmj.baselibrary.data.result;

/**
 * 通知
 */

public class GetUserNoticeNumResult {

    /**
     * {"issuccess":0,"date":{"newnotify":1,"newaboutmycmt":4,"newaboutmysupt":0,"contactus":""}}
     */
    private String contactus;//	联系方式
    private int newnotify; //	未读系统通知数
    private int newaboutmycmt; // 未读评论数
    private int newaboutmysupt;//未读点赞数

    public String getContactus() {
        return contactus;
    }

    public void setContactus(String contactus) {
        this.contactus = contactus;
    }

    public int getNewnotify() {
        return newnotify;
    }

    public void setNewnotify(int newnotify) {
        this.newnotify = newnotify;
    }

    public int getNewaboutmycmt() {
        return newaboutmycmt;
    }

    public void setNewaboutmycmt(int newaboutmycmt) {
        this.newaboutmycmt = newaboutmycmt;
    }

    public int getNewaboutmysupt() {
        return newaboutmysupt;
    }

    public void setNewaboutmysupt(int newaboutmysupt) {
        this.newaboutmysupt = newaboutmysupt;
    }
}
