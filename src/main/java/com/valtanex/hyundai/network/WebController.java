/*
 * Builds, caches and runs the Retrofit implementations of HyundaiAPI. getService and
 * getStringService lazily create one shared client for the main API, which stamps every request
 * with an Agent header. On a 401 that client trades the stored refresh token for new tokens and
 * resends the request. getChatService builds a separate, plain client for the chat base URL.
 * getDataService subscribes to any returned call on an IO thread, retries transport failures, and
 * reports each outcome on the Android main thread through HyundaiResponse, while the tokens
 * themselves live in PrefHelper, which the authenticator reads and rewrites.
 */
package com.valtanex.hyundai.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valtanex.hyundai.BuildConfig;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.model.loginResultModel;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WebController {
    /**
     * Callback pair for getDataService: onResponse gets the parsed body only for HTTP 200, and
     * onError gets either the HTTP status with its reason phrase or -1 with the exception message
     * when no response arrived.
     */
    public interface HyundaiResponse<T> {
        void onResponse(T data);

        void onError(int errorCode, String errorMessage);
    }

    /**
     * Both base URLs come from the build configuration, and Retrofit resolves each relative path
     * in HyundaiAPI, such as login.php, against them.
     */
    private static final String Web_Site = BuildConfig.APIURL;
    private static final String Web_Site_Chat = BuildConfig.ChatAPIUrl;

    /**
     * Shared main-API implementation, filled by whichever of getService or getStringService runs
     * first and then returned by both; the authenticator also calls through it to refresh tokens.
     */
    private static HyundaiAPI service;
    private static HyundaiAPI mChatService;
    private static final String TAG = "WebController";
    /**
     * Uses addHeader, which appends rather than replaces, so a request that already carried an
     * Agent header would send both values.
     */
    private static class HeaderInterceptor implements Interceptor {

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request()
                    .newBuilder()
                    .addHeader("Agent", "app")
                    .build();
            return chain.proceed(request);
        }
    }

    /**
     * 取得網路連線元件
     */
    public static HyundaiAPI getService(final Context context) {
        // One-time lazy build: the Context passed on this first call is the one the authenticator
        // keeps for token storage for the life of the client, and contexts passed on later calls
        // are ignored.
        if (service == null) {

            HeaderInterceptor headerInterceptor = new HeaderInterceptor();

            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // BASIC logs only request and response lines, so headers and bodies, including bearer
            // tokens, stay out of the log.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            // retryOnConnectionFailure lets OkHttp quietly retry some connection failures before
            // any error reaches getDataService, and both timeouts are 15 seconds.
            OkHttpClient client = new OkHttpClient.Builder()
                    .authenticator(new Authenticator() {

                        // OkHttp calls this after an authentication challenge; returning a request
                        // makes OkHttp send it in place of the failed one, and returning null
                        // hands the failed response back to the caller.
                        @Override
                        public Request authenticate(Route route, okhttp3.Response response) throws IOException {
                            if (!response.isSuccessful()) {
                                final String refreshToken = PrefHelper.getRefreshToken(context);
                                String urlString = response.request().url().toString();
                                // Only a 401 from a script other than login or signup, with a
                                // stored refresh token, triggers a refresh, so a rejected login or
                                // signup reaches the caller as its own 401.
                                if (!urlString.contains("login.php") && !urlString.contains("signup.php")
                                        && (response.code() == 401)
                                        && !"".equals(refreshToken) && refreshToken.length() > 0) {

                                    // 以 refresh token 換取新的 jwt token，再重送原請求
                                    Call<loginResultModel> call = service.callRefreshToken(refreshToken);
                                    try {
                                        // execute blocks on OkHttp's thread, which the
                                        // authenticator needs because it must return the retry
                                        // request; the refresh request goes through this same
                                        // client, so it also gets the Agent header.
                                        retrofit2.Response<loginResultModel> returnModel = call.execute();
                                        if (returnModel.code() == 200) {
                                            loginResultModel loginResultModel = returnModel.body();
                                            // If a 200 reply has a null body, the stored tokens
                                            // stay as they were and the retry carries the
                                            // previously stored jwt token.
                                            if (loginResultModel != null) {
                                                PrefHelper.setjwtToken(context, loginResultModel.getToken());
                                                PrefHelper.setRefreshToken(context, loginResultModel.getRefreshtoken());
                                            }

                                            // header replaces any earlier Authorization value, so
                                            // a stored token abc makes the resent request carry
                                            // only Authorization: Bearer abc.
                                            return response.request().newBuilder()
                                                    .header("Authorization", "Bearer " + PrefHelper.getjwtToken(context))
                                                    .build();
                                        }
                                    } catch (Exception ex) {
                                    }
                                }
                            }

                            return null;
                        }
                    })
                    .addInterceptor(httpLoggingInterceptor)
                    .addInterceptor(headerInterceptor)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();

            // A default Gson maps JSON keys to model field names as written, with no naming
            // policy.
            Gson gson = new GsonBuilder()
                    .create();

            // The Rx adapter lets methods return Observable, while methods declared with Call,
            // such as callRefreshToken, run as plain Retrofit calls.
            service = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(Web_Site)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .create(HyundaiAPI.class);
        }

        return service;
    }

    /**
     * 取得網路連線元件
     */
    public static HyundaiAPI getStringService(final Context context) {
        // Checks and fills the same service field as getService with an identical client, so
        // whichever method runs first builds it and both return that one instance.
        if (service == null) {

            HeaderInterceptor headerInterceptor = new HeaderInterceptor();

            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            OkHttpClient client = new OkHttpClient.Builder()
                    .authenticator(new Authenticator() {

                        @Override
                        public Request authenticate(Route route, okhttp3.Response response) throws IOException {
                            if (!response.isSuccessful()) {
                                final String refreshToken = PrefHelper.getRefreshToken(context);
                                String urlString = response.request().url().toString();
                                if (!urlString.contains("login.php") && !urlString.contains("signup.php")
                                        && (response.code() == 401)
                                        && !"".equals(refreshToken) && refreshToken.length() > 0) {

                                    // 以 refresh token 換取新的 jwt token，再重送原請求
                                    Call<loginResultModel> call = service.callRefreshToken(refreshToken);
                                    try {
                                        retrofit2.Response<loginResultModel> returnModel = call.execute();
                                        if (returnModel.code() == 200) {
                                            loginResultModel loginResultModel = returnModel.body();
                                            if (loginResultModel != null) {
                                                PrefHelper.setjwtToken(context, loginResultModel.getToken());
                                                PrefHelper.setRefreshToken(context, loginResultModel.getRefreshtoken());
                                            }

                                            return response.request().newBuilder()
                                                    .header("Authorization", "Bearer " + PrefHelper.getjwtToken(context))
                                                    .build();
                                        }
                                    } catch (Exception ex) {
                                    }
                                }
                            }

                            return null;
                        }
                    })
                    .addInterceptor(httpLoggingInterceptor)
                    .addInterceptor(headerInterceptor)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();

            Gson gson = new GsonBuilder()
                    .create();

            service = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(Web_Site)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .create(HyundaiAPI.class);
        }

        return service;
    }

    /**
     * 取得聊天用的網路連線元件
     */
    public static HyundaiAPI getChatService() {
        // Built without HeaderInterceptor or an authenticator, so chat requests carry no Agent
        // header and a 401 from the chat server is returned unchanged rather than refreshed.
        if (mChatService == null) {

            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(httpLoggingInterceptor)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();

            Gson gson = new GsonBuilder()
                    .create();

            mChatService = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(Web_Site_Chat)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .create(HyundaiAPI.class);
        }

        return mChatService;
    }

    /**
     * retry(3) resubscribes after an error up to three times, so one call can be sent four times.
     * Because the Observable emits Response, HTTP error statuses arrive in onNext and are not
     * retried; only failures such as timeouts or unparsable bodies are. subscribeOn puts the
     * network work on the IO pool, and observeOn delivers the callbacks on the main thread.
     */
    public static <T> void getDataService(Observable<retrofit2.Response<T>> observalbe, final HyundaiResponse<T> hyundaiResponse) {
        observalbe
                .subscribeOn(Schedulers.io())
                .retry(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<retrofit2.Response<T>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null callback makes the call fire-and-forget; an error with no HTTP
                        // response maps to code -1.
                        if (hyundaiResponse != null) hyundaiResponse.onError(-1, e.getMessage());
                    }

                    @Override
                    public void onNext(retrofit2.Response<T> response) {
                        if (hyundaiResponse != null) {
                            // Only an exact 200 counts as success: a 201 or 204 goes to onError,
                            // and a 404 becomes onError(404, reason phrase) with the phrase the
                            // server sent.
                            if (response.code() == 200) {
                                hyundaiResponse.onResponse(response.body());
                            } else {
                                hyundaiResponse.onError(response.code(), response.message());
                            }
                        }
                    }
                });
    }

}
