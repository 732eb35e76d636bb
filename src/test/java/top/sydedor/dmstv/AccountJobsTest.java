/*
 * Drives the account screens end to end against BackendStub: each test starts signed out at the
 * launcher, follows the screen each click starts with next, and checks GenApplication.sUid, the
 * cached user from ModelHelper.fetchUser, the latest toast and the Authorization value BackendStub
 * saw last. The helpers build on one another: openLogin reaches the QR screen, openAccount moves
 * from it to the password form, expectTip clicks and waits for a toast, and expectSignedIn checks
 * that MainActivity shows the phone and that its requests carry header(user). The tests expect
 * sUid to be 0 while no one is signed in, and they rely on BackendStub's seeded users: uid 1 for
 * PHONE, uid 2 for 13800000002, and uid 3 for the next one registered.
 */
package top.sydedor.dmstv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Base64;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.BackendStub;
import top.sydedor.dmstv.core.AppService;
import top.sydedor.dmstv.core.GenApplication;
import top.sydedor.dmstv.model.pojo.User;
import top.sydedor.dmstv.model.service.ModelHelper;
import top.sydedor.dmstv.ui.activity.AccountActivity;
import top.sydedor.dmstv.ui.activity.ForgetPwdActivity;
import top.sydedor.dmstv.ui.activity.LoginActivity;
import top.sydedor.dmstv.ui.activity.MainActivity;
import top.sydedor.dmstv.ui.activity.RegisterActivity;
import top.sydedor.dmstv.ui.activity.SettingActivity;

/** QR login, password login, register, forgotten password, settings and logout. */
public class AccountJobsTest extends JobTestBase {

    /**
     * A phone BackendStub has not registered, so registerSignsInTheNewUser creates uid 3, whose
     * nickname, as the assert at 99 expects, ends with the phone's last four digits "0009".
     */
    private static final String NEW_PHONE = "13900000009";

    @Test
    public void qrLoginSignsInTheUserWhoScanned() throws Exception {
        LoginActivity login = openLogin();
        final ImageView qr = login.findViewById(R.id.img_qrCode);
        waitUntil(() -> qr.getDrawable() != null);
        // The QR image is read back from its pixels and decoded with ZXing, so the test checks
        // what a scanning phone would see, not just a string the screen holds.
        Bitmap bmp = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // getPixels fills px row by row with ARGB ints, using a stride of the bitmap width, which
        // is the layout RGBLuminanceSource expects.
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        String shown = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px)))).getText();
        // The encoded text is the prefix "dmstv-login:" followed by the code BackendStub issued
        // last, so the code read here is the one marked as scanned on the next line.
        assertEquals("dmstv-login:" + BackendStub.lastQrCode(), shown);
        BackendStub.markScanned(BackendStub.lastQrCode(), "13800000002");
        waitUntil(() -> GenApplication.sUid != 0);
        // uid 2 shows that the scanner's account was signed in, not PHONE's account, which is uid
        // 1.
        assertEquals(2, GenApplication.sUid);
        assertEquals("小红", ModelHelper.fetchUser().getNickname());
        MainActivity main = next(login, MainActivity.class);
        expectSignedIn(main, "13800000002");
    }

    @Test
    public void passwordLoginCachesUserAndSendsItsToken() throws Exception {
        AccountActivity account = openAccount();
        login(account, PHONE, PASSWORD);
        waitUntil(() -> GenApplication.sUid != 0);
        assertEquals(1, GenApplication.sUid);
        assertEquals("小明", ModelHelper.fetchUser().getNickname());
        // The same header string is also kept in preferences under the key "dms " (with its
        // trailing space); header() rebuilds the expected value from the cached user's id and
        // token.
        assertEquals(header(ModelHelper.fetchUser()),
                AppService.getPreferencesHelper().getString("dms ", ""));
        expectSignedIn(next(account, MainActivity.class), PHONE);
    }

    @Test
    public void passwordLoginChecksInputAndShowsServerError() throws Exception {
        AccountActivity account = openAccount();
        // The checks run in a fixed order: an empty phone is refused first, then an empty
        // password, and only then does a wrong password reach the server and come back as its
        // error tip.
        expectTip(account, R.id.btn_login, "请输入手机号");
        type(account, R.id.edit_account, PHONE);
        expectTip(account, R.id.btn_login, "请输入密码");
        type(account, R.id.edit_password, "wrong");
        expectTip(account, R.id.btn_login, "密码错误");
        // A refused login leaves sUid at 0, so nothing was cached.
        assertEquals(0, GenApplication.sUid);
        // the QR-code link goes back to QR login
        account.findViewById(R.id.txt_qrcode).performClick();
        assertTrue(account.isFinishing());
    }

    @Test
    public void registerSignsInTheNewUser() throws Exception {
        AccountActivity account = openAccount();
        account.findViewById(R.id.txt_register).performClick();
        final RegisterActivity register = next(account, RegisterActivity.class);
        // A code is requested first, so that BackendStub has one on record for NEW_PHONE to return
        // at 94.
        sendSmsCode(register, NEW_PHONE);
        type(register, R.id.edit_sms, BackendStub.lastSmsCode(NEW_PHONE));
        type(register, R.id.edit_password, "abcdef");
        register.findViewById(R.id.btn_register).performClick();
        waitUntil(() -> GenApplication.sUid != 0);
        assertEquals(3, GenApplication.sUid);
        assertEquals("用户0009", ModelHelper.fetchUser().getNickname());
        expectSignedIn(next(register, MainActivity.class), NEW_PHONE);
    }

    @Test
    public void forgotPasswordSetsTheNewPassword() throws Exception {
        AccountActivity account = openAccount();
        account.findViewById(R.id.txt_forget).performClick();
        final ForgetPwdActivity forget = next(account, ForgetPwdActivity.class);
        sendSmsCode(forget, PHONE);
        type(forget, R.id.edit_sms, BackendStub.lastSmsCode(PHONE));
        type(forget, R.id.edit_password, "abcdef");
        forget.findViewById(R.id.btn_submit).performClick();
        // After a successful submit the form finishes itself, and next then expects it to have
        // started LoginActivity.
        waitUntil(forget::isFinishing);
        LoginActivity login = next(forget, LoginActivity.class);
        login.findViewById(R.id.txt_account).performClick();
        account = next(login, AccountActivity.class);
        type(account, R.id.edit_account, PHONE);
        type(account, R.id.edit_password, PASSWORD);
        // The old PASSWORD now gets the server's error tip, which shows that the change reached
        // the backend and was not only made in the form.
        expectTip(account, R.id.btn_login, "密码错误");
        login(account, PHONE, "abcdef");
        // uid 1 again: the same account, now signed in with the new password.
        waitUntil(() -> GenApplication.sUid == 1);
    }

    @Test
    public void smsFormsCheckInputAndRefuseWrongCode() throws Exception {
        AccountActivity account = openAccount();
        account.findViewById(R.id.txt_register).performClick();
        // next leaves AccountActivity in place, so both forms are opened from the same screen; the
        // forms differ only in their submit button and their password tip.
        checkSmsForm(next(account, RegisterActivity.class), R.id.btn_register, "请输入密码");
        account.findViewById(R.id.txt_forget).performClick();
        checkSmsForm(next(account, ForgetPwdActivity.class), R.id.btn_submit, "请输入新密码");
        assertEquals(0, GenApplication.sUid);
    }

    @Test
    public void settingsShowUserAndLogoutLeadsToLogin() throws Exception {
        MainActivity main = signedInMain();
        main.findViewById(R.id.txt_user).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        final TextView name = setting.findViewById(R.id.txt_name);
        // The name is filled in some time after the screen opens, so the test waits for it before
        // it reads the profile line.
        waitUntil(() -> "小明".contentEquals(name.getText()));
        assertEquals("初二学生", ((TextView) setting.findViewById(R.id.txt_profile)).getText().toString());
        setting.findViewById(R.id.btn_login_out).performClick();
        next(setting, LoginActivity.class);
        // Logging out makes a request carrying GenApplication.LOGGED_OUT_TOKEN in place of a user
        // header.
        waitUntil(() -> GenApplication.LOGGED_OUT_TOKEN.equals(BackendStub.lastAuthorization()));
        // The stored time_stamp is reset to 0; the default of -1 would show a missing key instead.
        assertEquals(0L, AppService.getPreferencesHelper().getLong("time_stamp", -1L));
        // Opening the launcher again must lead to QR login, which shows that the signed-out state
        // has stuck.
        openLogin();
    }

    /** Register and forgot password share one shape: the same checks, in the same order. */
    private static void checkSmsForm(Activity form, int submit, String pwdTip) throws Exception {
        expectTip(form, R.id.txt_send, "请输入手机号");
        // The number has eleven digits but is still refused, so the phone check covers more than
        // length.
        type(form, R.id.edit_account, "12345678901");
        expectTip(form, R.id.txt_send, "请输入正确的手机号");
        type(form, R.id.edit_account, PHONE);
        expectTip(form, submit, "请输入短信验证码");
        // This code passes the local checks, so the submit at 158 reaches the server, which
        // refuses it.
        type(form, R.id.edit_sms, "000000");
        expectTip(form, submit, pwdTip);
        type(form, R.id.edit_password, "abcdef");
        expectTip(form, submit, "验证码错误");
        // No failed submit may start another screen.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    private static void sendSmsCode(Activity form, String phone) throws Exception {
        type(form, R.id.edit_account, phone);
        expectTip(form, R.id.txt_send, "发送成功");
        final TextView send = form.findViewById(R.id.txt_send);
        // After a send, the button turns into a countdown whose text ends in 秒, and it stays
        // disabled while the countdown runs.
        waitUntil(() -> send.getText().toString().endsWith("秒"));
        assertFalse(send.isEnabled());
    }

    /** Signed out, the launcher opens QR login in its place. */
    private static LoginActivity openLogin() {
        // A null intent starts the launcher as the home screen would start it.
        return next(launch(MainActivity.class, null), LoginActivity.class);
    }

    private static AccountActivity openAccount() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.txt_account).performClick();
        return next(login, AccountActivity.class);
    }

    /** Clicks and waits for the tip; local checks show it at once, server errors after the answer. */
    private static void expectTip(Activity activity, int button, final String tip) throws Exception {
        // Clearing the toasts first means that an identical toast from an earlier step cannot
        // satisfy the wait.
        ShadowToast.reset();
        activity.findViewById(button).performClick();
        waitUntil(() -> tip.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** MainActivity shows the account, and its requests carry the cached user's token. */
    private static void expectSignedIn(MainActivity main, String phone) throws Exception {
        assertEquals(phone, ((TextView) main.findViewById(R.id.txt_user)).getText().toString());
        final String header = header(ModelHelper.fetchUser());
        // The wait passes only once MainActivity has made a request of its own carrying the cached
        // user's header.
        waitUntil(() -> header.equals(BackendStub.lastAuthorization()));
    }

    private static String header(User user) {
        // The header is "dms " followed by the Base64 of "id:token"; for example, id 1 with token
        // "abc" gives "dms MTphYmM=".
        return "dms " + Base64.getEncoder().encodeToString((user.getId() + ":" + user.getToken()).getBytes());
    }
}
