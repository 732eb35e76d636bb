/*
 * Shows each Lesson of the caller's list as an item_course card with its name and a cover loaded
 * by Glide. The view holder binds its views and installs the focus-scaling listener once, at
 * creation. The click listener is set again on every bind, so it captures the lesson now at that
 * position. A click puts the lesson's id into a Bundle and passes it, with the clicked view, to
 * CommonUtil.startActivity.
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
import top.sydedor.dmstv.model.pojo.Lesson;
import top.sydedor.dmstv.ui.activity.CourseDetailActivity;
import top.sydedor.dmstv.util.CommonUtil;

/**
 * Lesson cards (cover and name). A card grows while focused, and a click opens the course detail
 * with "lesson_id". The caller's list is kept, so its changes show after a notify.
 */
public class MyCourseAdapter extends RecyclerView.Adapter<MyCourseAdapter.CourseViewHolder> {
    private Context mContext;
    private List<Lesson> lessons;

    public MyCourseAdapter(Context context, List<Lesson> lessons) {
        mContext = context;
        this.lessons = lessons;
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course, parent, false);
        return new CourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        // final lets the anonymous click listener capture this lesson. Rebinding a recycled card
        // replaces the listener, so a click opens the lesson last bound to that card.
        final Lesson lesson = lessons.get(position);
        holder.txtName.setText(lesson.getName());
        Glide.with(mContext).load(lesson.getCover()).into(holder.imgCover);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("lesson_id", lesson.getId());
                CommonUtil.startActivity(mContext, v, CourseDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_cover)
        ImageView imgCover;
        @BindView(R.id.txt_name)
        TextView txtName;

        public CourseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Gaining focus scales the card to 1.1, so a 200 px card grows to 220 px, and
                    // losing focus scales it back to 1.0. Each call animates from the current
                    // scale over 200 ms, so a quick focus change reverses smoothly.
                    float scale = hasFocus ? 1.1f : 1.0f;
                    v.animate().scaleX(scale).scaleY(scale).setDuration(200).start();
                }
            });
        }
    }
}
