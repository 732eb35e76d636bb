/*
 * Shows study statistics: three summary numbers, a grid of up to three lessons, and a column chart
 * with one column per entry of the month data. initViews asks the presenter for the summary and
 * for the period between the two bounds from DateUtil.getMonthTimeRange(0, true) and (0, false).
 * It then sets up a two-column grid over lessonList. The presenter's callbacks fill the views:
 * initStatistics sets the numbers and appends lessons, and initMonth rebuilds the chart data from
 * its lists on each call.
 */
package top.sydedor.dmstv.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleAxisValueFormatter;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.pojo.Lesson;
import top.sydedor.dmstv.model.pojo.MonthStatic;
import top.sydedor.dmstv.model.pojo.MonthStaticIndex;
import top.sydedor.dmstv.model.pojo.Statistics;
import top.sydedor.dmstv.ui.adapter.MyCourseAdapter;
import top.sydedor.dmstv.ui.base.BaseActivity;
import top.sydedor.dmstv.ui.mvpview.StatisticsMvpView;
import top.sydedor.dmstv.ui.presenter.StatisticsPresenter;
import top.sydedor.dmstv.ui.widget.GridItemDecoration;
import top.sydedor.dmstv.util.DateUtil;
import top.sydedor.dmstv.util.StatusBarHelper;

public class StatisticsActivity extends BaseActivity<StatisticsMvpView, StatisticsPresenter>
        implements StatisticsMvpView {

    @BindView(R.id.chart) ColumnChartView chart;
    @BindView(R.id.un_rl_title) RelativeLayout unRlTitle;
    @BindView(R.id.un_ll_today) LinearLayout unLlToday;
    @BindView(R.id.un_ll_week) LinearLayout unLlWeek;
    @BindView(R.id.un_ll_month) LinearLayout unLlMonth;
    @BindView(R.id.recycler) RecyclerView recycler;
    @BindView(R.id.rl_info) RelativeLayout rlInfo;

    @BindView(R.id.txt_today) TextView txtToday;
    @BindView(R.id.txt_week) TextView txtWeek;
    @BindView(R.id.txt_month) TextView txtMonth;

    @BindView(R.id.txt_info) TextView txtInfo;

    private MyCourseAdapter mAdapter;

    /**
     * Reused by initMonth, which clears it and refills it with one column per kept entry.
     */
    private List<Column> columns = new ArrayList<>();
    /**
     * Holds the last column's values; initMonth assigns a fresh list for each column.
     */
    private List<SubcolumnValue> values = new ArrayList<>();

    private List<MonthStaticIndex> monthStaticIndexList = new ArrayList<>();
    /**
     * Backs the grid adapter; initStatistics appends to it.
     */
    private List<Lesson> lessonList = new ArrayList<>();


    @Override
    protected int getContentViewId() {
        return R.layout.activity_statistics;
    }

    @Override
    protected void initViews() {
        StatusBarHelper.setStatusBarTrans(this, true);
        mPresenter.fetchStatistics();
        mPresenter.fetchMonth(DateUtil.getMonthTimeRange(0,true),
                DateUtil.getMonthTimeRange(0,false));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        recycler.setLayoutManager(gridLayoutManager);
        GridItemDecoration decoration = new GridItemDecoration(24);
        recycler.addItemDecoration(decoration);
        mAdapter = new MyCourseAdapter(this,lessonList);
        recycler.setAdapter(mAdapter);
    }

    @Override
    protected StatisticsMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected StatisticsPresenter obtainPresenter() {
        mPresenter = new StatisticsPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initStatistics(Statistics statistics) {
        // Today and week are divided by 60 and rounded up: 61 gives ceil(1.02) = 2, and 0 stays 0.
        txtToday.setText(String.valueOf((int)Math.ceil(statistics.getToday()/60.0)));
        txtWeek.setText(String.valueOf((int)Math.ceil(statistics.getWeek()/60.0)));
        // Month is divided by 3600 and passed to Math.rint, which rounds to the nearest integer
        // and breaks ties to the even one: 5400 gives 1.5 → 2, and 9000 gives 2.5 → 2.
        txtMonth.setText(String.valueOf((int)Math.rint(statistics.getMonth()/3600.0)));
        // Each lesson is added only when present, so the grid gets 0 to 3 items, in the order
        // getStudying, getStudied, getCollect.
        if (statistics.getStudying()!=null) {
            lessonList.add(statistics.getStudying());
        }
        if (statistics.getStudied()!=null) {
            lessonList.add(statistics.getStudied());
        }
        if (statistics.getCollect()!=null) {
            lessonList.add(statistics.getCollect());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initMonth(MonthStatic monthStatic) {
        // Both lists are cleared so that a repeated call replaces the chart instead of adding to
        // it.
        monthStaticIndexList.clear();
        columns.clear();

        // Size is read before the trimming below, so size-1 is the last index of the full list.
        int size = monthStatic.getDayStudyTimeVos().size();
        monthStaticIndexList.addAll(monthStatic.getDayStudyTimeVos());
        // The last entry is dropped, if there is one.
        if (size > 0) {
            monthStaticIndexList.remove(size-1);
        }
        //column
        for (int i=0;i<monthStaticIndexList.size();i++) {
            // A fresh list for each column, so every Column gets its own single value.
            values = new ArrayList<>();
            // Study time divided by 60 and rounded up: 90 gives ceil(1.5) = 2.
            float value = (float) Math.ceil(monthStaticIndexList.get(i).getStudyTime()/60.0);
            values.add(new SubcolumnValue(value, getResources().getColor(R.color.colorPrimary)));
            Column column = new Column(values);
            column.setHasLabels(true);
            // Value labels appear only on the selected column.
            column.setHasLabelsOnlyForSelected(true);
            columns.add(column);
        }
        ColumnChartData data = new ColumnChartData();
        data.setColumns(columns);

        List<Float> axisValue = new ArrayList<>();
        // X positions 0 to n-1, one for each column.
        for (int i=0;i<monthStaticIndexList.size();i++) {
            axisValue.add((float) i);
        }
        // The month in every label comes from the first entry; with no entries it is 0 and no
        // labels are made.
        int month = monthStaticIndexList.isEmpty() ? 0 : monthStaticIndexList.get(0).getMonth();
        Axis axis = Axis.generateAxisFromCollection(axisValue);
        for (int i=0;i<axis.getValues().size();i++) {
            // Labels count from 1: with month 3, position 0 reads "3/1" and position 4 reads
            // "3/5".
            axis.getValues().get(i).setLabel(month + "/"+(i+1));
        }
        // Axis values are formatted with zero decimal digits.
        axis.setFormatter(new SimpleAxisValueFormatter(0));
        data.setAxisXBottom(axis);
        chart.setColumnChartData(data);
        chart.setZoomEnabled(true);
        chart.setZoomType(ZoomType.HORIZONTAL);//横向放大
        // Opens at zoom level 3 around point (0, 0), zooming only horizontally per the zoom type
        // above.
        chart.setZoomLevel(0, 0, 3);
        chart.setFocusable(true);
    }
}
