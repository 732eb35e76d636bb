package top.sydedor.dmstv.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Status bar appearance.
 */
public class StatusBarHelper {

    /** Makes the status bar translucent (trans) or back to normal. */
    public static void setStatusBarTrans(Activity activity, boolean trans) {
        if (trans) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
