/*
 * Describes one ad as read from the server: title, image, target, scheme path and title-bar flag.
 * It is Serializable, so the whole object can be written out with standard Java serialization.
 */
package cmj.baselibrary.data.result;

import java.io.Serializable;

/**
 * 广告
 */
public class GetAdListResult implements Serializable {
    private int pid;
    private String title;
    private String imgurl;
    /**
     * Holds either a web address or a JSON object naming an in-app target, so callers must tell
     * the two forms apart before opening it.
     */
    private String url;//网址, 或 {"type":"newsdetail","id":1}
    private String schemepath;
    private int isshowhead;//1 显示标题栏

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSchemepath() {
        return schemepath;
    }

    public void setSchemepath(String schemepath) {
        this.schemepath = schemepath;
    }

    public int getIsshowhead() {
        return isshowhead;
    }

    public void setIsshowhead(int isshowhead) {
        this.isshowhead = isshowhead;
    }
}
