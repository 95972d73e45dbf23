package cmj.baselibrary.network;

import java.util.ArrayList;

import cmj.baselibrary.data.BaseArrayResult;

/**
 * What a caller does with a reply: onProcessResult gets the data of a successful reply,
 * onProcessResultBean every reply, a failed or unreachable request included.
 */
public abstract class ProcessArrayCallBack<T> {

    public abstract void onProcessResult(ArrayList<T> data);

    public void onProcessResultBean(BaseArrayResult result) {
    }
}
