/*
 * Holds a government institution's id, name and icon. It is Serializable, so the whole object can
 * be handed on with standard Java serialization.
 */
package cmj.baselibrary.data.result;

import java.io.Serializable;

/**
 * 机构
 */
public class GetGovernInsResult implements Serializable {
    private int ayid;
    /**
     * The same institution name appears as ayname in GetGovernInsQuestionResult.
     */
    private String ayname;
    private String icon;

    public int getAyid() {
        return ayid;
    }

    public void setAyid(int ayid) {
        this.ayid = ayid;
    }

    public String getAyname() {
        return ayname;
    }

    public void setAyname(String ayname) {
        this.ayname = ayname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
