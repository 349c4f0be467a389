package com.solnenia.edumanager.ui.view.index;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * 首页图表x轴：月份
 */
public class MonthAxisValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        // dateTrim adds 12 after a year wrap, so 13 is 1月 of the next year.
        return ((int) value - 1) % 12 + 1 + "月";
    }
}
