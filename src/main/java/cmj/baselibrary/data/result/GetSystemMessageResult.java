/*
 * Holds one system message: its text and the time it was added, both as strings from the server.
 */
package cmj.baselibrary.data.result;

/**
 * 系统消息
 */
public class GetSystemMessageResult {
    private String message;
    private String addtime;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
