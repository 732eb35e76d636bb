/*
 * Creates and fills leanback card views for Banner items. onCreateViewHolder builds a focusable
 * ImageCardView with a card_width by card_height image, and onBindViewHolder sets the title and
 * has Glide load the cover into that image view. onUnbindViewHolder clears the load, so a recycled
 * card does not show another banner's picture.
 */
package top.sydedor.dmstv.leanback.presenter;

import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.pojo.Banner;

/**
 * A banner card in BannerBrowseActivity's row: the banner's cover and title.
 */
public class BannerCardPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageCardView cardView = new ImageCardView(parent.getContext());
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        Resources res = parent.getResources();
        cardView.setMainImageDimensions(res.getDimensionPixelSize(R.dimen.card_width),
                res.getDimensionPixelSize(R.dimen.card_height));
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // The row's adapter must hold only Banner items; any other item throws ClassCastException
        // here.
        Banner banner = (Banner) item;
        ImageCardView cardView = (ImageCardView) viewHolder.view;
        cardView.setTitleText(banner.getTitle());
        Glide.with(cardView.getContext()).load(banner.getCover()).into(cardView.getMainImageView());
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        Glide.clear(((ImageCardView) viewHolder.view).getMainImageView());
    }
}
