package cmj.baselibrary.network;

import cmj.baselibrary.util.LogUtil;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 这个类就是根据 retrofit 加上别的一些功能 得到一个 Retrofit 实例
 */

public class RetrofitClient {
    private Retrofit mRetrofit;

    private OkHttpClient mHttpClient;

    public static RetrofitClient mRetrofitClient;//单例模式的实例

    public static String BASE_URL = "http://api.news.example";

    /**
     * 得到请求客户端类
     *
     * @return
     */
    public static RetrofitClient getInstance() {
        synchronized (RetrofitClient.class) {
            if (mRetrofitClient == null) { //对象尚未创建
                //让其实例化
                mRetrofitClient = new RetrofitClient();

            }


            return mRetrofitClient;   //对象已经创建，直接反馈
        }
    }

    public static void resetBaseUrl(String BASE_URL) {
        RetrofitClient.BASE_URL = BASE_URL;
        resetApiClient(BASE_URL);
    }

    public static void resetApiClient() {
        // a new client on the same base URL (a null one would fail to build)
        resetApiClient(BASE_URL);
    }

    private static void resetApiClient(String BASE_URL) {
        RetrofitClient.BASE_URL = BASE_URL;
        // A new client, so that the base URL takes effect.
        mRetrofitClient = null;
        mRetrofitClient = getInstance();
    }

    private RetrofitClient() {
        if (mRetrofit == null || mHttpClient == null) { //对象尚未创建
            mHttpClient = HttpCreator.getNewHttpClient(true);

        }

        mRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(mHttpClient)//设置请求客户端
                .addConverterFactory(FastJsonFactory.create())//设置解析工厂  来进行json解析
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())// Add the Rx Adapter so that the service returns Observables
                .build();


        LogUtil.e(mRetrofit.baseUrl().host());


    }





    public Retrofit getRetrofit() {
        return mRetrofit;
    }








}
