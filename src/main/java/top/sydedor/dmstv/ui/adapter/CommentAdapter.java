/*
 * Binds each Comment of the constructor's list to an inflated item_comment row, with nickname and
 * content as text and the avatar loaded through Glide. Each view holder finds its views once with
 * ButterKnife, so binding only sets values.
 */
package top.sydedor.dmstv.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.pojo.Comment;

/**
 * Comment rows: avatar, nickname and text. Rows are focusable only so the D-pad can scroll the
 * list. The caller's list is kept, so its changes show after a notify.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    private Context mContext;
    private List<Comment> comments;

    public CommentAdapter(Context context, List<Comment> comments) {
        mContext = context;
        this.comments = comments;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, which reads this same
        // list, so the get stays in range while the list changes only before a notify.
        Comment comment = comments.get(position);
        holder.txtNickname.setText(comment.getNickname());
        holder.txtContent.setText(comment.getContent());
        // Glide ties the load to mContext and replaces any request still pending on this recycled
        // ImageView, so a late image from an earlier row does not land here.
        Glide.with(mContext).load(comment.getAvatar()).into(holder.imgAvatar);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_avatar)
        ImageView imgAvatar;
        @BindView(R.id.txt_nickname)
        TextView txtNickname;
        @BindView(R.id.txt_content)
        TextView txtContent;

        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
