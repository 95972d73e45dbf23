/*
 * Holds one show post with its author, text, images, time, like and comment counts, and topic.
 */
package cmj.baselibrary.data.result;

/**
 * 秀场: imgs is a comma-separated list of image paths; isparised 1 = liked by the asking user.
 */
public class GetShowListResult {
    public String showid;
    public String userid;
    public String username;
    public String headimg;
    public String content;
    /**
     * Split on commas to get each image path, since one string holds all of them.
     */
    public String imgs;
    public String addtime;
    public int praisenum;
    public int commentnum;
    public int isparised;
    public int topicid;
    public String topictitle;

    public String getShowid() {
        return showid;
    }

    public String getUserid() {
        return userid;
    }

    public String getImgs() {
        return imgs;
    }

    public int getIsparised() {
        return isparised;
    }

    /**
     * Paired with setPraisenum so that a like toggled on the client can update the flag and the
     * count together; for example, liking a post with 4 likes sets isparised to 1 and praisenum to
     * 5.
     */
    public void setIsparised(int isparised) {
        this.isparised = isparised;
    }

    public int getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(int praisenum) {
        this.praisenum = praisenum;
    }
}
