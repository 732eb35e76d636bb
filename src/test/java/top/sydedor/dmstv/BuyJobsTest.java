/*
 * Covers the personal center page of MainActivity and the screens its tabs open: VIP purchase and
 * payment, orders, messages, coupons, the ConfirmVipPresenter and the settings screen's network
 * toast. Tests that must pause, resume or destroy a screen take an ActivityController through open
 * and start instead of using next. What a screen shows is compared as one string built by texts,
 * which joins the texts of visible TextViews depth first, each followed by '|'. Between steps,
 * BackendStub.markPaid turns orders into paid ones, and qrText decodes the payment QR code, so the
 * tests depend on BackendStub's seeded plans, messages and coupons, and on the order ids it hands
 * out, starting at 1.
 */
package top.sydedor.dmstv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.BackendStub;
import top.sydedor.dmstv.core.AppService;
import top.sydedor.dmstv.core.GenApplication;
import top.sydedor.dmstv.model.pojo.CouponIndex;
import top.sydedor.dmstv.model.pojo.OrderDetail;
import top.sydedor.dmstv.model.pojo.OrderResult;
import top.sydedor.dmstv.model.pojo.UserVip;
import top.sydedor.dmstv.ui.activity.ConfirmVipActivity;
import top.sydedor.dmstv.ui.activity.CouponActivity;
import top.sydedor.dmstv.ui.activity.MainActivity;
import top.sydedor.dmstv.ui.activity.MessageActivity;
import top.sydedor.dmstv.ui.activity.OrderActivity;
import top.sydedor.dmstv.ui.activity.PayActivity;
import top.sydedor.dmstv.ui.activity.SettingActivity;
import top.sydedor.dmstv.ui.activity.VipCenterActivity;
import top.sydedor.dmstv.ui.fragment.OrderDoneFragment;
import top.sydedor.dmstv.ui.mvpview.ConfirmVipMvpView;
import top.sydedor.dmstv.ui.presenter.ConfirmVipPresenter;
import top.sydedor.dmstv.util.DateFormatter;

/** The personal center and what it opens: VIP center, pay, orders, messages, coupons, network. */
public class BuyJobsTest extends JobTestBase {

    @Test
    public void personalCenterPageOpensItsScreens() throws Exception {
        MainActivity main = signedInMain();
        ViewGroup bar = main.findViewById(R.id.main_indicator);
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        // Focusing the third item of the bar shows page 2, the personal center.
        bar.getChildAt(2).requestFocus();
        waitUntil(() -> pager.getCurrentItem() == 2);
        // DOWN from the bar must land on the page's shop car tab, and UP from the VIP tab at 557
        // must return to bar item 2.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(main.findViewById(R.id.tab_shopCar).hasFocus());
        main.findViewById(R.id.tab_vip).requestFocus();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertTrue(bar.getChildAt(2).hasFocus());
        main.findViewById(R.id.tab_shopCar).performClick();
        // The shop car tab starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        int[] tabs = {R.id.tab_vip, R.id.tab_order, R.id.tab_message, R.id.tab_coupon};
        Class<?>[] screens = {VipCenterActivity.class, OrderActivity.class, MessageActivity.class, CouponActivity.class};
        for (int k = 0; k < tabs.length; k++) {
            main.findViewById(tabs[k]).performClick();
            assertEquals(screens[k].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void vipPlanOrderStaysUnpaidUntilPaidThenVipShows() throws Exception {
        MainActivity main = signedInMain();
        ActivityController<VipCenterActivity> center = open(main, R.id.tab_vip, VipCenterActivity.class);
        VipCenterActivity vip = center.get();
        RecyclerView plans = vip.findViewById(R.id.recycler);
        TextView status = vip.findViewById(R.id.txt_status);
        // The wait needs all four plan items and a status text, because both arrive from the
        // backend.
        waitUntil(() -> plans.getChildCount() == 4 && status.getText().length() > 0);
        assertEquals("您还不是VIP", status.getText().toString());
        // Each '|' closes one visible TextView, so the doubled '|' at the end is a visible
        // TextView whose text is empty.
        assertEquals("3个月|开通|¥ 80.0||", texts(plans.getChildAt(1)));
        assertEquals("连续包月|包月|自动续费，可随时退订|开通|¥ 25.0|", texts(plans.getChildAt(3)));
        // Clicking a plan's txt_renew creates an order and starts PayActivity, whose intent
        // peekNextStartedActivity leaves in place for start to take.
        plans.getChildAt(1).findViewById(R.id.txt_renew).performClick();
        waitUntil(() -> shadowOf(vip).peekNextStartedActivity() != null);
        ActivityController<PayActivity> payCtl = start(vip, PayActivity.class);
        PayActivity pay = payCtl.get();
        int orderId = pay.getIntent().getIntExtra("order_id", 0);
        // The first order BackendStub creates gets id 1.
        assertEquals(1, orderId);
        // the stand-in's pay token for each way reaches the QR code; a paid order would get none
        ImageView img = pay.findViewById(R.id.img_qrCode);
        // The QR code first shows the default way; clicking rl_wechat switches the way, and each
        // decoded text carries the order and way ids.
        for (String want : new String[]{"https://qr.alipay.stand-in/pay?order=1&way=1001",
                "weixin://wxpay/stand-in?order=1&way=1002"}) {
            if (want.startsWith("weixin")) {
                pay.findViewById(R.id.rl_wechat).performClick();
            }
            waitUntil(() -> want.equals(qrText(img)));
        }
        assertEquals("使用微信扫描支付", ((TextView) pay.findViewById(R.id.tip)).getText().toString());
        // the first poll (after 5 s) finds the order unpaid: the page stays
        Thread.sleep(7000);
        // The always-true condition only passes through waitUntil once after the sleep.
        waitUntil(() -> true);
        assertFalse(pay.isFinishing());
        BackendStub.markPaid(orderId);
        // The expiry is 90 days from now: 90L * 24 * 3600 * 1000 = 7,776,000,000 ms, which is
        // computed in long because it would overflow an int.
        String expiry = DateFormatter.getShortTime(System.currentTimeMillis() + 90L * 24 * 3600 * 1000);
        Thread.sleep(8000);
        waitUntil(pay::isFinishing); // the next poll comes 15 s after the first
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Destroying the pay screen ends its poll timer before the next order opens another one.
        payCtl.destroy();
        // Pausing and resuming makes the VIP center load its status again, which now shows the
        // paid VIP.
        center.pause().resume();
        waitUntil(() -> status.getText().toString().equals("已开通VIP有效期至"));
        assertEquals(expiry, ((TextView) vip.findViewById(R.id.txt_right)).getText().toString());
        // the monthly plan: an order of its first item's price; once paid, the subscription renews
        plans.getChildAt(3).findViewById(R.id.txt_renew).performClick();
        waitUntil(() -> shadowOf(vip).peekNextStartedActivity() != null);
        payCtl = start(vip, PayActivity.class);
        // The monthly plan's order is the second one created, so its id is 2.
        assertEquals(2, payCtl.get().getIntent().getIntExtra("order_id", 0));
        // The backend's own order detail must carry 25.0, the price of the monthly plan's first
        // item.
        assertEquals(25.0, AppService.getHttpApi().fetchOrderDetail(2, GenApplication.sUid, 2)
                .toBlocking().first().getOrder().getPrice(), 0);
        BackendStub.markPaid(2);
        payCtl.destroy();
        center.pause().resume();
        waitUntil(() -> status.getText().toString().equals("已开启会员包月自动续费"));
        // a cancelled subscription, which the stand-in does not make
        vip.updateVipInfo(AppService.getGson().fromJson("{type:2,vipType:MONTH_VIP,expiredtime:1}", UserVip.class));
        assertEquals("已退订次月生效", status.getText().toString());
        center.destroy();
    }

    @Test
    public void confirmVipShowsTipOfPayType() {
        // pay_type 1 and pay_type 0 each get their own tip, and both show the QR image.
        Intent intent = new Intent().putExtra("pay_type", 1);
        ConfirmVipActivity confirm = launch(ConfirmVipActivity.class, intent);
        assertEquals("打开微信扫描二维码", ((TextView) confirm.findViewById(R.id.txt_tip)).getText().toString());
        assertTrue(confirm.findViewById(R.id.img_qrCode).isShown());
        confirm = launch(ConfirmVipActivity.class, new Intent().putExtra("pay_type", 0));
        assertEquals("打开支付宝扫描二维码", ((TextView) confirm.findViewById(R.id.txt_tip)).getText().toString());
    }

    @Test
    public void ordersListedByStatus() throws Exception {
        MainActivity main = signedInMain();
        ActivityController<VipCenterActivity> center = open(main, R.id.tab_vip, VipCenterActivity.class);
        RecyclerView plans = center.get().findViewById(R.id.recycler);
        waitUntil(() -> plans.getChildCount() == 4);
        // Clicking plans 0 and 1 creates order 1 for the ¥30 plan and order 2 for the ¥80 plan;
        // getNextStartedActivity consumes each intent, so the second wait needs a new one.
        for (int k = 0; k < 2; k++) {
            plans.getChildAt(k).findViewById(R.id.txt_renew).performClick();
            waitUntil(() -> shadowOf(center.get()).getNextStartedActivity() != null);
        }
        // The center is destroyed before order 1 is marked paid.
        center.destroy();
        BackendStub.markPaid(1);
        OrderActivity orders = open(main, R.id.tab_order, OrderActivity.class).get();
        ViewGroup tabs = orders.findViewById(R.id.main_indicator);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) orders.findViewById(R.id.main_viewpager)).getAdapter();
        List<String> lists = new ArrayList<>();
        for (int k = 0; k < 4; k++) {
            tabs.getChildAt(k).requestFocus();
            Fragment page = pages.getItem(k);
            // With no done order, the done page may have no children, so only its view is awaited.
            boolean done = page instanceof OrderDoneFragment;  // the stand-in holds no done order
            waitUntil(() -> page.getView() != null && (done || ((ViewGroup) page.getView()).getChildCount() > 0));
            lists.add(texts(page.getView()));
        }
        // The four tabs in order: both orders with the newest first, then the unpaid ¥80 order,
        // then the paid ¥30 order, then an empty done page.
        assertEquals("[VIP会员 3个月|¥ 80.0|待支付|VIP会员 1个月|¥ 30.0|已支付|, VIP会员 3个月|¥ 80.0|待支付|, "
                + "VIP会员 1个月|¥ 30.0|已支付|, ]", lists.toString());
    }

    @Test
    public void messagesOfTheUserListed() throws Exception {
        MessageActivity messages = open(signedInMain(), R.id.tab_message, MessageActivity.class).get();
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() > 0);
        // The expected dates go through DateFormatter from the seeded timestamps, so they follow
        // the test's own time zone.
        assertEquals("欢迎|" + DateFormatter.getShortTime(1700000000000L) + "|欢迎使用 dmstv|新课上线|"
                + DateFormatter.getShortTime(1700300000000L) + "|函数入门已上线|", texts(list));
    }

    @Test
    public void couponTabsListCouponsOfTheirStatusAndConfirmVipPresenterAnswers() throws Exception {
        CouponActivity coupons = open(signedInMain(), R.id.tab_coupon, CouponActivity.class).get();
        // The coupon screen has two tabs.
        assertEquals("未使用|已使用|", texts(coupons.findViewById(R.id.main_indicator)));
        // user 1 holds two unused coupons and no used one: an empty page
        assertEquals("[新人券|¥ 10|VIP 满减券|¥ 20|, ]", couponPages(coupons));
        // got collects the answers of the view callbacks in the order they arrive: two coupons
        // from fetchCoupon, then the id of the order that buy creates.
        final List<Object> got = new ArrayList<>();
        ConfirmVipPresenter presenter = new ConfirmVipPresenter();
        presenter.attachView(new ConfirmVipMvpView() {
            @Override public void showCoupons(List<CouponIndex> list) {
                for (CouponIndex c : list) got.add(c.getCoupon().getName() + " " + c.getCoupon().getAmount());
            }
            @Override public void buySucceed(OrderResult result) {
                got.add(result.getOrderId());
            }
            @Override public void autoProgress(boolean isShow, String content) { }
            @Override public void showTipMessage(String content) { }
        });
        presenter.fetchCoupon();
        waitUntil(() -> got.size() == 2);
        presenter.buy(3, 0, 0);
        waitUntil(() -> got.size() == 3);
        // The order created by buy is id 1; 697 reads back its title and status 0 from the
        // backend.
        assertEquals("[新人券 10, VIP 满减券 20, 1]", got.toString());
        OrderDetail.Order order = AppService.getHttpApi().fetchOrderDetail(1, GenApplication.sUid, 1)
                .toBlocking().first().getOrder();
        assertEquals("VIP会员 12个月 0", order.getTitle() + " " + order.getStatus());
        // Signing in as the second user replaces the session, so a fresh MainActivity is launched
        // for that user's coupons.
        signIn("13800000002", "654321"); // one unused coupon, one used
        coupons = open(launch(MainActivity.class, null), R.id.tab_coupon, CouponActivity.class).get();
        assertEquals("[新人券|¥ 10|, 开学季券|¥ 5|]", couponPages(coupons));
        // DOWN from the tab (the search the view root makes for the remote) reaches its coupon
        View tab = coupons.getWindow().getDecorView().findFocus();
        assertEquals("已使用|", texts(tab));
        assertEquals("开学季券|¥ 5|", texts(tab.focusSearch(View.FOCUS_DOWN)));
    }

    @Test
    public void settingsTellWhenConnectionIsLost() throws Exception {
        MainActivity main = signedInMain();
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        // Clearing the active network makes the broadcast report a lost connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil(() -> true);
        // MainActivity shows no toast for it; the toast is expected only once SettingActivity is
        // open, at 720.
        assertFalse(ShadowToast.showedToast("网络连接已断开"));
        main.findViewById(R.id.txt_user).performClick();
        next(main, SettingActivity.class);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil(() -> ShadowToast.showedToast("网络连接已断开"));
        ShadowToast.reset();
        // Once the network is restored, the same broadcast must bring no toast.
        shadowOf(cm).setActiveNetworkInfo(connected);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil(() -> true);
        assertFalse(ShadowToast.showedToast("网络连接已断开"));
    }

    /** Moves to each tab of the coupon screen and returns the texts of its page once it has loaded. */
    private static String couponPages(CouponActivity coupons) throws Exception {
        ViewGroup tabs = coupons.findViewById(R.id.main_indicator);
        ViewPager pager = coupons.findViewById(R.id.main_viewpager);
        List<String> pages = new ArrayList<>();
        for (int k = 0; k < 2; k++) {
            tabs.getChildAt(k).requestFocus();
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(k);
            // The page shown follows the focused tab, so the wait also needs the pager's current
            // item to match the index of the tab holding focus.
            waitUntil(() -> page.getView() != null && pager.getCurrentItem() == tabs.indexOfChild(tabs.findFocus()));
            Thread.sleep(300); // lets an empty answer arrive too
            waitUntil(() -> true);
            pages.add(texts(page.getView()));
        }
        return pages.toString();
    }

    /** Clicks a personal center tab and starts the screen it opened. */
    private static <T extends Activity> ActivityController<T> open(MainActivity main, int tab, Class<T> cls)
            throws Exception {
        // The personal center tabs may not have been inflated yet, so the test waits for the tab
        // view to exist.
        waitUntil(() -> main.findViewById(tab) != null);
        main.findViewById(tab).performClick();
        return start(main, cls);
    }

    /** Like next(), but keeps the controller so that the test can end the screen's bus registration / poll timer. */
    private static <T extends Activity> ActivityController<T> start(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so it is showing when the
        // caller gets the controller.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The texts of the visible text views under v, each followed by '|'. */
    private static String texts(View v) {
        // An invisible or gone view adds nothing, and neither does anything under it.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        // Views that are neither a TextView nor a ViewGroup add nothing; for example, a group
        // holding a TextView "a" and a gone TextView "b" gives "a|".
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
            sb.append(texts(((ViewGroup) v).getChildAt(k)));
        }
        return sb.toString();
    }

    /** What the QR code on the image view encodes; null while it shows none. */
    private static String qrText(ImageView img) {
        try {
            Bitmap b = ((BitmapDrawable) img.getDrawable()).getBitmap();
            int[] px = new int[b.getWidth() * b.getHeight()];
            b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
            // PURE_BARCODE tells ZXing that the image holds only an upright code, which is what
            // the screen draws.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        } catch (Exception e) {
            // A missing drawable, a drawable that is not a bitmap, or an unreadable code all come
            // out as null, so a caller's waitUntil keeps polling.
            return null;
        }
    }
}
