package cmj.baselibrary.data;

/**
 * 新闻阅读位置: how far a news page was scrolled.
 */
public class NewsReadPosition {
    private final int scrollY;
    private final String newsid;

    public NewsReadPosition(int scrollY, String newsid) {
        this.scrollY = scrollY;
        this.newsid = newsid;
    }

    public int getScrollY() {
        return scrollY;
    }

    public String getNewsid() {
        return newsid;
    }
}
