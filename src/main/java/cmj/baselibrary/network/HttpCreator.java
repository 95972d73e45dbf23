package cmj.baselibrary.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 网络请求客户端
 */
public class HttpCreator {

    /** @param retry whether a request is tried again after a failed connection */
    public static OkHttpClient getNewHttpClient(boolean retry) {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(retry)
                .build();
    }
}
