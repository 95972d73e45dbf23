package cmj.app_square.data;

/**
 * 频道跳转: the JSON form of a channel's jumpurl, e.g. {"type":"newslist","id":1}.
 */
public class ChannelBean {
    private String type;
    private int id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
