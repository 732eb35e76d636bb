/*
 * Robolectric tests of app start: a launcher that is signed out hands over to the QR login screen,
 * and a saved session is restored on application start. The restored launcher then loads its tabs
 * and banners, shows the newer-version toast and sends the saved id and token in its Authorization
 * header.
 */
package top.sydedor.dmstv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Base64;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.BackendStub;
import top.sydedor.dmstv.core.GenApplication;
import top.sydedor.dmstv.model.pojo.User;
import top.sydedor.dmstv.ui.activity.LoginActivity;
import top.sydedor.dmstv.ui.activity.MainActivity;
import top.sydedor.dmstv.ui.activity.SettingActivity;

/** The launcher, the restored session and the version check. */
public class StartJobTest extends JobTestBase {

    @Test
    public void signedOutLauncherOpensQrLoginInItsPlace() {
        MainActivity main = launch(MainActivity.class, null);
        // Without a session, MainActivity finishes itself and starts LoginActivity instead.
        assertTrue(main.isFinishing());
        next(main, LoginActivity.class);
    }

    @Test
    public void savedSessionIsRestoredIntoTabsBannersAndNewerVersion() throws Exception {
        User user = signIn();
        // Clearing sUid and running onCreate again shows that the uid is restored from what
        // sign-in saved, not kept in memory.
        GenApplication.sUid = 0;
        ((GenApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(user.getId(), GenApplication.sUid);
        // Clears the sign-in toasts, so the wait below sees only the version-check toast.
        ShadowToast.reset();
        final MainActivity main = launch(MainActivity.class, null);
        final View tabBanner = main.findViewById(R.id.tab_banner);
        waitUntil(() -> tabBanner.hasOnClickListeners());
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.main_indicator)).getChildCount());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_viewpager)).getAdapter().getCount());
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("发现新版本"));
        // The header is "dms " plus the Base64 of "id:token". BackendStub keeps only the last API
        // call's header.
        String idToken = user.getId() + ":" + user.getToken();
        assertEquals("dms " + Base64.getEncoder().encodeToString(idToken.getBytes()),
                BackendStub.lastAuthorization());

        TextView entry = main.findViewById(R.id.txt_user);
        assertEquals(PHONE, entry.getText().toString());
        entry.performClick();
        next(main, SettingActivity.class);
    }
}
