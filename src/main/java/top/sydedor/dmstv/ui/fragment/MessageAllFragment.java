/*
 * Message list variant that sets mStatus to -1 in setUpStatus.
 */
package top.sydedor.dmstv.ui.fragment;

public class MessageAllFragment extends MessageOriginFragment {

    @Override
    protected void setUpStatus() {
        mStatus = -1;
    }
}
