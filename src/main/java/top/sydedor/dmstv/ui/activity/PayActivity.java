/*
 * Shows a payment QR code for the order whose id comes in the "order_id" extra, and lets the user
 * switch between the Alipay row (type 1001) and the WeChat row (type 1002). Each switch fetches a
 * new code. The presenter answers through setUpQrCode(PayBean). For 1001 the token is JSON parsed
 * into PayToken to get its qr_code, and for 1002 the token string is encoded as it is. A Timer
 * polls the order detail until onVipOrder sees status 1, which zeroes mOrderId and closes the
 * page. onDestroy cancels the timer.
 */
package top.sydedor.dmstv.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.util.Timer;
import java.util.TimerTask;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.core.AppService;
import top.sydedor.dmstv.model.pojo.OrderDetail;
import top.sydedor.dmstv.model.pojo.PayBean;
import top.sydedor.dmstv.model.pojo.PayToken;
import top.sydedor.dmstv.ui.base.BaseActivity;
import top.sydedor.dmstv.ui.mvpview.PayMvpView;
import top.sydedor.dmstv.ui.presenter.PayPresenter;
import top.sydedor.dmstv.util.StatusBarHelper;
import top.sydedor.zxing.encode.QRCodeEncoder;

/**
 * 支付页
 */

public class PayActivity extends BaseActivity<PayMvpView, PayPresenter> implements PayMvpView {

    @BindView(R.id.img_qrCode)
    ImageView imgQrCode;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.un_logo)
    ImageView unLogo;
    @BindView(R.id.un_rl_title)
    RelativeLayout unRlTitle;
    @BindView(R.id.check_alipay)
    ImageView checkAlipay;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.check_wechat)
    ImageView checkWechat;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;

    /**
     * Starts at 1001 to match the initial tip text and the first fetch in initViews. onClick
     * changes it.
     */
    private int mPayType = 1001;
    /**
     * Zero stops polling: the timer task skips the fetch when it is not positive, and onVipOrder
     * sets it to 0 after payment.
     */
    private int mOrderId;
    private Timer mTimer;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initViews() {
        StatusBarHelper.setStatusBarTrans(this, true);
        tip.setText("使用支付宝扫描支付");
        // The starting intent must carry extras. Bundle.getInt returns 0 when the key is absent,
        // and 0 also disables polling.
        mOrderId = getIntent().getExtras().getInt("order_id");
        mPresenter.fetchQrCode(mOrderId, mPayType);

        rlAlipay.setOnClickListener(this);
        rlWechat.setOnClickListener(this);
        mTimer = new Timer();
        // Runs on the Timer's own thread, first after 5000 ms and then every 15000 ms, so at 5 s,
        // 20 s, 35 s and so on.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mOrderId > 0)
                    mPresenter.fetchVipOrderDetail(mOrderId);
            }
        }, 5000, 15000);
    }

    @Override
    protected PayMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected PayPresenter obtainPresenter() {
        mPresenter = new PayPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        // After either branch the QR code is fetched again with the newly chosen type, and the
        // check images and tip text change to match.
        switch (v.getId()) {
            case R.id.rl_alipay:
                tip.setText("使用支付宝扫描支付");
                checkAlipay.setImageResource(R.mipmap.ic_choose_green_s);
                checkWechat.setImageResource(R.mipmap.ic_choose_green_n);
                mPayType = 1001;
                break;
            case R.id.rl_wechat:
                tip.setText("使用微信扫描支付");
                checkAlipay.setImageResource(R.mipmap.ic_choose_green_n);
                checkWechat.setImageResource(R.mipmap.ic_choose_green_s);
                mPayType = 1002;
                break;
        }
        mPresenter.fetchQrCode(mOrderId, mPayType);
    }

    @Override
    public void setUpQrCode(PayBean payBean) {
        // A pay type other than 1001 or 1002 leaves the current QR image unchanged.
        switch (payBean.getPayType()) {
            case 1001:
                PayToken payToken = AppService.getGson().fromJson(payBean.getPayToken(), PayToken.class);
                setUpQrCode(payToken.getAlipay_trade_precreate_response().getQr_code());
                break;
            case 1002:
                setUpQrCode(payBean.getPayToken());
                break;
        }
    }

    /**
     * 会员支付成功查询
     */
    @Override
    public void onVipOrder(OrderDetail orderDetail) {
        // Status 1 ends the flow. Zeroing mOrderId makes any timer tick still pending do nothing
        // before finish takes effect.
        if (orderDetail.getOrder().getStatus() == 1) {
            mOrderId = 0;
            showTipMessage("支付成功");
            finish();
        }
    }

    private void setUpQrCode(String contentData) {
        // The intent is never started. It only carries the text, type and format that
        // QRCodeEncoder reads.
        Intent intent = new Intent("com.google.zxing.client.android.ENCODE");
        intent.putExtra("ENCODE_TYPE", "TEXT_TYPE");
        intent.putExtra("ENCODE_DATA", contentData);
        intent.putExtra("ENCODE_FORMAT", BarcodeFormat.QR_CODE.toString());

        try {
            // The bitmap size is the pd180 dimension in pixels, truncated to an int by the cast.
            QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(this, intent,
                    (int) getResources().getDimension(R.dimen.pd180), false);
            Bitmap bitmap = qrCodeEncoder.encodeAsBitmap();
            if (bitmap != null) {
                imgQrCode.setImageBitmap(bitmap);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            // Cancelling stops further polls after the activity is destroyed.
            mTimer.cancel();
        }
    }
}
