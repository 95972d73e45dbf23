package cmj.baselibrary.network.api;

import android.content.Context;

import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.network.SimpleArrayCallBack;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The app's API calls. Each posts its request as JSON to BASE_URL/api/<call> and hands the reply
 * envelope to the callback on the main thread.
 */
public class ApiClient {
    private static ApiClient instance;
    private final Retrofit retrofit;
    private final Api api;

    private ApiClient(Retrofit retrofit) {
        this.retrofit = retrofit;
        this.api = retrofit.create(Api.class);
    }

    /** The client on the current RetrofitClient (a new one after RetrofitClient.resetBaseUrl). */
    public static synchronized ApiClient getApiClientInstance(Context context) {
        Retrofit retrofit = cmj.baselibrary.network.RetrofitClient.getInstance().getRetrofit();
        if (instance == null || instance.retrofit != retrofit) instance = new ApiClient(retrofit);
        return instance;
    }

    interface Api {
        // shell
        @POST("api/readAdGold")
        Observable<BaseArrayResult<Object>> readAdGold(@Body Object req);
        // news
        // mine
        // square
        // government
    }

    // shell
    public void readAdGold(Object req, SimpleArrayCallBack callBack) {
        Calls.call(api.readAdGold(Calls.body(req)), callBack);
    }
    // news
    // mine
    // square
    // government
}
