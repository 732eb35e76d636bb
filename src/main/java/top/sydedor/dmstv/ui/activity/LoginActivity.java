/*
 * Shows a login QR code and moves on to the main screen once it has been scanned, with a link to
 * password login. initViews asks the presenter for the code, and setUpQrCode turns its content
 * into a bitmap through the zxing encoder. onScanSuccess calls GenApplication.clear and then opens
 * MainActivity.
 */
package top.sydedor.dmstv.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.core.GenApplication;
import top.sydedor.dmstv.model.pojo.QrCodeContent;
import top.sydedor.dmstv.ui.base.BaseActivity;
import top.sydedor.dmstv.ui.mvpview.LoginMvpView;
import top.sydedor.dmstv.ui.presenter.LoginPresenter;
import top.sydedor.dmstv.util.CommonUtil;
import top.sydedor.dmstv.util.StatusBarHelper;
import top.sydedor.zxing.encode.QRCodeEncoder;

/**
 * 扫码登录. The presenter polls the code shown here until a phone scans it; the link leads to
 * password login (AccountActivity), whose QR-code link comes back here.
 */
public class LoginActivity extends BaseActivity<LoginMvpView, LoginPresenter> implements LoginMvpView {

    @BindView(R.id.img_qrCode)
    ImageView imgQrCode;
    @BindView(R.id.txt_account)
    TextView txtAccount;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        StatusBarHelper.setStatusBarTrans(this, true);
        txtAccount.setOnClickListener(this);
        mPresenter.fetchQrCode();
    }

    @Override
    protected LoginMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected LoginPresenter obtainPresenter() {
        mPresenter = new LoginPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_account:
                CommonUtil.startActivity(this, txtAccount, AccountActivity.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * Encodes the content the same way PayActivity encodes a pay token.
     */
    @Override
    public void setUpQrCode(QrCodeContent content) {
        // The intent only carries settings for QRCodeEncoder; it is never started as an activity.
        Intent intent = new Intent("com.google.zxing.client.android.ENCODE");
        intent.putExtra("ENCODE_TYPE", "TEXT_TYPE");
        // Only the content string is encoded; the code field of QrCodeContent is not used here.
        intent.putExtra("ENCODE_DATA", content.getContent());
        intent.putExtra("ENCODE_FORMAT", BarcodeFormat.QR_CODE.toString());

        try {
            // The pixel size comes from a dimension resource, cast from float to int by
            // truncation.
            QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(this, intent,
                    (int) getResources().getDimension(R.dimen.pd180), false);
            Bitmap bitmap = qrCodeEncoder.encodeAsBitmap();
            // A null bitmap leaves the image view as it was.
            if (bitmap != null) {
                imgQrCode.setImageBitmap(bitmap);
            }
        } catch (WriterException e) {
            // On an encoding failure the error is only printed, and no code appears to scan.
            e.printStackTrace();
        }
    }

    @Override
    public void onScanSuccess() {
        GenApplication.clear();
        CommonUtil.startActivity(this, imgQrCode, MainActivity.class, null);
    }
}
