/*
 * Shows the user's coupons as a two-column grid, loaded through a CouponPresenter and drawn by a
 * nested adapter. initViews sets up the grid and adapter, then asks the presenter for page mPage
 * with status mStatus. The presenter answers through showCoupons, which refills the shared coupons
 * list and refreshes the adapter. The fragment is both the view and the creator of its presenter.
 */
package top.sydedor.dmstv.ui.fragment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.pojo.CouponIndex;
import top.sydedor.dmstv.ui.base.BaseFragment;
import top.sydedor.dmstv.ui.mvpview.CouponMvpView;
import top.sydedor.dmstv.ui.presenter.CouponPresenter;

/**
 * Coupon grid screen that acts as its own CouponMvpView: page mPage of the user's coupons of
 * status mStatus (0 unused, this page; 1 used). mStatus and mPage are protected so subclasses can
 * change them.
 */
public class CouponOriginFragment extends BaseFragment<CouponMvpView, CouponPresenter> implements CouponMvpView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    protected int mStatus = 0;

    protected int mPage = 0;

    /**
     * This is the same list instance the adapter holds, so it must be changed in place with clear
     * and addAll, never reassigned, or the grid would keep showing the old list.
     */
    protected List<CouponIndex> coupons = new ArrayList<>();

    private CouponAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.frag_coupon_origin;
    }

    @Override
    protected void initViews() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new CouponAdapter(getContext(), coupons);
        recyclerView.setAdapter(mAdapter);
        // The fetch comes last so that mAdapter already exists when showCoupons calls
        // notifyDataSetChanged.
        mPresenter.fetchCoupon(mPage, mStatus);
    }

    @Override
    protected CouponMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected CouponPresenter obtainPresenter() {
        // Stores the presenter in the inherited mPresenter as well as returning it, so initViews
        // can call it.
        mPresenter = new CouponPresenter();
        return mPresenter;
    }

    @Override
    public void showCoupons(List<CouponIndex> couponIndices) {
        // Each result replaces what the grid showed instead of being appended, so an empty result
        // empties the grid.
        coupons.clear();
        coupons.addAll(couponIndices);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * One tile per coupon: name and amount.
     */
    static class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {
        private Context mContext;
        private List<CouponIndex> coupons;

        CouponAdapter(Context context, List<CouponIndex> coupons) {
            mContext = context;
            this.coupons = coupons;
        }

        @Override
        public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon, parent, false);
            return new CouponViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CouponViewHolder holder, int position) {
            // Each CouponIndex wraps the Coupon whose fields are shown.
            CouponIndex.Coupon coupon = coupons.get(position).getCoupon();
            holder.txtName.setText(coupon.getName());
            // The amount gets the yuan sign and a space in front, so an amount of 20 shows as ¥
            // 20.
            holder.txtAmount.setText("¥ " + coupon.getAmount());
        }

        @Override
        public int getItemCount() {
            return coupons.size();
        }

        static class CouponViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_name)
            TextView txtName;
            @BindView(R.id.txt_amount)
            TextView txtAmount;

            CouponViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
