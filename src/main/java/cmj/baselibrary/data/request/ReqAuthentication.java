/*
 * Serializable holder for a user's authentication details: user id, the numeric id and name of the
 * certifying agency, real name and department. It has plain getters and setters with no checks or
 * defaults, so agencyid reads 0 and every string field null until set. GetMemberMessageResult
 * carries agency and department fields of the same names and types.
 */
package cmj.baselibrary.data.request;

import java.io.Serializable;

/**
 * 认证信息
 */

public class ReqAuthentication implements Serializable {

    /**
     * userid : 101
     * agencyid : 109
     * realname : sds
     * agencyname : SDSR
     * department : 测试部
     */
    private String userid;
    private int agencyid;// 认证机构ID（选购机构ID）
    private String realname;//	真实名称
    private String agencyname;//	认证机构名称（选购机构名称）
    private String department;//	所在部门

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getAgencyid() {
        return agencyid;
    }

    public void setAgencyid(int agencyid) {
        this.agencyid = agencyid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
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
}
