/*
 * Describes one live stream in a list: id, title, banner image, people count and state, all read
 * through getters only.
 */
package cmj.baselibrary.data.result;

/**
 * 直播: livestate 1 进行中, 2 已结束, else 未开始.
 */
public class GetLiveListResult {
    public int liveid;
    public String title;
    public String bannerimg;
    public int totalpeople;
    /**
     * The default 0 counts as not started, since only 1 and 2 have their own meaning.
     */
    public int livestate;

    public int getLiveid() {
        return liveid;
    }

    public String getTitle() {
        return title;
    }

    public String getBannerimg() {
        return bannerimg;
    }

    public int getTotalpeople() {
        return totalpeople;
    }

    public int getLivestate() {
        return livestate;
    }
}
