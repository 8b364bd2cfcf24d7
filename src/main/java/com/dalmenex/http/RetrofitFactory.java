/*
 * Builds and caches the one ApiService used by every request. create() is called before each
 * request and compares the current base URL with the one the cached service was built for. It
 * rebuilds the client and service only when the two differ. The token is read inside the
 * interceptor at request time, so a stored token change applies to the next request without a
 * rebuild.
 */
package com.dalmenex.http;

import com.dalmenex.utils.PreferenceUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the one ApiService. Replies are raw JSON strings (scalars converter) wrapped in RxJava2
 * Observables; every request carries the stored token in the header "token". The service is built
 * again when ApiConstant.baseUrl() changes.
 */
public class RetrofitFactory {

    /**
     * The base URL the cached api was built with; it is null until the first create().
     */
    private static String url;
    private static ApiService api;

    public static synchronized ApiService create() {
        String base = ApiConstant.baseUrl();
        // If the dalmenex.port property changes, for example from 8080 to 9090, base no longer
        // equals url and a new client is built.
        if (api == null || !base.equals(url)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String token = PreferenceUtils.getToken();
                        // A null or empty token sends no "token" header at all, rather than an
                        // empty one.
                        if (token != null && !token.isEmpty()) {
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            // url is stored only after the build, so if the build throws, url and api keep their
            // old values together.
            url = base;
        }
        return api;
    }
}
