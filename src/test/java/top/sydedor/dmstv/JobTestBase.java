package top.sydedor.dmstv;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.BackendStub;
import top.sydedor.dmstv.model.pojo.User;
import top.sydedor.dmstv.model.service.ModelHelper;
import top.sydedor.dmstv.ui.activity.AccountActivity;
import top.sydedor.dmstv.ui.activity.MainActivity;

/**
 * Each job test runs against a freshly seeded backend stand-in on the port of the base_url setting,
 * inside the app that Robolectric starts (GenApplication first).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";

    @Before
    public void startBackend() {
        BackendStub.start(8090);
    }

    @After
    public void stopBackend() {
        BackendStub.stop();
    }

    /** Idles the main looper, letting io threads answer, until the condition holds (10 s at most). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Signs in on the password login screen and takes the MainActivity start that login makes, so
     * that a test sees only the screens started after it; returns the user it cached.
     */
    protected static User signIn() throws Exception {
        return signIn(PHONE, PASSWORD);
    }

    protected static User signIn(String phone, String password) throws Exception {
        AccountActivity account = launch(AccountActivity.class, null);
        login(account, phone, password);
        waitUntil(() -> shadowOf(account).peekNextStartedActivity() != null);
        Intent intent = shadowOf(account).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return ModelHelper.fetchUser();
    }

    /** Fills in the password login form and presses 登录. */
    protected static void login(Activity account, String phone, String pwd) {
        type(account, R.id.edit_account, phone);
        type(account, R.id.edit_password, pwd);
        account.findViewById(R.id.btn_login).performClick();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Signs in and opens the launcher. */
    protected static MainActivity signedInMain() throws Exception {
        signIn();
        return launch(MainActivity.class, null);
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Asserts that {@code from} started {@code cls} and creates it with that intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }
}
