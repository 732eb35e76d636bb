/*
 * Shows a list of orders filtered by the status in mStatus. initViews sets up the RecyclerView,
 * lets setUpStatus choose the status, and asks the presenter for the first page. The presenter
 * answers through showDetail, which refills orderList. The adapter holds that same list object, so
 * refilling it in place and notifying is all a refresh takes.
 */
package top.sydedor.dmstv.ui.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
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
import top.sydedor.dmstv.model.pojo.OrderDetail;
import top.sydedor.dmstv.ui.base.BaseFragment;
import top.sydedor.dmstv.ui.mvpview.OrderMvpView;
import top.sydedor.dmstv.ui.presenter.OrderPresenter;

/**
 * Lists the user's orders of the status in mStatus: -1 all (this page), 0 unpaid, 1 paid, 2 done.
 * Subclasses pick their status in setUpStatus, which runs before the fetch.
 */
public class OrderOriginFragment extends BaseFragment<OrderMvpView, OrderPresenter> implements OrderMvpView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Read once, by the fetch in initViews; changing it afterwards does not refetch.
     */
    protected int mStatus = -1;

    /**
     * The adapter keeps a reference to this exact list, so it must be changed in place; assigning
     * a new list here would leave the adapter showing the old one.
     */
    private List<OrderDetail> orderList = new ArrayList<>();

    private OrderAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.frag_order;
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list is passed by reference, not copied, so later changes to orderList reach the
        // adapter.
        mAdapter = new OrderAdapter(getContext(), orderList);
        recyclerView.setAdapter(mAdapter);
        // If this ran after the fetch, every subclass would request with -1 instead of its own
        // status.
        setUpStatus();
        // First page only.
        mPresenter.fetchOrders(0, mStatus);
    }

    protected void setUpStatus() {
    }

    @Override
    protected OrderMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected OrderPresenter obtainPresenter() {
        // Also stored in mPresenter because initViews calls fetchOrders on that field.
        mPresenter = new OrderPresenter();
        return mPresenter;
    }

    @Override
    public void showDetail(List<OrderDetail> orderDetails) {
        // The whole list is replaced, not appended, so an empty result leaves the screen empty.
        orderList.clear();
        orderList.addAll(orderDetails);
        // A full refresh, because any row may have changed after the replacement.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * One row per order: title, price and status.
     */
    static class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {
        private Context mContext;
        private List<OrderDetail> orders;

        OrderAdapter(Context context, List<OrderDetail> orders) {
            mContext = context;
            this.orders = orders;
        }

        @Override
        public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false);
            return new OrderViewHolder(view);
        }

        @Override
        public void onBindViewHolder(OrderViewHolder holder, int position) {
            // Each OrderDetail wraps an Order; title, price and status are all read from that
            // inner object.
            OrderDetail.Order order = orders.get(position).getOrder();
            holder.txtTitle.setText(order.getTitle());
            holder.txtPrice.setText("¥ " + order.getPrice());
            // The codes are the same 0, 1 and 2 that the subclasses put in mStatus.
            switch (order.getStatus()) {
                case 0:
                    holder.txtStatus.setText("待支付");
                    break;
                case 1:
                    holder.txtStatus.setText("已支付");
                    break;
                case 2:
                    holder.txtStatus.setText("已完成");
                    break;
                default:
                    // Recycled holders keep their old text, so an unknown status must clear it
                    // rather than leave the previous row's status showing.
                    holder.txtStatus.setText("");
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Follows the shared list, so the count matches after showDetail refills it.
            return orders.size();
        }

        static class OrderViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_title)
            TextView txtTitle;
            @BindView(R.id.txt_price)
            TextView txtPrice;
            @BindView(R.id.txt_status)
            TextView txtStatus;

            OrderViewHolder(View itemView) {
                super(itemView);
                // Fills the three TextViews from itemView; onBindViewHolder relies on this having
                // run in the constructor.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
