package top.sydedor.dmstv.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import top.sydedor.dmstv.core.GenApplication;

/**
 * Small helpers shared by the screens: opening an activity, showing a tip, checking a phone number.
 */
public class CommonUtil {

    /**
     * Opens cls from ctx. view is the view that launched it; extras may be null.
     */
    public static void startActivity(Context ctx, View view, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(ctx, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ctx.startActivity(intent);
    }

    /** Shows a short toast with the application context; call on the main thread. */
    public static void showToastTip(String tip) {
        Toast.makeText(GenApplication.getContext(), tip, Toast.LENGTH_SHORT).show();
    }

    /** A mainland 11-digit mobile number. */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }
}
