package top.sydedor.dmstv.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tabs: each child view declared in the layout is one tab, in order. A tab that gains
 * focus becomes the current one (selected state) and onTabChange fires; a click fires onTabClick.
 * The current tab keeps its selected state while focus is elsewhere.
 */
public class TabIndicator extends LinearLayout {

    public interface onTabChangeListener {
        void onTabChange(int index);
    }

    public interface onTabClickListener {
        void onTabClick(int index);
    }

    private onTabChangeListener mOnTabChangeListener;
    private onTabClickListener mOnTabClickListener;
    private int mCurrentIndex;

    public TabIndicator(Context context) {
        super(context);
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            View tab = getChildAt(i);
            tab.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        setCurrentIndex(index);
                        if (mOnTabChangeListener != null) {
                            mOnTabChangeListener.onTabChange(index);
                        }
                    }
                }
            });
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTabClickListener != null) {
                        mOnTabClickListener.onTabClick(index);
                    }
                }
            });
        }
        setCurrentIndex(0);
    }

    public void setOnTabChangeListener(onTabChangeListener listener) {
        mOnTabChangeListener = listener;
    }

    public void setOnTabClickListener(onTabClickListener listener) {
        mOnTabClickListener = listener;
    }

    /**
     * Marks the tab as current without moving focus and without firing onTabChange.
     */
    public void setCurrentIndex(int index) {
        mCurrentIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * Called once focus has moved into the page below: the current tab stays marked as selected.
     */
    public void setNoFocusState() {
        setCurrentIndex(mCurrentIndex);
    }

    public int getVisibleChildCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() == VISIBLE) {
                count++;
            }
        }
        return count;
    }

    public void requestTabFocus(int index) {
        getChildAt(index).requestFocus();
    }
}
