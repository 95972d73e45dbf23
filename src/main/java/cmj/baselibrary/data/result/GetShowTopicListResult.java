/*
 * Describes one show topic: id, title, details, images, number of discussions, author and time. It
 * is Serializable, and its fields are read through getters only.
 */
package cmj.baselibrary.data.result;

import java.io.Serializable;

/**
 * 秀场话题
 */
public class GetShowTopicListResult implements Serializable {
    /**
     * Passed as the topicid of a ReqGetShowList to list this topic's shows; a topicid of 0 there
     * lists every show.
     */
    public int topicid;
    public String title;
    public String details;
    public String images;
    public int discusscount;
    public String username;
    public String addtime;

    public int getTopicid() {
        return topicid;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public String getImages() {
        return images;
    }

    public int getDiscusscount() {
        return discusscount;
    }

    public String getUsername() {
        return username;
    }

    public String getAddtime() {
        return addtime;
    }
}
