package cmj.baselibrary.data.result;

import java.util.List;

/**
 * 资讯详情
 */

public class GetNewsDetailsResult {


    /**
     * id : 136580
     * newsid : a17bac49-8d6d-4bc1-ba20-d640d8083bca
     * title : 11日起，中国公民可免签赴泰、马旅游停留30天
     * newsorigin : 大河网
     * copyright :
     * linktype : 0
     * catename : 即时
     * clicknum : 815
     * supportnum : 20
     * commentnum : 50
     * connecttype : 0
     * connectid :
     * connecttitle :
     * showreadbtn : 0
     * isbigimgmodal : 0
     * setcomment : 1
     * releasetime : Monday, October 09, 2017 5:05 PM
     * iscollection : 0
     * issupport : 0
     * isread : 0
     * gift :
     * breviaryimges :
     * iscopyright : 0
     * keywords : []
     * relatenews : [{"newsid":"b12afe01-9c5a-4283-9b85-d2be9bf0764e","title":"...","catename":"即时","isbigimgmodal":0,"releasetime":"Monday, October 09, 2017 3:47 PM","linktype":0,"clicknum":3431,"breviaryimges":""}]
     */

    private int id;
    /**
     * Independent of the int id above: in the sample id is a number while newsid is a dashed hex
     * string, and no code here keeps the two in step.
     */
    private String newsid;
    private String title;
    private String notes;
    private String bodys;
    private String author;
    private String editor;
    private String planer;
    private String newsorigin;
    private String copyright;
    /**
     * For list items, GetNewsListResult.getItemType maps linktype 5, 6 and 8 to video, atlas and
     * special layouts; this class stores the value but maps nothing.
     */
    private int linktype;
    private String catename;
    /**
     * clicknum, supportnum and commentnum are plain ints; the setters accept any value, including
     * negatives, without checks.
     */
    private int clicknum;
    private int supportnum;
    private int commentnum;
    /**
     * connecttype, connectid and connecttitle go together; in the sample they are 0 and two empty
     * strings, so an empty connectid is a normal value.
     */
    private int connecttype;
    private String connectid;
    private String connecttitle;
    /**
     * showreadbtn, isbigimgmodal, setcomment, iscollection, issupport and isread are ints rather
     * than booleans; the sample holds only 0 or 1 in each.
     */
    private int showreadbtn;
    private int isbigimgmodal;
    private int setcomment;
    /**
     * Kept as text with English day and month names, so parsing it needs an English locale and a
     * matching pattern.
     */
    private String releasetime;
    private int iscollection;
    private int issupport;
    private int isread;
    /**
     * url and shareurl are separate fields; nothing here derives one from the other.
     */
    private String url;
    private String gift;
    /**
     * One string; in the list item sample it holds several image paths joined by commas, so split
     * on commas to get each path, and expect an empty string when there is none.
     */
    private String breviaryimges;
    private String shareurl;
    private int iscopyright;
    /**
     * Each element's getItemType picks its layout from its own isbigimgmodal, linktype and
     * coldata, not from this article's values.
     */
    private List<GetNewsListResult> relatenews;

    public List<GetNewsListResult> getRelatenews() {
        return relatenews;
    }

    public void setRelatenews(List<GetNewsListResult> relatenews) {
        this.relatenews = relatenews;
    }
    /**
     * Declared among the accessors but is an ordinary field; the sample shows an empty array, so
     * an empty list is a normal result, and it stays null when never set.
     */
    private List<GetSearchHotWordResult> keywords;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getBodys() {
        return bodys;
    }

    public void setBodys(String bodys) {
        this.bodys = bodys;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getPlaner() {
        return planer;
    }

    public void setPlaner(String planer) {
        this.planer = planer;
    }

    public String getNewsorigin() {
        return newsorigin;
    }

    public void setNewsorigin(String newsorigin) {
        this.newsorigin = newsorigin;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public int getLinktype() {
        return linktype;
    }

    public void setLinktype(int linktype) {
        this.linktype = linktype;
    }

    public String getCatename() {
        return catename;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public int getClicknum() {
        return clicknum;
    }

    public void setClicknum(int clicknum) {
        this.clicknum = clicknum;
    }

    public int getSupportnum() {
        return supportnum;
    }

    public void setSupportnum(int supportnum) {
        this.supportnum = supportnum;
    }

    public int getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    public int getConnecttype() {
        return connecttype;
    }

    public void setConnecttype(int connecttype) {
        this.connecttype = connecttype;
    }

    public String getConnectid() {
        return connectid;
    }

    public void setConnectid(String connectid) {
        this.connectid = connectid;
    }

    public String getConnecttitle() {
        return connecttitle;
    }

    public void setConnecttitle(String connecttitle) {
        this.connecttitle = connecttitle;
    }

    public int getShowreadbtn() {
        return showreadbtn;
    }

    public void setShowreadbtn(int showreadbtn) {
        this.showreadbtn = showreadbtn;
    }

    public int getIsbigimgmodal() {
        return isbigimgmodal;
    }

    public void setIsbigimgmodal(int isbigimgmodal) {
        this.isbigimgmodal = isbigimgmodal;
    }

    public int getSetcomment() {
        return setcomment;
    }

    public void setSetcomment(int setcomment) {
        this.setcomment = setcomment;
    }

    public String getReleasetime() {
        return releasetime;
    }

    public void setReleasetime(String releasetime) {
        this.releasetime = releasetime;
    }

    public int getIscollection() {
        return iscollection;
    }

    public void setIscollection(int iscollection) {
        this.iscollection = iscollection;
    }

    public int getIssupport() {
        return issupport;
    }

    public void setIssupport(int issupport) {
        this.issupport = issupport;
    }

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String getBreviaryimges() {
        return breviaryimges;
    }

    public void setBreviaryimges(String breviaryimges) {
        this.breviaryimges = breviaryimges;
    }

    /**
     * Returned unchanged; the isapp=1 removal and the suid parameter happen only in
     * ShareData.getShareUrl.
     */
    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public int getIscopyright() {
        return iscopyright;
    }

    public void setIscopyright(int iscopyright) {
        this.iscopyright = iscopyright;
    }

    public List<GetSearchHotWordResult> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<GetSearchHotWordResult> keywords) {
        this.keywords = keywords;
    }
}
