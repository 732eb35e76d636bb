package top.sydedor.dmstv.model.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts the current token on the "Authorization" header of every request.
 */
public class HttpClient implements Interceptor {

    private volatile String mToken = "";

    /**
     * Line breaks are dropped: Base64.DEFAULT ends (and wraps) its output with them, and a header
     * value may not hold one.
     */
    public void setToken(String token) {
        mToken = token.replace("\n", "");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Authorization", mToken)
                .build();
        return chain.proceed(request);
    }
}
