/*
 * Describes one news category: id, name, content and guide types, son, isyun, icon, list style and
 * head image count. Two instances are equal when cateid and catename match, and hashCode is built
 * from the same pair.
 */
package cmj.baselibrary.data.result;

import java.io.Serializable;
import java.util.Objects;

/**
 * 分类
 */

public class GetNextcolumnListResult implements Serializable {

    /**
     * cateid : 23
     * catename : 详情
     * contenttype : 0
     * type : 0
     * fptopnum : 0
     */

    private Integer cateid;
    private String catename;
    private int contenttype;
    private int guidetype;
    private int son;
    private int isyun; // 是否云禹内容 1 -- 是，0 -- 否
    private String icon; // 菜单小图标
    private int bodyshowtype; // 列表样式：0图文模式，1大图，9菜单图集样式
    private int fptopnum; // 头图数量，针对列表样式为大图的类型

    public int getFptopnum() {
        return fptopnum;
    }

    public void setFptopnum(int fptopnum) {
        this.fptopnum = fptopnum;
    }

    public int getBodyshowtype() {
        return bodyshowtype;
    }

    public void setBodyshowtype(int bodyshowtype) {
        this.bodyshowtype = bodyshowtype;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIsyun() {
        return isyun;
    }

    public void setIsyun(int isyun) {
        this.isyun = isyun;
    }

    /**
     * cateid is a boxed Integer, so returning it unchecked would throw NullPointerException on
     * unboxing; the check avoids that.
     */
    public int getCateid() {
        // A category without an id reads as 0.
        return cateid == null ? 0 : cateid;
    }

    /**
     * The int is boxed on assignment, so after this call cateid is never null.
     */
    public void setCateid(int cateid) {
        this.cateid = cateid;
    }

    public String getCatename() {
        return catename;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public int getContenttype() {
        return contenttype;
    }

    public void setContenttype(int contenttype) {
        this.contenttype = contenttype;
    }

    public int getGuidetype() {
        return guidetype;
    }

    public void setGuidetype(int guidetype) {
        this.guidetype = guidetype;
    }

    public int getSon() {
        return son;
    }

    public void setSon(int son) {
        this.son = son;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (obj instanceof GetNextcolumnListResult) {
            GetNextcolumnListResult param = (GetNextcolumnListResult) obj; //得到类对象
            // Integer ids are compared with equals because == compares references, which can
            // differ for equal values; two null ids count as the same.
            boolean sameCateid = param.cateid == null ? this.cateid == null : param.cateid.equals(this.cateid);
            // catename is compared null-safely too; the other seven fields play no part, so two
            // categories with equal id and name are equal even if their icons or styles differ.
            if (sameCateid && Objects.equals(param.catename, this.catename)) { //比较多个属性，有一个不相等就返回false
                return true;    //都相等就返回true
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Objects.hashCode gives 0 for null, so a null id or name makes the product 0, e.g. cateid 23
     * with a null catename gives 23 × 0 = 0; overflow in the product only wraps.
     */
    @Override
    public int hashCode() {
        // 与 equals 保持一致：cateid 与 catename 相同的对象返回相同的 hashcode
        return Objects.hashCode(cateid) * Objects.hashCode(catename);
    }
}
