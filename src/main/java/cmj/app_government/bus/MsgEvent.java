package cmj.app_government.bus;

/**
 * 总线事件: request is what is asked (e.g. 1003 refresh, 1004 refreshed), type whom it is for.
 */
public class MsgEvent<T> {
    private final int request;
    private final int type;
    private final T data;

    public MsgEvent(int request, int type, T data) {
        this.request = request;
        this.type = type;
        this.data = data;
    }

    public int getRequest() {
        return request;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
