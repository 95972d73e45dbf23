/*
 * Holds an atlas's detail: its title, share link, comment count, collection flag and the list of
 * its images. Each image is a nested ImgslistBean with its own image address and text. Values come
 * from the server through the setters, and a field the response leaves out stays at its Java
 * default, null or 0.
 */
package cmj.baselibrary.data.result;

import java.util.List;

/**
 * 图集详情
 */
public class GetAltasDetailsResult {
    private String title;
    private String shareurl;
    private int commentnum;
    private int iscollection;
    private List<ImgslistBean> imgslist;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public int getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    public int getIscollection() {
        return iscollection;
    }

    public void setIscollection(int iscollection) {
        this.iscollection = iscollection;
    }

    /**
     * Returns null when no image list was set, so check it before iterating.
     */
    public List<ImgslistBean> getImgslist() {
        return imgslist;
    }

    public void setImgslist(List<ImgslistBean> imgslist) {
        this.imgslist = imgslist;
    }

    /** 图集中的一张图 */
    public static class ImgslistBean {
        private String imgurl;
        private String title;
        private String explain;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }
    }
}
