/*
 * Puts a MessageAllFragment into the container of a screen with a transparent status bar.
 * BaseActivity attaches this activity's presenter, but this class starts no fetch of its own, and
 * its list callback does nothing.
 */
package top.sydedor.dmstv.ui.activity;

import android.view.View;

import java.util.List;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.pojo.Message;
import top.sydedor.dmstv.ui.base.BaseActivity;
import top.sydedor.dmstv.ui.fragment.MessageAllFragment;
import top.sydedor.dmstv.ui.mvpview.MessageMvpView;
import top.sydedor.dmstv.ui.presenter.MessagePresenter;
import top.sydedor.dmstv.util.StatusBarHelper;

/**
 * 消息中心: one page, all messages. The page fetches and lists them itself.
 */
public class MessageActivity extends BaseActivity<MessageMvpView, MessagePresenter> implements MessageMvpView {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews() {
        StatusBarHelper.setStatusBarTrans(this, true);
        // commitNow runs the transaction synchronously, so the fragment is attached before
        // initViews returns. replace swaps out any fragment already in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new MessageAllFragment())
                .commitNow();
    }

    @Override
    protected MessageMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected MessagePresenter obtainPresenter() {
        mPresenter = new MessagePresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setUpMessages(List<Message> messageList) {

    }
}
