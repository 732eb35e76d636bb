package top.sydedor.dmstv.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import top.sydedor.dmstv.R;

/**
 * A frame drawn over the focused tile. After setAnchorView it takes the anchor's size and place,
 * and before each draw it follows the anchor again, copying its scale, so it grows with
 * enlargeAnim.
 */
public class FocusView extends View implements ViewTreeObserver.OnPreDrawListener {

    private View mAnchorView;

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.focus_frame);
    }

    public void setAnchorView(View anchorView) {
        mAnchorView = anchorView;
        followAnchor();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onPreDraw() {
        if (mAnchorView != null) {
            followAnchor();
        }
        return true;
    }

    /**
     * Both positions are layout positions (the left/top sums up to the root, transforms left
     * out), so the translation puts this view where the anchor is laid out, and the copied scale
     * then matches the anchor's enlargement.
     */
    private void followAnchor() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params.width != mAnchorView.getWidth() || params.height != mAnchorView.getHeight()) {
            params.width = mAnchorView.getWidth();
            params.height = mAnchorView.getHeight();
            setLayoutParams(params);
        }
        setTranslationX(layoutLeft(mAnchorView) - layoutLeft(this));
        setTranslationY(layoutTop(mAnchorView) - layoutTop(this));
        setScaleX(mAnchorView.getScaleX());
        setScaleY(mAnchorView.getScaleY());
    }

    private static int layoutLeft(View view) {
        int left = view.getLeft();
        while (view.getParent() instanceof View) {
            view = (View) view.getParent();
            left += view.getLeft() - view.getScrollX();
        }
        return left;
    }

    private static int layoutTop(View view) {
        int top = view.getTop();
        while (view.getParent() instanceof View) {
            view = (View) view.getParent();
            top += view.getTop() - view.getScrollY();
        }
        return top;
    }
}
