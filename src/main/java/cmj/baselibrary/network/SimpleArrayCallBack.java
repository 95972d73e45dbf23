package cmj.baselibrary.network;

import java.util.ArrayList;

import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.BaseArrayResult;
import rx.Subscriber;

/**
 * Subscribes to one request and hands the reply to a ProcessArrayCallBack on the main thread. A
 * request that fails reaches it as a reply with state 0. With showStatus, a view that has a status
 * layout shows its content on a reply with data and its error layout when the request failed.
 */
public class SimpleArrayCallBack<T> extends Subscriber<BaseArrayResult<T>> {
    private final BaseView mView;
    private final ProcessArrayCallBack<T> mCallBack;
    private final boolean showStatus;

    public SimpleArrayCallBack(BaseView view, ProcessArrayCallBack<T> callBack) {
        this(view, callBack, false);
    }

    public SimpleArrayCallBack(BaseView view, ProcessArrayCallBack<T> callBack, boolean showStatus) {
        this.mView = view;
        this.mCallBack = callBack;
        this.showStatus = showStatus;
    }

    @Override
    public void onNext(BaseArrayResult<T> result) {
        if (result.isSuccessRequest()) {
            if (result.data == null) result.data = new ArrayList<>();
            mCallBack.onProcessResult(result.data);
            if (showStatus && mView instanceof LoadImpl && !result.data.isEmpty())
                ((LoadImpl) mView).showSuccessLayout();
        }
        mCallBack.onProcessResultBean(result);
    }

    @Override
    public void onError(Throwable e) {
        cmj.baselibrary.util.LogUtil.e("request failed: " + e);
        BaseArrayResult<T> failure = new BaseArrayResult<>();
        failure.msg = "网络连接失败，请稍后重试";
        mCallBack.onProcessResultBean(failure);
        if (showStatus && mView instanceof LoadImpl) ((LoadImpl) mView).showErrorState();
    }

    @Override
    public void onCompleted() {
    }
}
