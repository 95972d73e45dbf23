package cmj.baselibrary.data.result;

/**
 * 广场频道: jumpurl is a web address or {"type":"newslist","id":1}.
 */
public class GetChannelResult {
    public String title;
    public String img;
    public String jumpurl;
    public int isshowhead;

    public String getTitle() {
        return title;
    }

    public String getJumpurl() {
        return jumpurl;
    }

    public int getIsshowhead() {
        return isshowhead;
    }
}
