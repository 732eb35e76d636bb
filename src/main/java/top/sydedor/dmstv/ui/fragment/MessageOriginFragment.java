/*
 * Shows messages in a vertical list that is refilled in place. initViews creates the adapter over
 * messageList before it asks the presenter for data, so setUpMessages only copies results into
 * that same list and notifies the adapter. The nested MessageAdapter maps each Message to a row of
 * title, content and a shortened creation time from DateFormatter.
 */
package top.sydedor.dmstv.ui.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.pojo.Message;
import top.sydedor.dmstv.ui.base.BaseFragment;
import top.sydedor.dmstv.ui.mvpview.MessageMvpView;
import top.sydedor.dmstv.ui.presenter.MessagePresenter;
import top.sydedor.dmstv.util.DateFormatter;

/**
 * Lists the user's messages with the read filter in mStatus (0 unread by default). Subclasses pick
 * their filter in setUpStatus, which runs before the fetch.
 */
public class MessageOriginFragment extends BaseFragment<MessageMvpView, MessagePresenter> implements MessageMvpView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    protected int mStatus = 0;

    /**
     * Created once with the fragment and shared with the adapter. It is cleared and refilled
     * rather than replaced, because the adapter keeps this reference.
     */
    private List<Message> messageList = new ArrayList<>();

    private MessageAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.frag_message;
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MessageAdapter(getContext(), messageList);
        recyclerView.setAdapter(mAdapter);
        // mStatus is read only on the next line, so a subclass's setUpStatus override must assign
        // it here. Setting it later has no effect on this fetch.
        setUpStatus();
        mPresenter.fetchMessage(mStatus);
    }

    protected void setUpStatus() {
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
    public void setUpMessages(List<Message> messages) {
        // Clearing first means a reply replaces the rows rather than adding to them, and an empty
        // reply leaves an empty list. notifyDataSetChanged redraws every row because no finer
        // change is known.
        messageList.clear();
        messageList.addAll(messages);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * One row per message: title, content and time.
     */
    static class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
        private Context mContext;
        private List<Message> messages;

        MessageAdapter(Context context, List<Message> messages) {
            mContext = context;
            this.messages = messages;
        }

        @Override
        public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false);
            return new MessageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MessageViewHolder holder, int position) {
            Message message = messages.get(position);
            holder.txtTitle.setText(message.getTitle());
            holder.txtContent.setText(message.getContent());
            // The raw creation time is formatted on each bind, so a recycled row shows the time of
            // the message now at its position.
            holder.txtTime.setText(DateFormatter.getShortTime(message.getCreateTime()));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        static class MessageViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_title)
            TextView txtTitle;
            @BindView(R.id.txt_content)
            TextView txtContent;
            @BindView(R.id.txt_time)
            TextView txtTime;

            MessageViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
