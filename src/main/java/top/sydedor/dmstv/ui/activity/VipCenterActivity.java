/*
 * Shows the user's VIP status and the VIP plans on offer, and starts a purchase when a plan is
 * chosen. initViews registers on the app event bus, asks the presenter for both plan lists and
 * fills the header from the stored user. The presenter answers through setUpVipItem,
 * setUpMonthVipItem, updateVipInfo and toPay. Buy buttons in VipAdapter post the chosen Vip or
 * MonthVip on the bus, and it reaches the matching onBuyEvent overload. An order result opens
 * PayActivity with its id. Registering in initViews is paired with unregistering in onDestroy.
 */
package top.sydedor.dmstv.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.core.AppService;
import top.sydedor.dmstv.model.pojo.MonthVip;
import top.sydedor.dmstv.model.pojo.OrderResult;
import top.sydedor.dmstv.model.pojo.User;
import top.sydedor.dmstv.model.pojo.UserVip;
import top.sydedor.dmstv.model.pojo.Vip;
import top.sydedor.dmstv.model.service.ModelHelper;
import top.sydedor.dmstv.ui.adapter.VipAdapter;
import top.sydedor.dmstv.ui.base.BaseActivity;
import top.sydedor.dmstv.ui.mvpview.VipCenterMvpView;
import top.sydedor.dmstv.ui.presenter.VipCenterPresenter;
import top.sydedor.dmstv.util.CommonUtil;
import top.sydedor.dmstv.util.DateFormatter;
import top.sydedor.dmstv.util.StatusBarHelper;

public class VipCenterActivity extends BaseActivity<VipCenterMvpView, VipCenterPresenter> implements VipCenterMvpView {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.baseline)
    TextView baseline;
    @BindView(R.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.img_tip)
    ImageView imgTip;
    @BindView(R.id.txt_right)
    TextView txtRight;

    /**
     * The adapter holds this same list object, so it is refilled in place rather than replaced.
     */
    private List<Vip> vipList = new ArrayList<>();
    private VipAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_center;
    }

    @Override
    protected void initViews() {
        StatusBarHelper.setStatusBarTrans(this, true);
        AppService.getBus().register(this);
        mPresenter.fetchVips();
        mPresenter.fetchMonthVips();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VipAdapter(this, vipList);
        recycler.setAdapter(mAdapter);

        User user = ModelHelper.fetchUser();
        // The avatar is loaded only when its URL is non-empty, and the layout's image stays
        // otherwise.
        if (!TextUtils.isEmpty(user.getAvatar()))
            Glide.with(VipCenterActivity.this).load(user.getAvatar())
                    .dontAnimate()
                    .centerCrop()
                    .into(imgAvatar);
        txtName.setText(user.getNickname());
    }

    @Override
    protected VipCenterMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected VipCenterPresenter obtainPresenter() {
        mPresenter = new VipCenterPresenter();
        return mPresenter;
    }

    @Override
    protected void resumeViews() {
        // Refetched each time the base class calls this hook, unlike the plan lists, which load
        // once in initViews.
        mPresenter.fetchVipInfo();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setUpVipItem(List<Vip> vips) {
        vipList.clear();
        vipList.addAll(vips);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUpMonthVipItem(List<MonthVip> monthVips) {
        mAdapter.setMonthVips(monthVips);
    }

    @Override
    public void updateVipInfo(UserVip vip) {
        // A null vip means no membership: the tip icon is hidden and only the status text is set.
        if (vip == null) {
            txtStatus.setText("您还不是VIP");
            imgTip.setVisibility(View.GONE);
        } else {
            imgTip.setVisibility(View.VISIBLE);
            // Any type other than "TIME_VIP" is treated as a monthly plan. A timed plan shows its
            // expiry as a short date.
            if (vip.getVipType().equals("TIME_VIP") ){//按时长开通
                txtStatus.setText("已开通VIP有效期至");
                long date = vip.getExpiredtime();
                txtRight.setText(DateFormatter.getShortTime(date));
            } else {//包月
                // A non-zero expiry shows the cancelled-from-next-month notice in the default
                // colour, and only the zero case switches to orange.
                if (vip.getExpiredtime() == 0) {//自动续费
                    txtStatus.setTextColor(getResources().getColor(R.color.orange_teacher));
                    txtStatus.setText("已开启会员包月自动续费");
                } else {
                    txtStatus.setText("已退订次月生效");
                }
            }
        }
    }

    @Override
    public void toPay(OrderResult result) {
        Bundle bundle = new Bundle();
        // Only the order id is passed on to the payment screen.
        bundle.putInt("order_id", result.getOrderId());
        CommonUtil.startActivity(VipCenterActivity.this, recycler, PayActivity.class, bundle);
    }

    /**
     * The bus delivers by parameter type, so a MonthVip post lands here and a Vip post lands in
     * the overload below. This handler buys the first item of the plan's item list, so that list
     * must be non-empty.
     */
    @Subscribe
    public void onBuyEvent(MonthVip monthVip) {
        mPresenter.buy(monthVip.getMonthVipItemList().get(0).getId(), 0, 0);
    }

    @Subscribe
    public void onBuyEvent(Vip vip) {
        mPresenter.buy(vip.getId(), 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppService.getBus().unregister(this);
    }
}
