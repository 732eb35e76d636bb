package top.sydedor.dmstv.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.pojo.CouponIndex;
import top.sydedor.dmstv.ui.base.BaseFragment;
import top.sydedor.dmstv.ui.mvpview.CouponMvpView;
import top.sydedor.dmstv.ui.presenter.CouponPresenter;

/**
 * Coupon grid screen that acts as its own CouponMvpView. mStatus and mPage are protected so
 * subclasses can change them.
 */
public class CouponOriginFragment extends BaseFragment<CouponMvpView, CouponPresenter> implements CouponMvpView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    protected int mStatus = 0;

    protected int mPage = 0;

    protected List<CouponIndex> coupons = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.frag_coupon_origin;
    }

    @Override
    protected void initViews() {
        // A span count of 2 lays the coupons out two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected CouponMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected CouponPresenter obtainPresenter() {
        mPresenter = new CouponPresenter();
        return mPresenter;
    }
}
