// Stand-in for MPAndroidChart's BarChart: a plain View that draws bars, axes and labels; no gestures.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {
    private BarData mData;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private boolean drawGridBackground = true;
    private boolean drawBorders = false;
    private int maxVisibleValueCount = 100;
    private float extraBottomOffset = 0f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getData() {
        return mData;
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    /**
     * Call after the data changed; the chart is drawn again from it.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /**
     * Values are written above the bars only while there are at most this many entries.
     */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /**
     * Extra space below the chart, in dp.
     */
    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    // The stand-in logs nothing and has no touch, drag, zoom or highlight: these switches have
    // nothing to turn off.
    public void setLogEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        // A data object with zero entries also gets the no-data text here; MPAndroidChart shows
        // that text only when the data is null, and otherwise draws the empty axes.
        if (mData == null || mData.getEntryCount() == 0) {
            paint.setColor(noDataTextColor);
            paint.setTextSize(12 * dp);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float[] leftRange = yRange(axisLeft);
        float[] rightRange = yRange(axisRight);
        float[] leftLabels = yLabels(axisLeft, leftRange);
        float[] rightLabels = yLabels(axisRight, rightRange);
        float pad = 8 * dp;
        RectF c = new RectF(pad, pad, getWidth() - pad, getHeight() - pad - extraBottomOffset * dp);
        c.left += labelWidth(axisLeft, leftLabels, dp);
        c.right -= labelWidth(axisRight, rightLabels, dp);
        float xLabelHeight = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? textHeight(xAxis, dp) + 4 * dp : 0;
        if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            c.bottom -= xLabelHeight;
        } else {
            c.top += xLabelHeight;
        }
        if (c.width() <= 0 || c.height() <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(c, paint);
        }
        drawYAxis(canvas, axisLeft, leftRange, leftLabels, c, true, dp);
        drawYAxis(canvas, axisRight, rightRange, rightLabels, c, false, dp);

        float half = mData.getBarWidth() / 2f;
        float xLo = mData.getXMin() - half;
        float xSpan = Math.max(mData.getXMax() + half - xLo, 1e-6f);
        // Values show while the entry count is at most maxVisibleValueCount; MPAndroidChart
        // requires the count to be below that limit times the zoom scale, so a count equal to the
        // limit hides them there.
        boolean drawValues = mData.isDrawValuesEnabled() && mData.getEntryCount() <= maxVisibleValueCount;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = c.left + (e.getX() - half - xLo) / xSpan * c.width();
                float right = c.left + (e.getX() + half - xLo) / xSpan * c.width();
                // Bars of every data set are scaled against the left axis range; MPAndroidChart
                // scales each set against the axis it depends on.
                float top = toY(e.getY(), leftRange, c);
                float base = toY(Math.max(leftRange[0], Math.min(0f, leftRange[1])), leftRange, c);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, base), right, Math.max(top, base), paint);
                float mid = (left + right) / 2f;
                if (drawValues) {
                    // Value labels take the left axis' formatter, text colour and size;
                    // MPAndroidChart takes these from each data set instead.
                    setText(axisLeft, dp, Paint.Align.CENTER);
                    canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(e.getY()), mid, Math.min(top, base) - 2 * dp, paint);
                }
                // One x label is drawn per entry at that entry's x, and again for each data set;
                // MPAndroidChart places x labels at evenly stepped axis values instead.
                if (xLabelHeight > 0) {
                    setText(xAxis, dp, Paint.Align.CENTER);
                    float baseline = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                            ? c.bottom + 4 * dp - paint.getFontMetrics().ascent : c.top - 4 * dp - paint.getFontMetrics().descent;
                    canvas.drawText(xAxis.getValueFormatter().getAxisLabel(e.getX(), xAxis), mid, baseline, paint);
                }
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? c.bottom : c.top;
            line(canvas, xAxis.getAxisLineColor(), xAxis.getAxisLineWidth() * dp, c.left, y, c.right, y);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp);
            paint.setColor(Color.BLACK);
            canvas.drawRect(c, paint);
        }
    }

    /**
     * {min, max} of a y axis: the data range widened to include 0, with the axis' fixed minimum
     * and its space on top.
     */
    private float[] yRange(YAxis axis) {
        float min = axis.getFixedAxisMinimum() != null ? axis.getFixedAxisMinimum() : Math.min(0f, mData.getYMin());
        float max = Math.max(0f, mData.getYMax());
        max += (max - min) * axis.getSpaceTop() / 100f;
        if (max <= min) {
            max = min + 1f;
        }
        return new float[]{min, max};
    }

    /**
     * About labelCount values at a round step (1, 2 or 5 times a power of ten) inside the range.
     */
    private float[] yLabels(YAxis axis, float[] range) {
        double raw = (range[1] - range[0]) / axis.getLabelCount();
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = raw / magnitude <= 1 ? magnitude : raw / magnitude <= 2 ? 2 * magnitude
                : raw / magnitude <= 5 ? 5 * magnitude : 10 * magnitude;
        double first = Math.ceil(range[0] / step) * step;
        int count = (int) Math.floor((range[1] - first) / step + 1e-6) + 1;
        float[] values = new float[Math.max(count, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }

    private float labelWidth(YAxis axis, float[] labels, float dp) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled() || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            return 0;
        }
        setText(axis, dp, Paint.Align.LEFT);
        float width = 0;
        for (float v : labels) {
            width = Math.max(width, paint.measureText(axis.getValueFormatter().getAxisLabel(v, axis)));
        }
        return width + 4 * dp;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, float[] labels, RectF c, boolean left, float dp) {
        if (!axis.isEnabled()) {
            return;
        }
        for (float v : labels) {
            float y = toY(v, range, c);
            if (axis.isDrawGridLinesEnabled()) {
                line(canvas, axis.getGridColor(), axis.getGridLineWidth() * dp, c.left, y, c.right, y);
            }
            if (axis.isDrawLabelsEnabled()) {
                boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
                setText(axis, dp, left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = left ? (outside ? c.left - 4 * dp : c.left + 4 * dp) : (outside ? c.right + 4 * dp : c.right - 4 * dp);
                canvas.drawText(axis.getValueFormatter().getAxisLabel(v, axis), x, y + textHeight(axis, dp) / 3f, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            float x = left ? c.left : c.right;
            line(canvas, axis.getAxisLineColor(), axis.getAxisLineWidth() * dp, x, c.top, x, c.bottom);
        }
    }

    private float toY(float value, float[] range, RectF c) {
        return c.bottom - (value - range[0]) / (range[1] - range[0]) * c.height();
    }

    private void setText(AxisBase axis, float dp, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTextSize(axis.getTextSize() * dp);
        paint.setTextAlign(align);
    }

    private float textHeight(AxisBase axis, float dp) {
        paint.setTextSize(axis.getTextSize() * dp);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private void line(Canvas canvas, int color, float width, float x1, float y1, float x2, float y2) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        canvas.drawLine(x1, y1, x2, y2, paint);
    }
}
