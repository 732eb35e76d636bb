/*
 * Shows a payment confirmation screen whose scan prompt depends on the "pay_type" intent extra.
 * initViews reads that value and sets the tip text. onCreate runs the ButterKnife binding, which
 * uses the generated ConfirmVipActivity_ViewBinding to fill txtTip and imgQrCode. showCoupons,
 * buySucceed and onClick have empty bodies.
 */
package top.sydedor.dmstv.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.pojo.CouponIndex;
import top.sydedor.dmstv.model.pojo.OrderResult;
import top.sydedor.dmstv.ui.base.BaseActivity;
import top.sydedor.dmstv.ui.mvpview.ConfirmVipMvpView;
import top.sydedor.dmstv.ui.presenter.ConfirmVipPresenter;

public class ConfirmVipActivity extends BaseActivity<ConfirmVipMvpView, ConfirmVipPresenter> implements ConfirmVipMvpView{

    @BindView(R.id.txt_tip)
    TextView txtTip;
    @BindView(R.id.img_qrCode)
    ImageView imgQrCode;

    /**
     * Read once in initViews and only used to pick the tip text.
     */
    private int mPayType;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_confirm;
    }

    @Override
    protected void initViews() {

        // The launching intent must carry extras. A missing "pay_type" reads as 0.
        mPayType = getIntent().getExtras().getInt("pay_type");

        // Type 1 shows the second payment app's prompt. Type 0 and every other value, for example
        // 5, show the first app's prompt.
        switch (mPayType){
            case 0:
                txtTip.setText("打开支付宝扫描二维码");
                break;
            case 1:
                txtTip.setText("打开微信扫描二维码");
                break;
            default:
                txtTip.setText("打开支付宝扫描二维码");
                break;
        }

    }

    @Override
    protected ConfirmVipMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected ConfirmVipPresenter obtainPresenter() {
        mPresenter = new ConfirmVipPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showCoupons(List<CouponIndex> couponIndices) {

    }

    @Override
    public void buySucceed(OrderResult orderResult) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds after super.onCreate. The returned Unbinder is not kept, so unbind is never called
        // from this class.
        ButterKnife.bind(this);

    }
}
