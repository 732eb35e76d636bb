/*
 * HttpFactory shares one instance as an OkHttp interceptor. GenApplication sets the token at
 * start, and a later setToken call affects only requests intercepted after it.
 */
package top.sydedor.dmstv.model.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts the current token on the "Authorization" header of every request.
 */
public class HttpClient implements Interceptor {

    /**
     * Volatile so that a token set on one thread is seen by requests intercepted on OkHttp's
     * threads.
     */
    private volatile String mToken = "";

    public void setToken(String token) {
        mToken = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header replaces any Authorization value the request already had rather than adding a
        // second one.
        Request request = chain.request().newBuilder()
                .header("Authorization", mToken)
                .build();
        return chain.proceed(request);
    }
}
