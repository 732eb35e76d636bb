/*
 * Renders one list of VIP plans: the Vip entries come first and the MonthVip entries follow. The
 * Vip list is the caller's own list object, while monthly entries are appended through
 * setMonthVips. Each row's buy button posts its model object on the app event bus instead of
 * calling a listener, so the subscribing screen decides what buying does.
 */
package top.sydedor.dmstv.ui.adapter;

import android.content.Context;
import android.os.Bundle;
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
import top.sydedor.dmstv.core.AppService;
import top.sydedor.dmstv.model.pojo.MonthVip;
import top.sydedor.dmstv.model.pojo.User;
import top.sydedor.dmstv.model.pojo.Vip;
import top.sydedor.dmstv.model.service.ModelHelper;

public class VipAdapter extends RecyclerView.Adapter<VipAdapter.VipViewHolder> {
    private Context mContext;
    private List<Vip> vips;
    private List<MonthVip> monthVips = new ArrayList<>();

    public VipAdapter(Context context, List<Vip> vips) {
        mContext = context;
        this.vips = vips;
    }

    /**
     * Appends to the entries already held and redraws the whole list.
     */
    public void setMonthVips(List<MonthVip> vips) {
        monthVips.addAll(vips);
        notifyDataSetChanged();
    }

    @Override
    public VipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip, parent, false);
        return new VipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VipViewHolder holder, int position) {
        // The last row across both lists hides its divider: with 3 Vip and 2 MonthVip entries,
        // position 4 is last.
        if (position == vips.size() + monthVips.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Holders are reused across both row kinds, so each branch sets the visibility of both tip
        // views itself.
        if (position < vips.size()) {
            holder.txtMonthTip.setVisibility(View.GONE);
            holder.txtTime.setText(vips.get(position).getDes());
            holder.txtMoney.setText("¥ " + vips.get(position).getPrice());
            User user = ModelHelper.fetchUser();
            // The label depends on whether the stored user already has a membership: it shows the
            // renew text if so and the open text if not.
            if (user.getUserVip() == null) {
                holder.txtBuy.setText("开通");
            } else {
                holder.txtBuy.setText("续费");
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("vip", vips.get(position));
            holder.txtBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppService.getBus().post(vips.get(position));
                }
            });
            holder.unTxtTip.setVisibility(View.GONE);
        } else {
            holder.txtMonthTip.setVisibility(View.VISIBLE);
            holder.unTxtTip.setVisibility(View.VISIBLE);
            // Monthly rows are indexed after the Vip rows, so position 4 with 3 Vip entries reads
            // monthVips index 1.
            int newPosition = position - vips.size();
            MonthVip monthVip = monthVips.get(newPosition);
            holder.txtTime.setText(monthVip.getTitle());
            // The price shown is that of the plan's first item, the same item that
            // VipCenterActivity buys.
            holder.txtMoney.setText("¥ " + monthVip.getMonthVipItemList().get(0).getPrice());
            holder.txtBuy.setText("开通");
            holder.txtBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppService.getBus().post(monthVip);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return vips.size() + monthVips.size();
    }

    class VipViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_renew)
        TextView txtBuy;
        @BindView(R.id.txt_money)
        TextView txtMoney;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.divider)
        TextView divider;
        @BindView(R.id.txt_month_tip)
        TextView txtMonthTip;
        @BindView(R.id.un_txt_tip)
        TextView unTxtTip;

        public VipViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
