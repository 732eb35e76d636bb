/*
 * Builds the HttpApi from an OkHttp client with the shared sHttpClient interceptor, Retrofit's
 * RxJava call adapter so that methods return Observables, and a Gson converter using AppService's
 * Gson. Every API built here shares sHttpClient, so one setToken call changes the header for all
 * of them.
 */
package top.sydedor.dmstv.model.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import top.sydedor.dmstv.core.AppService;

/**
 * Builds the Retrofit HttpApi on an OkHttp client whose interceptor is the shared sHttpClient.
 */
public class HttpFactory {

    public static HttpClient sHttpClient = new HttpClient();

    public static HttpApi createHttpApi(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(sHttpClient)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(AppService.getGson()))
                .build()
                .create(HttpApi.class);
    }
}
