/*
 * Describes one row of an atlas list: its id, title, list image, number of images, creation time
 * and scheme path, filled from the server through setters.
 */
package cmj.baselibrary.data.result;

/**
 * 图集列表
 */
public class GetAltasListResult {
    private String atlasid;
    private String title;
    private String listimg;
    /**
     * Taken as sent by the server, not derived from any list here.
     */
    private int imgcount;
    /**
     * Kept as the server's string and not parsed into a date.
     */
    private String createtime;
    private String schemepath;

    public String getAtlasid() {
        return atlasid;
    }

    public void setAtlasid(String atlasid) {
        this.atlasid = atlasid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getListimg() {
        return listimg;
    }

    public void setListimg(String listimg) {
        this.listimg = listimg;
    }

    public int getImgcount() {
        return imgcount;
    }

    public void setImgcount(int imgcount) {
        this.imgcount = imgcount;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getSchemepath() {
        return schemepath;
    }

    public void setSchemepath(String schemepath) {
        this.schemepath = schemepath;
    }
}
