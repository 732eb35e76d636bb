/*
 * Lets a user reset the password with a phone number, an SMS code and a new password, with D-pad
 * focus moving between rows. initViews wires every row and button to onClick, sets the focus path
 * and prepares a countdown for the send button. Sending checks the phone and asks the presenter
 * for a code, and startSMSCodeTimer, called back through the view interface, starts the countdown.
 * Submitting validates all three fields and asks the presenter to reset, and startToLoginActivity
 * then opens login and closes this screen.
 */
package top.sydedor.dmstv.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.ui.base.BaseActivity;
import top.sydedor.dmstv.ui.mvpview.ForgetPwdMvpView;
import top.sydedor.dmstv.ui.presenter.ForgetPwdPresenter;
import top.sydedor.dmstv.util.CommonUtil;
import top.sydedor.dmstv.util.StatusBarHelper;

/**
 * 忘记密码: the register screen's shape, setting a new password with an SMS code.
 */
public class ForgetPwdActivity extends BaseActivity<ForgetPwdMvpView, ForgetPwdPresenter> implements ForgetPwdMvpView {

    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.edit_account)
    EditText editAccount;
    @BindView(R.id.ll_sms)
    LinearLayout llSms;
    @BindView(R.id.edit_sms)
    EditText editSms;
    @BindView(R.id.txt_send)
    TextView txtSend;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Created in initViews and cancelled in onDestroy, so its ticks stop touching views once the
     * activity is gone.
     */
    private CountDownTimer mTimer;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initViews() {
        StatusBarHelper.setStatusBarTrans(this, true);
        llAccount.setOnClickListener(this);
        llSms.setOnClickListener(this);
        llPassword.setOnClickListener(this);
        txtSend.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        // Runs after the listeners are set; it decides where the remote's arrow keys move focus
        // between rows.
        setFocusOrder();

        // 60-second cooldown of the send button, as on the register screen.
        mTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Disabled on every tick, so the button cannot be pressed again until onFinish
                // re-enables it.
                txtSend.setEnabled(false);
                txtSend.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                // Whole seconds by integer division: 59,400 ms left shows "59秒".
                txtSend.setText(millisUntilFinished / 1000 + "秒");
            }

            public void onFinish() {
                txtSend.setEnabled(true);
                txtSend.setText(R.string.sms_send);
                txtSend.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        };
    }

    /**
     * 设置焦点
     */
    private void setFocusOrder() {
        llAccount.setNextFocusDownId(R.id.ll_sms);
        // From the code row, RIGHT reaches the send button, while DOWN skips it and goes straight
        // to the password row.
        llSms.setNextFocusRightId(R.id.txt_send);
        llSms.setNextFocusDownId(R.id.ll_password);
        llPassword.setNextFocusDownId(R.id.btn_submit);
    }

    @Override
    protected ForgetPwdMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected ForgetPwdPresenter obtainPresenter() {
        mPresenter = new ForgetPwdPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirming on a row hands focus to its text field.
            case R.id.ll_account:
                editAccount.requestFocus();
                break;
            case R.id.ll_sms:
                editSms.requestFocus();
                break;
            case R.id.ll_password:
                editPassword.requestFocus();
                break;
            case R.id.txt_send:
                // Trimmed, so a number typed as spaces alone counts as empty.
                String phone = editAccount.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showTipMessage("请输入手机号");
                } else if (!CommonUtil.isPhoneNumber(phone)) {
                    showTipMessage("请输入正确的手机号");
                } else {
                    // The countdown is not started here; it waits for startSMSCodeTimer, so a
                    // failed request leaves the button usable.
                    mPresenter.fetchSmsCode(phone);
                }
                break;
            case R.id.btn_submit:
                String phoneNumber = editAccount.getText().toString().trim();
                String smsCode = editSms.getText().toString().trim();
                String pwd = editPassword.getText().toString().trim();
                // Checks stop at the first failure, so one press shows at most one message.
                if (TextUtils.isEmpty(phoneNumber)) {
                    showTipMessage("请输入手机号");
                } else if (!CommonUtil.isPhoneNumber(phoneNumber)) {
                    showTipMessage("请输入正确的手机号");
                } else if (TextUtils.isEmpty(smsCode)) {
                    showTipMessage("请输入短信验证码");
                } else if (TextUtils.isEmpty(pwd)) {
                    showTipMessage("请输入新密码");
                } else {
                    // The argument order is phone, password, code, unlike the order of the fields
                    // on screen.
                    mPresenter.resetPassword(phoneNumber, pwd, smsCode);
                }
                break;
        }
    }

    @Override
    public void startToLoginActivity() {
        CommonUtil.startActivity(this, btnSubmit, LoginActivity.class, null);
        // Finishing removes this screen, so BACK from login does not return to the reset form.
        finish();
    }

    @Override
    public void startSMSCodeTimer() {
        showTipMessage("发送成功");
        mTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViews has created the timer.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
