/*
 * Shows each TeacherIndex of the caller's list as an item_teacher card, with the nested Teacher's
 * name and an avatar loaded by Glide. Focus scaling is installed once per view holder. The click
 * listener is reset on each bind, so it captures the teacher now at that position. A click puts
 * the teacher's id into a Bundle and starts TeacherDetailActivity through CommonUtil.startActivity
 * with the clicked view.
 */
package top.sydedor.dmstv.ui.adapter;

import android.content.Context;
import android.os.Bundle;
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
import top.sydedor.dmstv.model.pojo.TeacherIndex;
import top.sydedor.dmstv.ui.activity.TeacherDetailActivity;
import top.sydedor.dmstv.util.CommonUtil;

/**
 * Teacher cards (avatar and name). A card grows while focused, and a click opens the teacher
 * detail with "teacher_id". The caller's list is kept, so its changes show after a notify.
 */
public class TeacherAdapter extends RecyclerView.Adapter<TeacherAdapter.TeacherViewHolder> {
    private Context mContext;
    private List<TeacherIndex> teachers;

    public TeacherAdapter(Context context, List<TeacherIndex> teachers) {
        mContext = context;
        this.teachers = teachers;
    }

    @Override
    public TeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_teacher, parent, false);
        return new TeacherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeacherViewHolder holder, int position) {
        // Each entry wraps the teacher record, read again on every bind. final lets the anonymous
        // click listener capture it, and a later bind of this holder replaces that listener.
        final TeacherIndex.Teacher teacher = teachers.get(position).getTeacher();
        holder.txtName.setText(teacher.getName());
        Glide.with(mContext).load(teacher.getAvatar()).into(holder.imgAvatar);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("teacher_id", teacher.getId());
                CommonUtil.startActivity(mContext, v, TeacherDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }

    class TeacherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_avatar)
        ImageView imgAvatar;
        @BindView(R.id.txt_name)
        TextView txtName;

        public TeacherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // A focused card scales to 1.1 and an unfocused one back to 1.0, over 200 ms
                    // from whatever scale it has. A card that loses focus partway through growing
                    // shrinks back from there, and a 150 px card reaches 165 px.
                    float scale = hasFocus ? 1.1f : 1.0f;
                    v.animate().scaleX(scale).scaleY(scale).setDuration(200).start();
                }
            });
        }
    }
}
