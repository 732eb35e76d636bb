package top.sydedor.dmstv.ui.fragment;

/**
 * Differs from OrderOriginFragment only in the status that setUpStatus assigns: paid orders.
 */
public class OrderPaidFragment extends OrderOriginFragment {

    @Override
    protected void setUpStatus() {
        mStatus = 1;
    }
}
