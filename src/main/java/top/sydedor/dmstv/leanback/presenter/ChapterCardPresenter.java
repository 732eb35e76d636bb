package top.sydedor.dmstv.leanback.presenter;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.pojo.Section;

/**
 * A section card in ChapterActivity's rows. A section has no picture, so the image area is a plain
 * block; the title is the section's name and the content line its kind (type 0: video).
 */
public class ChapterCardPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageCardView cardView = new ImageCardView(parent.getContext());
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        Resources res = parent.getResources();
        cardView.setMainImageDimensions(res.getDimensionPixelSize(R.dimen.card_width),
                res.getDimensionPixelSize(R.dimen.card_height));
        cardView.setMainImage(new ColorDrawable(res.getColor(R.color.tile_selected)));
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        Section section = (Section) item;
        ImageCardView cardView = (ImageCardView) viewHolder.view;
        cardView.setTitleText(section.getName());
        cardView.setContentText(section.getType() == 0
                ? cardView.getContext().getString(R.string.section_video) : null);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
