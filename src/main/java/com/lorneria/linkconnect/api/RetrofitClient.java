package com.lorneria.linkconnect.api;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * Builds the app's Retrofit services. The system property "linkconnect.server" (for example
 * http://127.0.0.1:8080/) points every request, relative paths and the absolute addresses of the
 * services alike, at one server; without it the code's own addresses stand.
 */
public class RetrofitClient {

    public static final String BASE_URL = "https://api.merchant-hub.example/";
    public static final String SERVER_PROPERTY = "linkconnect.server";

    /**
     * Built once on first use, under the class lock, and shared by every service below.
     */
    private static Retrofit retrofit;

    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> chain.proceed(toServer(chain.request())))
                    .addInterceptor(new ParameterInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /** The request sent to the server that the setting names, keeping its path and query. */
    static Request toServer(Request request) {
        String server = System.getProperty(SERVER_PROPERTY);
        // An empty value, or one HttpUrl cannot parse, leaves the request as it is.
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target == null) return request;
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return request.newBuilder().url(url).build();
    }

    public static HomeService getHomeService() {
        return getRetrofit().create(HomeService.class);
    }

    /** Kotlin reads it as RetrofitClient.mineService, Java and Kotlin also call getMineService(). */
    public static final MineService mineService = getRetrofit().create(MineService.class);

    public static MineService getMineService() {
        return mineService;
    }

    public static LoginService getLoginService() {
        return getRetrofit().create(LoginService.class);
    }

    /** The same service for callers that name its type: getLoginService<LoginService>() in Kotlin. */
    @SafeVarargs
    @SuppressWarnings("unchecked")
    public static <T> T getLoginService(Class<T>... type) {
        // The type arguments are not read; a T other than LoginService fails at the caller with
        // ClassCastException.
        return (T) getLoginService();
    }

    public static ShopBuildService getShopBuildService() {
        return getRetrofit().create(ShopBuildService.class);
    }

    public static TestService getTestService() {
        return getRetrofit().create(TestService.class);
    }
}
