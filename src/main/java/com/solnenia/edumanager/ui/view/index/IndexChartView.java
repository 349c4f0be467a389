/*
 * Hosts a bar chart of monthly values, inflated from a layout and configured once as a static,
 * non-interactive display with a bottom x axis and a single left y axis that starts at zero.
 * Callers pass entries to setData. setData first shifts month numbers past a year boundary so x
 * keeps rising. It then either builds the chart's only data set or replaces the values of the
 * existing one, and redraws.
 */
package com.solnenia.edumanager.ui.view.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.solnenia.edumanager.R;

import java.util.ArrayList;

/**
 * 首页图表
 */
public class IndexChartView extends RelativeLayout {
    //柱状图
    private BarChart barChart;

    /**
     * Each constructor chains down to the three-argument form, so init runs once whichever
     * constructor builds the view.
     */
    public IndexChartView(Context context) {
        this(context, null);
    }

    public IndexChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true adds the layout's children to this view, so the bar
        // chart has to be found in that tree before any configuration.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_index_chart, this, true);
        barChart = view.findViewById(R.id.bar_chart);
        barChart.setLogEnabled(false);
        //设置背景色
        barChart.setBackgroundColor(getContext().getColor(R.color.transparent));
        //获取图表右下角的描述
        Description description = barChart.getDescription();
        //是否绘制
        description.setEnabled(false);
        //不显示图例
        barChart.getLegend().setEnabled(false);
        //是否将背景填充为设置的背景色
        barChart.setDrawGridBackground(false);
        //设置是否给图表添加边框
        barChart.setDrawBorders(false);
        //设置多少个以内,显示柱状图上方的文字
        barChart.setMaxVisibleValueCount(7);
        //设置是否可以进行触摸
        barChart.setTouchEnabled(false);
        //设置是否可以进行拖拽
        barChart.setDragEnabled(false);
        //设置是否可以缩放
        barChart.setScaleEnabled(false);
        //设置是否可以进行双击变大
        barChart.setDoubleTapToZoomEnabled(false);
        // Touch is already off, and highlighting on tap or drag is switched off as well, so bars
        // are not drawn as selected.
        barChart.setHighlightPerDragEnabled(false);
        barChart.setHighlightPerTapEnabled(false);
        //隐藏右侧Y轴
        YAxis rightYAxis = barChart.getAxisRight();
        rightYAxis.setEnabled(false);
        //底部偏移量
        barChart.setExtraBottomOffset(3.0f);
        //空数据显示内容
        barChart.setNoDataText("暂无数据");
        barChart.setNoDataTextColor(getContext().getColor(R.color.color999999));
        //设置底部文字的位置
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //绘制x轴坐标的轴线
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(getContext().getColor(R.color.color999999));
        xAxis.setTextSize(12.0f);
        xAxis.setAxisLineColor(getContext().getColor(R.color.colordddddd));
        xAxis.setAxisLineWidth(1f);
        xAxis.setValueFormatter(new MonthAxisValueFormatter());
        //获取左侧y轴
        YAxis leftYAxis = barChart.getAxisLeft();
        //label显示位置
        leftYAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        //绘制左Y轴坐标的轴线
        leftYAxis.setDrawAxisLine(true);
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setDrawLabels(true);
        leftYAxis.setTextColor(getContext().getColor(R.color.color999999));
        leftYAxis.setTextSize(10.0f);
        leftYAxis.setAxisLineColor(getContext().getColor(R.color.colordddddd));
        leftYAxis.setAxisLineWidth(1.0f);
        leftYAxis.setGridColor(getContext().getColor(R.color.colorf5f5f5));
        leftYAxis.setGridLineWidth(1.0f);
        // The y axis starts at zero with no headroom above the tallest bar and aims for five
        // labels, formatted with zero decimal places so they read as whole numbers.
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setLabelCount(5);
        leftYAxis.setSpaceTop(0.0f);
        leftYAxis.setValueFormatter(new DefaultAxisValueFormatter(0));
    }

    // 月份跨年时后续月份加12，保证x值递增
    private ArrayList<BarEntry> dateTrim(ArrayList<BarEntry> data) {
        // Starting at -1 means the first entry is never shifted. Example: x values 11, 12, 1, 2
        // become 11, 12, 13, 14, because 1 is below 12 and 2 is below the updated 13. Entries are
        // changed in place, and the same list is returned.
        float lastX = -1;
        for (int i = 0; i < data.size(); i++) {
            float x = data.get(i).getX();
            if (x < lastX) {
                data.get(i).setX(x + 12);
                x += 12;
            }
            lastX = x;
        }
        return data;
    }

    /**
     * Entries should arrive in month order, and the caller's own BarEntry objects are modified by
     * dateTrim.
     */
    public void setData(ArrayList<BarEntry> data) {
        ArrayList<BarEntry> datas = dateTrim(data);
        // On the first call, or when the chart holds no data set, this builds the data set and its
        // styling; later calls reuse data set zero, which keeps its colors and bar width.
        if (barChart.getData() == null || barChart.getData().getDataSetCount() <= 0) {
            BarDataSet barDataSet = new BarDataSet(datas, "");
            barDataSet.setDrawIcons(false);
            // The two colors are applied to bars in turn, alternating along the x axis.
            barDataSet.setColors(new int[]{getContext().getColor(R.color.color03d5a8), getContext().getColor(R.color.color04a7ec)});
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet); // add the datasets
            //配置数据
            BarData barData = new BarData(dataSets);
            //是否显示数据
            barData.setDrawValues(false);
            //设置柱子宽度比例
            barData.setBarWidth(0.5f);
            barData.notifyDataChanged();

            barChart.setData(barData);
            barChart.invalidate();
        } else {
            BarDataSet barDataSet = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            barDataSet.setValues(datas);
            // Both the data and the chart are notified so that the data's minimum and maximum and
            // the axis ranges are recomputed before invalidate redraws.
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
            barChart.invalidate();
        }
    }
}
