package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.DecimalFormat;

/**
 * MPAndroidChart 3.0.x API stand-in: a chart with an x axis and a left and right y axis, drawn
 * plainly: the axis lines, grid lines and labels (through the axes' formatters), the data (drawn
 * by the subclass), the marker at the selected value and a legend row. A tap selects the value
 * nearest in x and tells the listener; a tap with no data selects nothing. Dragging, zooming and
 * the visible range are kept as settings only: the whole x range is shown.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> {

    private static final DecimalFormat DEFAULT_FORMAT = new DecimalFormat("#.#");

    protected final YAxis mAxisLeft = new YAxis();
    /**
     * Kept only: the right axis is never drawn here and its settings do not affect the range,
     * while the library draws it by default.
     */
    protected final YAxis mAxisRight = new YAxis();
    protected final RectF mContent = new RectF();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mXMin;
    protected float mXMax;
    protected float mYMin;
    protected float mYMax;
    private boolean mDragXEnabled = true;
    private boolean mDragYEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    /**
     * Starts on here; in the library the grid background starts off.
     */
    private boolean mDrawGridBackground = true;
    private float mVisibleXRangeMaximum = Float.NaN;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public boolean isDragXEnabled() {
        return mDragXEnabled;
    }

    public void setDragXEnabled(boolean enabled) {
        mDragXEnabled = enabled;
    }

    public boolean isDragYEnabled() {
        return mDragYEnabled;
    }

    public void setDragYEnabled(boolean enabled) {
        mDragYEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** On: the area behind the data is filled light grey. */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
    }

    /** How far (x units) the data reaches beyond its first and last x, e.g. half a bar. */
    protected float dataXPadding() {
        return 0f;
    }

    /** Whether the y range must include 0 (bars grow from 0). */
    protected boolean startsAtZero() {
        return false;
    }

    protected abstract void drawData(Canvas canvas);

    protected float px(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    protected float py(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private boolean hasData() {
        if (mData == null) {
            return false;
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            if (mData.getDataSetByIndex(i).getEntryCount() > 0) {
                return true;
            }
        }
        return false;
    }

    private void calcRanges() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float yMin = startsAtZero() ? 0f : Float.MAX_VALUE;
        float yMax = startsAtZero() ? 0f : -Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        mXMin = Float.isNaN(mXAxis.getAxisMinimum())
                ? xMin - dataXPadding() - mXAxis.getSpaceMin() : mXAxis.getAxisMinimum();
        mXMax = Float.isNaN(mXAxis.getAxisMaximum()) ? xMax + dataXPadding() : mXAxis.getAxisMaximum();
        if (mXMax <= mXMin) {
            mXMax = mXMin + 1f;
        }
        float range = Math.max(yMax - yMin, 1f);
        mYMin = Float.isNaN(mAxisLeft.getAxisMinimum())
                ? yMin - range * mAxisLeft.getSpaceBottom() / 100f : mAxisLeft.getAxisMinimum();
        mYMax = Float.isNaN(mAxisLeft.getAxisMaximum())
                ? yMax + range * mAxisLeft.getSpaceTop() / 100f : mAxisLeft.getAxisMaximum();
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1f;
        }
    }

    private String label(AxisBase axis, float value) {
        return axis.getValueFormatter() != null
                ? axis.getValueFormatter().getFormattedValue(value, axis) : DEFAULT_FORMAT.format(value);
    }

    private void textStyle(AxisBase component) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(component.getTextColor());
        mPaint.setTextSize(dp(component.getTextSize()));
        mPaint.setTypeface(component.getTypeface());
    }

    /**
     * Here TOP_INSIDE puts labels above the content as TOP does, and every other position,
     * BOTH_SIDED included, puts them below it; the library draws the inside positions within the
     * content and BOTH_SIDED on both edges.
     */
    private boolean xLabelsAtTop() {
        return mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        calcRanges();
        boolean showX = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        boolean showY = mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled();
        textStyle(mXAxis);
        float xLabelHeight = showX ? mPaint.getFontSpacing() + dp(mXAxis.getYOffset()) : 0f;
        textStyle(mAxisLeft);
        float yLabelWidth = 0f;
        if (showY) {
            for (int i = 0; i < mAxisLeft.getLabelCount(); i++) {
                yLabelWidth = Math.max(yLabelWidth, mPaint.measureText(label(mAxisLeft, yLabelValue(i))));
            }
            yLabelWidth += dp(mAxisLeft.getXOffset());
        }
        float legendHeight = legendShown() ? dp(Math.max(mLegend.getFormSize(), mLegend.getTextSize()))
                + dp(mLegend.getYOffset()) * 2 : 0f;
        mContent.set(getPaddingLeft() + yLabelWidth + dp(4),
                getPaddingTop() + dp(8) + (xLabelsAtTop() ? xLabelHeight : 0f),
                getWidth() - getPaddingRight() - dp(8),
                getHeight() - getPaddingBottom() - dp(mExtraBottomOffset) - legendHeight
                        - (xLabelsAtTop() ? 0f : xLabelHeight));
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        if (isDrawGridBackgroundOn()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxis(canvas, showY);
        drawXAxis(canvas, showX);
        int saveId = canvas.save();
        canvas.clipRect(mContent);
        // No value texts are drawn over the data here, while the library draws each entry's value
        // by default.
        drawData(canvas);
        canvas.restoreToCount(saveId);
        drawMarker(canvas);
        // The legend is always one unwrapped row at the bottom here; the library places it by its
        // vertical alignment and orientation and can wrap it.
        if (legendShown()) {
            drawLegend(canvas, getHeight() - getPaddingBottom() - legendHeight / 2f);
        }
    }

    private boolean isDrawGridBackgroundOn() {
        return mDrawGridBackground;
    }

    /**
     * Labels sit at evenly spaced, unrounded values from the bottom of the range to its top, e.g.
     * 5 labels over 0 to 10 give 0, 2.5, 5, 7.5 and 10; the library picks rounded steps.
     */
    private float yLabelValue(int i) {
        int n = mAxisLeft.getLabelCount();
        return mYMin + (mYMax - mYMin) * i / (n - 1);
    }

    private void drawYAxis(Canvas canvas, boolean showLabels) {
        if (!mAxisLeft.isEnabled()) {
            return;
        }
        int n = mAxisLeft.getLabelCount();
        mAxisLeft.mEntryCount = n;
        for (int i = 0; i < n; i++) {
            float value = yLabelValue(i);
            float y = py(value);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(0.5f));
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            if (showLabels) {
                textStyle(mAxisLeft);
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label(mAxisLeft, value), mContent.left - dp(mAxisLeft.getXOffset()),
                        y + mPaint.getTextSize() / 3f, mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        mPaint.setColor(mAxisLeft.getAxisLineColor());
        canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
    }

    private void drawXAxis(Canvas canvas, boolean showLabels) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        // The step is the granularity itself or the range over the label count, unrounded, unlike
        // the library's rounded intervals.
        float step = mXAxis.isGranularityEnabled() && mXAxis.getGranularity() > 0
                ? mXAxis.getGranularity()
                : Math.max((mXMax - mXMin) / mXAxis.getLabelCount(), 1e-3f);
        float shift = mXAxis.isCenterAxisLabelsEnabled() ? step / 2f : 0f;
        int count = 0;
        float first = (float) Math.ceil((mXMin - shift) / step) * step;
        for (float value = first; value + shift <= mXMax + 1e-4f && count < 100; value += step, count++) {
            float x = px(value + shift);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(0.5f));
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            if (showLabels) {
                textStyle(mXAxis);
                mPaint.setTextAlign(Paint.Align.CENTER);
                float y = xLabelsAtTop() ? mContent.top - dp(mXAxis.getYOffset())
                        : mContent.bottom + dp(mXAxis.getYOffset()) + mPaint.getTextSize();
                canvas.drawText(label(mXAxis, value), x, y, mPaint);
            }
        }
        mXAxis.mEntryCount = count;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        mPaint.setColor(mXAxis.getAxisLineColor());
        float y = xLabelsAtTop() ? mContent.top : mContent.bottom;
        canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
    }

    private void drawMarker(Canvas canvas) {
        if (mMarker == null || mHighlight == null) {
            return;
        }
        Entry e = selectedEntry();
        if (e == null) {
            return;
        }
        mMarker.refreshContent(e, mHighlight);
        mMarker.draw(canvas, px(e.getX()), py(e.getY()));
    }

    private Entry selectedEntry() {
        if (mHighlight.getDataSetIndex() >= mData.getDataSetCount()) {
            return null;
        }
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        for (int j = 0; j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            if (e.getX() == mHighlight.getX() && e.getY() == mHighlight.getY()) {
                return e;
            }
        }
        return null;
    }

    /**
     * Form NONE hides the whole legend here; in the library it only drops the form and its space,
     * and the labels are still drawn.
     */
    private boolean legendShown() {
        return mLegend.isEnabled() && mLegend.getForm() != Legend.LegendForm.NONE;
    }

    private void drawLegend(Canvas canvas, float centerY) {
        mPaint.setTextSize(dp(mLegend.getTextSize()));
        mPaint.setTypeface(mLegend.getTypeface());
        mPaint.setTextAlign(Paint.Align.LEFT);
        float total = 0f;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            total += legendEntryWidth(mData.getDataSetByIndex(i));
        }
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER:
                x = (getWidth() - total) / 2f;
                break;
            case RIGHT:
                x = getWidth() - getPaddingRight() - dp(mLegend.getXOffset()) - total;
                break;
            default:
                x = getPaddingLeft() + dp(mLegend.getXOffset());
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            float form = dp(formSize(set));
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                canvas.drawRect(x, centerY - dp(1.5f), x + form, centerY + dp(1.5f), mPaint);
            } else if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2f, centerY, form / 2f, mPaint);
            } else if (mLegend.getForm() != Legend.LegendForm.EMPTY) {
                canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, mPaint);
            }
            mPaint.setColor(mLegend.getTextColor());
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x + form + dp(mLegend.getFormToTextSpace()),
                    centerY + mPaint.getTextSize() / 3f, mPaint);
            x += legendEntryWidth(set);
        }
    }

    private float formSize(IDataSet<? extends Entry> set) {
        return Float.isNaN(set.getFormSize()) ? mLegend.getFormSize() : set.getFormSize();
    }

    private float legendEntryWidth(IDataSet<? extends Entry> set) {
        String label = set.getLabel() == null ? "" : set.getLabel();
        return dp(formSize(set)) + dp(mLegend.getFormToTextSpace()) + mPaint.measureText(label)
                + dp(mLegend.getXEntrySpace());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled) {
            return false;
        }
        // Any finger lift selects here, including the end of a drag, while the library selects
        // only on a single tap.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            select(event.getX());
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Only the x distance counts here, and tapping the selected value again keeps it selected; the
     * library also weighs the y distance and clears the selection on a second tap of the same
     * value.
     */
    private void select(float touchX) {
        Highlight found = null;
        Entry foundEntry = null;
        float best = Float.MAX_VALUE;
        if (hasData() && mContent.width() > 0) {
            for (int i = 0; i < mData.getDataSetCount(); i++) {
                IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
                for (int j = 0; j < set.getEntryCount(); j++) {
                    Entry e = set.getEntryForIndex(j);
                    float distance = Math.abs(px(e.getX()) - touchX);
                    if (distance < best) {
                        best = distance;
                        found = new Highlight(e.getX(), e.getY(), i);
                        foundEntry = e;
                    }
                }
            }
        }
        mHighlight = found;
        invalidate();
        if (mSelectionListener == null) {
            return;
        }
        if (found == null) {
            mSelectionListener.onNothingSelected();
        } else {
            mSelectionListener.onValueSelected(foundEntry, found);
        }
    }
}
