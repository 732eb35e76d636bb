/*
 * Runs the login screen for a TV remote. initViews makes the screen's rows and links clickable and
 * sets the D-pad focus order. onClick routes each click by view id: to register or forgot-password
 * screens, closing the screen, moving focus into a text field, or checking both fields before
 * handing them to the presenter. loginSuccess, the AccountMvpView callback, clears GenApplication
 * state and opens MainActivity.
 */
package top.sydedor.dmstv.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.core.GenApplication;
import top.sydedor.dmstv.ui.base.AppCompatBaseActivity;
import top.sydedor.dmstv.ui.mvpview.AccountMvpView;
import top.sydedor.dmstv.ui.presenter.AccountPresenter;
import top.sydedor.dmstv.util.CommonUtil;
import top.sydedor.dmstv.util.StatusBarHelper;

/**
 * 登录界面
 */
public class AccountActivity extends AppCompatBaseActivity<AccountMvpView, AccountPresenter> implements AccountMvpView{

    @BindView(R.id.edit_account)
    EditText editAccount;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.txt_qrcode)
    TextView txtQrcode;
    @BindView(R.id.txt_forget)
    TextView txtForget;
    @BindView(R.id.txt_register)
    TextView txtRegister;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.rootView)
    RelativeLayout rootView;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_account;
    }

    /**
     * Runs after the layout is set, so the bound views below are ready to receive listeners.
     */
    @Override
    protected void initViews() {
        // 设置状态栏透明
        StatusBarHelper.setStatusBarTrans(this, true);

        // 设置点击监听
        llAccount.setOnClickListener(this);
        // The account and password rows take clicks too, so focusing a row with the remote and
        // pressing OK moves focus into its EditText.
        llPassword.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        txtForget.setOnClickListener(this);
        txtQrcode.setOnClickListener(this);
        txtRegister.setOnClickListener(this);

        // Down moves from the account row to the password row, then the forgot link, the login
        // button and the QR-code link. Right moves from the QR-code link to the register link.
        setFocusOrder();
    }

    /**
     * 设置焦点顺序
     */
    private void setFocusOrder(){
        llAccount.setNextFocusDownId(R.id.ll_password);
        llPassword.setNextFocusDownId(R.id.txt_forget);
        txtForget.setNextFocusDownId(R.id.btn_login);
        btnLogin.setNextFocusDownId(R.id.txt_qrcode);
        txtQrcode.setNextFocusRightId(R.id.txt_register);
    }

    @Override
    protected AccountMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected AccountPresenter obtainPresenter() {
        mPresenter = new AccountPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_register:
                CommonUtil.startActivity(this,txtRegister,RegisterActivity.class,null);
                break;
            case R.id.txt_qrcode:
                // The QR-code link opens no screen and only finishes this activity, going back to
                // the previous one.
                finish();
                break;
            case R.id.txt_forget:
                CommonUtil.startActivity(this,txtForget,ForgetPwdActivity.class,null);
                break;
            case R.id.btn_login:

                // Both values are trimmed, so input of only spaces counts as empty below.
                String account = editAccount.getText().toString().trim();
                String pwd = editPassword.getText().toString().trim();

                // The account is checked first, so with both fields empty only the phone-number
                // prompt is shown.
                if (TextUtils.isEmpty(account)){
                    showTipMessage("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(pwd)){
                    showTipMessage("请输入密码");
                    return;
                }

                // Reached only when both fields are non-empty. The result comes back through
                // loginSuccess.
                mPresenter.login(account, pwd);
                break;
            case R.id.ll_password:
                editPassword.requestFocus();
                break;
            case R.id.ll_account:
                editAccount.requestFocus();
                break;
        }
    }

    /**
     * 展开软键盘
     */
    private void showSoftInput(View view){
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Uses the SHOW_FORCED flag to ask the input method to open its keyboard for the given
        // view.
        imm.showSoftInput(view,InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void loginSuccess() {
        // Clears shared application state before MainActivity is started.
        GenApplication.clear();
        CommonUtil.startActivity(this,btnLogin,MainActivity.class,null);
    }



}
