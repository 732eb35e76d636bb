package top.sydedor.dmstv.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing in a grid: every item gets half the space (in pixels) on each side, so two
 * neighbours are one space apart.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int mHalfSpace;

    public GridItemDecoration(int space) {
        mHalfSpace = space / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mHalfSpace, mHalfSpace, mHalfSpace, mHalfSpace);
    }
}
