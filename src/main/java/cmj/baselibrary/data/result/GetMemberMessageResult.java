/*
 * Holds one member's profile as returned by the server: ids and account, real name, head image,
 * sex, the counters interal, gold and glevel, the minintegral and maxintegral bounds, referral
 * code and link, server time, the issmreporter and issign flags, and the agency and department the
 * user is certified under. It is a plain bean with no logic: each field has one getter and one
 * setter that copy the value unchanged, so int fields read 0 and string fields null when the
 * response omits them.
 */
package cmj.baselibrary.data.result;

/**
 * 个人信息
 */

public class GetMemberMessageResult {
    /**
     * locke : []
     * sex : 1
     * interal : 100
     * gold : 0
     * glevel : 0
     * minintegral : 0
     * maxintegral : 5
     * referralcode : 10000001
     */

    private String userid;
    private String account;
    private String realname;
    private String headimg;
    private String locke;
    private int sex;
    private int interal;
    private int gold;
    private int glevel;
    /**
     * minintegral and maxintegral are stored independently; no code here checks that the first is
     * not greater than the second, and the sample pair is 0 and 5.
     */
    private int minintegral;
    private int maxintegral;
    /**
     * Held as a String, so a code with leading zeros keeps them; the sample value is 10000001.
     */
    private String referralcode; // ReferralCode
    /**
     * Kept as a String although it holds a millisecond count, so callers need Long.parseLong,
     * which throws NumberFormatException on null or non-digit text.
     */
    private String nowtime;//1479199170160 ,       //String SysTime 当前服务器系统时间(long毫秒值，服务器端实时更新)
    private int issmreporter;                   //是否是新闻小记者，0表示否
    private int issign;
    private String referralurl;


    /**
     * These three fields match the agencyid, agencyname and department fields of ReqAuthentication
     * in name and type.
     */
    private int agencyid;// 认证机构ID（选购机构ID）
    private String agencyname;//	认证机构名称（选购机构名称）
    private String department;		// 所在部门

    public int getAgencyid() {
        return agencyid;
    }

    public void setAgencyid(int agencyid) {
        this.agencyid = agencyid;
    }

    public String getAgencyname() {
        return agencyname;
    }

    public void setAgencyname(String agencyname) {
        this.agencyname = agencyname;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getLocke() {
        return locke;
    }

    public void setLocke(String locke) {
        this.locke = locke;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getInteral() {
        return interal;
    }

    public void setInteral(int interal) {
        this.interal = interal;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getGlevel() {
        return glevel;
    }

    public void setGlevel(int glevel) {
        this.glevel = glevel;
    }

    public int getMinintegral() {
        return minintegral;
    }

    public void setMinintegral(int minintegral) {
        this.minintegral = minintegral;
    }

    public String getReferralcode() {
        return referralcode;
    }

    public void setReferralcode(String referralcode) {
        this.referralcode = referralcode;
    }

    public int getMaxintegral() {
        return maxintegral;
    }

    public void setMaxintegral(int maxintegral) {
        this.maxintegral = maxintegral;
    }
    public String getNowtime() {
        return nowtime;
    }

    public void setNowtime(String nowtime) {
        this.nowtime = nowtime;
    }
    public int getIssmreporter() {
        return issmreporter;
    }

    public void setIssmreporter(int issmreporter) {
        this.issmreporter = issmreporter;
    }
    public int getIssign() {
        return issign;
    }

    public void setIssign(int issign) {
        this.issign = issign;
    }

    public String getReferralurl() {
        return referralurl;
    }

    public void setReferralurl(String referralurl) {
        this.referralurl = referralurl;
    }
}
