/*
 * Builds leanback cards for Lesson items in the same way as the banner cards: a focusable
 * ImageCardView sized from card_width and card_height, with the lesson name as title and the cover
 * loaded by Glide on bind. Unbinding clears Glide's request on the image view, so a recycled card
 * drops any pending load before it is bound to a different lesson.
 */
package top.sydedor.dmstv.leanback.presenter;

import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.pojo.Lesson;

/**
 * A lesson card in CourseActivity's rows: the lesson's cover and name.
 */
public class CourseCardPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageCardView cardView = new ImageCardView(parent.getContext());
        // Also focusable in touch mode, so the card can take focus whether or not the device is in
        // touch mode.
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        Resources res = parent.getResources();
        cardView.setMainImageDimensions(res.getDimensionPixelSize(R.dimen.card_width),
                res.getDimensionPixelSize(R.dimen.card_height));
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        Lesson lesson = (Lesson) item;
        ImageCardView cardView = (ImageCardView) viewHolder.view;
        cardView.setTitleText(lesson.getName());
        Glide.with(cardView.getContext()).load(lesson.getCover()).into(cardView.getMainImageView());
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        Glide.clear(((ImageCardView) viewHolder.view).getMainImageView());
    }
}
