/*
 * Describes a banner-list request by category, source and count, each field filled through its
 * setter before the request is sent.
 */
package cmj.baselibrary.data.request;

/**
 * 头图（banner）列表请求: topnum is "<count>-0"
 */
public class ReqGetPlaceList {
    private int cateid;
    private String source;
    /**
     * The count followed by "-0": asking for five banners gives "5-0".
     */
    private String topnum;

    public int getCateid() {
        return cateid;
    }

    public void setCateid(int cateid) {
        this.cateid = cateid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTopnum() {
        return topnum;
    }

    public void setTopnum(String topnum) {
        this.topnum = topnum;
    }
}
