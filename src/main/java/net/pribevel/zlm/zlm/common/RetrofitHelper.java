/*
 * Builds one shared Retrofit client and hands out the ApiService it creates. The first getInstance
 * call sets the OkHttp timeouts, reads the base URL from resources through MyApplication's context
 * and builds the service; every later call returns that same instance.
 */
package net.pribevel.zlm.zlm.common;

import java.util.concurrent.TimeUnit;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.MyApplication;
import net.pribevel.zlm.zlm.config.ApiService;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitHelper {

    /**
     * volatile so a thread reading it outside the lock sees a fully built helper, not a
     * half-published one.
     */
    private static volatile RetrofitHelper sInstance;

    private final ApiService mService;

    private RetrofitHelper() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        // Scalars first: Observable<String> replies stay raw text, bean replies go to Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyApplication.getContext().getString(R.string.base_url))
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mService = retrofit.create(ApiService.class);
    }

    public static RetrofitHelper getInstance() {
        if (sInstance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each building a client.
            synchronized (RetrofitHelper.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitHelper();
                }
            }
        }
        return sInstance;
    }

    public ApiService getService() {
        return mService;
    }
}
