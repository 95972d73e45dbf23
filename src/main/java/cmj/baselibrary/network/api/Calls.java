package cmj.baselibrary.network.api;

import android.os.Handler;
import android.os.Looper;

import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.network.SimpleArrayCallBack;
import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Runs a call off the main thread and delivers its reply on it.
 */
class Calls {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN::post);

    /** A call without a request still posts a JSON body. */
    static Object body(Object req) {
        return req == null ? "{}" : req;
    }

    static <T> void call(Observable<BaseArrayResult<T>> call, SimpleArrayCallBack<T> callBack) {
        call.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD).subscribe(callBack);
    }
}
