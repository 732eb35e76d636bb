package top.sydedor.dmstv.ui.fragment;

/**
 * Differs from OrderOriginFragment only in the status that setUpStatus assigns: done orders.
 */
public class OrderDoneFragment extends OrderOriginFragment {

    @Override
    protected void setUpStatus() {
        mStatus = 2;
    }
}
