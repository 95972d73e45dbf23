package cmj.baselibrary.data;

import java.util.ArrayList;

/**
 * The server's reply: {"state":1,"msg":"…","gift":"…","data":[…]}. state 1 is success, 0 a
 * failure or nothing found; data is always a list.
 */
public class BaseArrayResult<T> {
    public int state;
    public String msg;
    public String gift;
    public ArrayList<T> data;

    public boolean isSuccessRequest() {
        return state == 1;
    }
}
