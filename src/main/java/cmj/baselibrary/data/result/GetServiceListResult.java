/*
 * Describes one convenience-service entry: title, image, target address and title-bar flag. It is
 * Serializable, so it can be passed on whole.
 */
package cmj.baselibrary.data.result;

import java.io.Serializable;

/**
 * 便民服务
 */
public class GetServiceListResult implements Serializable {
    public String title;
    public String img;
    public String jumpurl;
    public int isshowhead;

    public String getJumpurl() {
        return jumpurl;
    }

    public int getIsshowhead() {
        return isshowhead;
    }
}
