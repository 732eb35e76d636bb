package top.sydedor.dmstv.ui.fragment;

/**
 * Differs from OrderOriginFragment only in the status that setUpStatus assigns: unpaid orders.
 */
public class OrderUnPaidFragment extends OrderOriginFragment {

    @Override
    protected void setUpStatus() {
        mStatus = 0;
    }
}
