package top.sydedor.dmstv.ui.fragment;

/**
 * Differs from CouponOriginFragment only in its status: used coupons.
 */
public class CouponUsedFragment extends CouponOriginFragment {

    public CouponUsedFragment() {
        mStatus = 1;
    }
}
