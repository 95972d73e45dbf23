/*
 * Describes one question put to a government institution: its id, its title, the institution's
 * name, when it was asked and whether it has been answered.
 */
package cmj.baselibrary.data.result;

/**
 * 向政务机构提的问题
 */
public class GetGovernInsQuestionResult {
    /**
     * A numeric id, unlike the string ids used by news items and comments.
     */
    private int qid;
    private String title;
    private String ayname; // 机构名称
    private String addtime;
    private int state; // 1 已回复

    public int getQid() {
        return qid;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAyname() {
        return ayname;
    }

    public void setAyname(String ayname) {
        this.ayname = ayname;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
