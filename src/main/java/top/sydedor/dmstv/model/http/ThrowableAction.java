package top.sydedor.dmstv.model.http;

import com.google.gson.JsonObject;

import retrofit2.HttpException;
import rx.functions.Action1;

import top.sydedor.dmstv.core.AppService;
import top.sydedor.dmstv.util.CommonUtil;

/**
 * Shows a failed request to the user: the server's {"message": ...} for an HTTP error, else the
 * throwable's own message. Used after observeOn(mainThread).
 */
public class ThrowableAction implements Action1<Throwable> {

    @Override
    public void call(Throwable throwable) {
        String message = throwable.getMessage();
        if (throwable instanceof HttpException) {
            try {
                // Retrofit buffers error bodies, so reading it here does no network I/O.
                JsonObject body = AppService.getGson().fromJson(
                        ((HttpException) throwable).response().errorBody().string(), JsonObject.class);
                message = body.get("message").getAsString();
            } catch (Exception e) {
                // not the server's JSON: keep the throwable's message
            }
        }
        CommonUtil.showToastTip(message);
    }
}
