/*
 * Builds the advertising calls on the Retrofit that RetrofitClient currently holds. It keeps one
 * cached instance, replaced whenever that Retrofit changes. Each wrapper passes its request
 * through Calls.body and hands the resulting Observable, with the callback, to Calls.call.
 */
package cmj.baselibrary.network.api;

import android.content.Context;

import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.network.SimpleArrayCallBack;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The advertising calls, on the same server as ApiClient.
 */
public class ApiAdClient {
    private static ApiAdClient instance;
    private final Retrofit retrofit;
    private final Api api;

    private ApiAdClient(Retrofit retrofit) {
        this.retrofit = retrofit;
        this.api = retrofit.create(Api.class);
    }

    public static synchronized ApiAdClient getApiClientInstance(Context context) {
        Retrofit retrofit = cmj.baselibrary.network.RetrofitClient.getInstance().getRetrofit();
        // Compares by identity, so a rebuilt Retrofit, for example after a base URL change, yields
        // a new client and proxy. This static instance is separate from ApiClient's.
        if (instance == null || instance.retrofit != retrofit) instance = new ApiAdClient(retrofit);
        return instance;
    }

    interface Api {
        /**
         * Paths are relative and resolve against the Retrofit's base URL.
         */
        @POST("api/getAdList")
        Observable<BaseArrayResult<GetAdListResult>> getAdList(@Body Object req);
        // news
        @POST("api/getNewsAdList")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetNewsAdListResult>> getNewsAdList(@Body Object req);
        /**
         * Reply shape matches getAdList; only getNewsAdList uses its own result type.
         */
        @POST("api/getNewsDetailsAdList")
        Observable<BaseArrayResult<GetAdListResult>> getNewsDetailsAdList(@Body Object req);
    }

    public void getAdList(Object req, SimpleArrayCallBack<GetAdListResult> callBack) {
        Calls.call(api.getAdList(Calls.body(req)), callBack);
    }
    // news
    public void getNewsAdList(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetNewsAdListResult> callBack) {
        Calls.call(api.getNewsAdList(Calls.body(req)), callBack);
    }
    public void getNewsDetailsAdList(Object req, SimpleArrayCallBack<GetAdListResult> callBack) {
        Calls.call(api.getNewsDetailsAdList(Calls.body(req)), callBack);
    }
}
