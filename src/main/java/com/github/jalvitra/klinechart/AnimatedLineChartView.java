/*
 * Draws an animated, smoothed price line from JSON points. It also draws a dashed five-level price
 * grid with labels on the right, an optional target-price line with a tag, a pulsing dot on the
 * newest point, and a crosshair tooltip on tap or long press. setData replaces the points.
 * computeYRange then derives a rounded price scale and the y range to reach. buildLinePath turns
 * the points into the stroked path. Scroll-in, y-range easing and the ripple all share one
 * Choreographer callback, which advances whichever flags are on and reposts itself until all are
 * off. Geometry is recomputed from the view size on each call, and the path and dot positions are
 * kept relative to the line area's top.
 */
package com.github.jalvitra.klinechart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnimatedLineChartView extends View {

    /**
     * Immutable price/timestamp pair. The tooltip reads the timestamp as seconds since the epoch
     * and multiplies it by 1000 before formatting.
     */
    private static class LineChartDataPoint {
        final double price;
        final double timestamp;
        LineChartDataPoint(double price, double timestamp) {
            this.price = price;
            this.timestamp = timestamp;
        }
    }

    /**
     * Colors are kept as hex strings and re-parsed with parseColor when drawing. An empty or
     * unparseable value shows as gray.
     */
    private String lineColorHex = "#00C853";
    private float chartLineWidthDp = 2f;
    /**
     * Length of the scroll-in animation in seconds. updateScrollAnimation reads it on every frame.
     */
    private double animationDuration = 1.8;
    /**
     * Number of newest points that fit across the line area; spacing is width / (visibleCount -
     * 1). Only these points feed the y range and tap selection.
     */
    private int visibleCount = 60;
    /**
     * Fraction of the visible price range added above and below before the scale is rounded. The
     * setter clamps it to 0..0.45.
     */
    private double yPaddingRatio = 0.05;
    /**
     * Width in dp kept free at the right for price labels. The chart area runs from x = 0 to the
     * view width minus this.
     */
    private float rightPaddingDp = 56f;
    /**
     * Extra gap in dp between the newest point and the chart area's right edge.
     */
    private float rightContentMarginDp = 24f;
    private String itemIconUrlString = "";
    private String textColorHex = "#666666";
    private String gridColorHex = "#E0E0E0";
    private boolean showTooltip = true;

    /**
     * The target line is drawn only when this is above zero and there is data.
     */
    private double targetPriceValue = 0;
    private String targetLineColorHex = "#FFFFFF";
    private String targetLabelBackgroundColorHex = "#3A3A3D";
    private String targetLabelTextColorHex = "#F7F7FA";

    private static final float TOOLTIP_AREA_HEIGHT_DP = 56f;
    private static final float BOTTOM_AREA_HEIGHT_DP = 16f;
    private static final double Y_RANGE_ANIM_DURATION_SEC = 0.25;

    /**
     * When false, touches are not consumed, and chartRectHeight no longer subtracts the tooltip
     * band.
     */
    private boolean selectionEnabled = true;

    private final List<LineChartDataPoint> dataPoints = new ArrayList<>();
    /**
     * Timestamp of the last point from the previous setData. It starts at 0, so the first load
     * never animates.
     */
    private double lastTimestamp = 0;

    private float density;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tooltipBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tooltipBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint priceLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint timeLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();

    /**
     * Scroll-in progress from 0 to 1. At 1 the line is settled; below 1 the newest segment is only
     * partly drawn.
     */
    private float animProgress = 1f;
    private long animStartTimeNanos = 0;
    private boolean isScrollAnimRunning = false;

    /**
     * targetY* is the rounded range from the data. currentY* is the range yForPrice actually maps
     * with, and it is eased toward the target.
     */
    private double targetYMin = 0, targetYMax = 0;
    private double currentYMin = 0, currentYMax = 0;

    /**
     * Five scale levels and their step from the last computeYRange, drawn as grid lines in onDraw.
     */
    private float[] cachedScaleValues = new float[0];
    private float cachedScaleStep = 0;

    private long yRangeAnimStartTimeNanos = 0;
    private double yRangeAnimFromMin = 0, yRangeAnimFromMax = 0;
    private boolean isYRangeAnimRunning = false;

    /**
     * Ripple cycle position from 0 to 1. It wraps every 1.2 seconds in updateRipple.
     */
    private float ripplePhase = 0;
    private boolean isRippleRunning = false;
    private long lastFrameTimeNanos = 0;
    /**
     * Dot centre relative to the line area's top. During scroll-in it follows the tip of the
     * partly drawn last segment.
     */
    private float latestPointCenterX = 0, latestPointCenterY = 0;

    /**
     * Index into dataPoints for the tooltip; null means nothing is selected. It stays set after
     * the finger lifts until the next tap.
     */
    private Integer selectedIndex = null;
    private boolean isLongPressing = false;
    private GestureDetector gestureDetector;

    private Bitmap itemIconBitmap = null;
    /**
     * Bumped on every icon request. A download is applied only if its captured value still
     * matches, so older, slower responses are dropped.
     */
    private long itemIconSeq = 0;
    /**
     * Keeps a second frame callback from being registered while one is already reposting itself.
     */
    private boolean frameCallbackActive = false;
    private Choreographer.FrameCallback frameCallback;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private float tooltipAreaHeightDp = TOOLTIP_AREA_HEIGHT_DP;

    public AnimatedLineChartView(Context context) {
        super(context);
        init();
    }

    public AnimatedLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimatedLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * density must be read first, because every dp() call below scales by it.
     */
    private void init() {
        density = getResources().getDisplayMetrics().density;

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(chartLineWidthDp));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setColor(parseColor(lineColorHex));

        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(dp(0.5f));
        gridPaint.setColor(parseColor(gridColorHex));

        textPaint.setTextSize(dp(11f));
        textPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        textPaint.setColor(parseColor(textColorHex));

        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dotPaint.setStrokeWidth(dp(2f));

        ripplePaint.setStyle(Paint.Style.STROKE);
        ripplePaint.setStrokeWidth(dp(1.5f));

        tooltipBgPaint.setStyle(Paint.Style.FILL);
        tooltipBgPaint.setColor(Color.WHITE);

        tooltipBorderPaint.setStyle(Paint.Style.STROKE);
        tooltipBorderPaint.setStrokeWidth(dp(0.5f));

        priceLabelPaint.setTextSize(dp(14f));
        priceLabelPaint.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        priceLabelPaint.setAntiAlias(true);

        timeLabelPaint.setTextSize(dp(11f));
        timeLabelPaint.setTypeface(Typeface.DEFAULT);
        timeLabelPaint.setAntiAlias(true);

        // onDown returns true so the detector keeps receiving the rest of the gesture and can
        // report taps and long presses.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (!showTooltip) return;
                isLongPressing = true;
                // Stops the parent from stealing the following moves, so dragging moves the
                // crosshair instead of scrolling a container.
                getParent().requestDisallowInterceptTouchEvent(true);
                handleCrosshairMove(e.getX(), e.getY());
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                handleTap(e.getX(), e.getY());
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(true);
    }

    /**
     * Converts dp to pixels, for example 2 dp at density 3 gives 6 px.
     */
    private float dp(float value) {
        return value * density;
    }

    /**
     * A null value is ignored. The hex is kept because drawLatestPointAndRipple and the tooltip
     * re-parse it on every draw.
     */
    public void setLineColor(String hex) {
        if (hex == null) return;
        lineColorHex = hex;
        linePaint.setColor(parseColor(hex));
        invalidate();
    }

    /**
     * Width is in dp. It also grows the latest-point dot, whose radius is the line width plus 3
     * dp, with a minimum of 5 dp.
     */
    public void setChartLineWidth(float width) {
        chartLineWidthDp = width;
        linePaint.setStrokeWidth(dp(width));
        invalidate();
    }

    public void setAnimationDuration(double duration) {
        animationDuration = duration;
    }

    /**
     * The visible window sets both the y range and the spacing, so the range is recomputed
     * (possibly starting a y-range ease) and the path is rebuilt at the current progress.
     */
    public void setVisibleCount(int count) {
        visibleCount = count;
        if (!dataPoints.isEmpty()) {
            computeYRange();
            buildLinePath(animProgress);
        }
        invalidate();
    }

    public void setYPaddingRatio(double ratio) {
        // For example, 0.6 becomes 0.45 and -1 becomes 0.
        yPaddingRatio = Math.max(0, Math.min(ratio, 0.45));
        if (!dataPoints.isEmpty()) {
            computeYRange();
            buildLinePath(animProgress);
        }
        invalidate();
    }

    /**
     * Both selection and tooltip follow this flag, and any selection or long press is dropped. The
     * band height and chart top depend on these flags, so layout and redraw are requested.
     */
    public void setSelectionEnabled(boolean enabled) {
        selectionEnabled = enabled;
        showTooltip = enabled;
        if (!enabled) {
            selectedIndex = null;
            isLongPressing = false;
        }
        requestLayout();
        invalidate();
    }

    public void setRightPadding(float padding) {
        rightPaddingDp = padding;
        invalidate();
    }

    public void setRightContentMargin(float margin) {
        rightContentMarginDp = margin;
        invalidate();
    }

    public void setItemIconUrl(String url) {
        itemIconUrlString = url;
        loadItemIcon();
    }

    public void setTextColorHex(String hex) {
        if (hex == null) return;
        textColorHex = hex;
        textPaint.setColor(parseColor(hex));
        invalidate();
    }

    public void setGridColorHex(String hex) {
        if (hex == null) return;
        gridColorHex = hex;
        gridPaint.setColor(parseColor(hex));
        invalidate();
    }

    /**
     * Zero or a negative price hides the target line and its tag.
     */
    public void setTargetPrice(double price) {
        targetPriceValue = price;
        invalidate();
    }

    public void setTargetLineColor(String hex) {
        if (hex == null) return;
        targetLineColorHex = hex;
        invalidate();
    }

    public void setTargetLabelBackgroundColor(String hex) {
        if (hex == null) return;
        targetLabelBackgroundColorHex = hex;
        invalidate();
    }

    public void setTargetLabelTextColor(String hex) {
        if (hex == null) return;
        targetLabelTextColorHex = hex;
        invalidate();
    }

    public void setData(String jsonString) {
        setDataFromJSON(jsonString);
    }

    /**
     * Changes only showTooltip, not selectionEnabled. chartRectTop follows this flag while
     * chartRectHeight follows selectionEnabled.
     */
    public void setShowTooltip(boolean show) {
        showTooltip = show;
        if (!show) selectedIndex = null;
        invalidate();
    }

    /**
     * Expects a JSON array of objects with numeric "price" and "timestamp". A bad element throws
     * inside the loop before any state changes, so the catch keeps the old points shown.
     */
    private void setDataFromJSON(String jsonString) {
        if (jsonString == null || jsonString.isEmpty()) return;
        try {
            JSONArray array = new JSONArray(jsonString);
            List<LineChartDataPoint> newPoints = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                double p = obj.getDouble("price");
                double t = obj.getDouble("timestamp");
                newPoints.add(new LineChartDataPoint(p, t));
            }
            // An empty array leaves everything unchanged, including lastTimestamp.
            if (newPoints.isEmpty()) return;

            double prevLast = lastTimestamp;
            double nextLast = newPoints.get(newPoints.size() - 1).timestamp;
            lastTimestamp = nextLast;

            int prevCount = dataPoints.size();
            int nextCount = newPoints.size();

            // Same length with a newer last timestamp is treated as a sliding window and animated.
            // prevLast > 0 excludes the first load.
            boolean sameCountNewerLast = prevCount > 0
                    && prevCount == nextCount
                    && nextLast > prevLast
                    && prevLast > 0;

            // Exactly one point added whose predecessor is the old last point, within 1e-6. For
            // example, old [..., 100] and new [..., 100, 105] animates; new [..., 101, 105] does
            // not.
            boolean appendedOneLatestPoint = prevCount > 0
                    && nextCount == prevCount + 1
                    && nextLast > prevLast
                    && prevLast > 0
                    && nextCount >= 2
                    && Math.abs(newPoints.get(nextCount - 2).timestamp - prevLast) < 1e-6;

            boolean shouldAnimate = sameCountNewerLast || appendedOneLatestPoint;

            // The range must be computed before any path is built, because yForPrice maps through
            // currentYMin and currentYMax.
            dataPoints.clear();
            dataPoints.addAll(newPoints);
            computeYRange();

            if (shouldAnimate) {
                // The ripple is started in both branches; it is a no-op if already running. The
                // scroll animation rebuilds the path from progress 0.
                startRippleIfNeeded();
                startScrollAnimation();
            } else {
                startRippleIfNeeded();
                // Non-incremental data settles at once and cancels any running scroll-in, so the
                // full path and dot are placed immediately.
                animProgress = 1f;
                isScrollAnimRunning = false;
                buildLinePath(1f);
                updateLatestPointCenter();
                invalidate();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Tooltip band height in dp: the fixed band when selection is enabled, otherwise zero.
     */
    private float tooltipAreaHeightDp() {
        return selectionEnabled ? TOOLTIP_AREA_HEIGHT_DP : 0f;
    }

    /**
     * Top of the chart in view pixels: below the tooltip band when tooltips show, else at 0.
     */
    private float chartRectTop() {
        return showTooltip ? dp(TOOLTIP_AREA_HEIGHT_DP) : 0f;
    }

    private float lineVerticalInsetPx() {
        return showTooltip ? 0f : dp(32f);
    }

    private float chartRectWidth() {
        return Math.max(0f, getWidth() - dp(rightPaddingDp));
    }

    /**
     * For example, height 300 px at density 2 with selection enabled gives 300 - 112 - 32 = 156
     * px. It is floored at 0 for tiny views.
     */
    private float chartRectHeight() {
        float top = selectionEnabled ? dp(TOOLTIP_AREA_HEIGHT_DP) : 0f;
        return Math.max(0f, getHeight() - top - dp(BOTTOM_AREA_HEIGHT_DP));
    }

    private float chartRectRight() {
        return chartRectWidth();
    }

    private float chartRectBottom() {
        return chartRectTop() + chartRectHeight();
    }

    /**
     * The newest point sits at this x, leaving rightContentMarginDp before the price labels.
     */
    private float lineRectWidth() {
        return Math.max(0f, chartRectWidth() - dp(rightContentMarginDp));
    }

    private float lineRectHeight() {
        return chartRectHeight();
    }

    private float lineRectTop() {
        return chartRectTop();
    }

    private float lineRectRight() {
        return lineRectWidth();
    }

    /**
     * Finds the min and max of the visible window and pads them. The 0.01 floor gives flat data a
     * nonzero span. It then snaps to the rounded scale. Example: prices 100..110 with ratio 0.05
     * give 99.5..110.5, which the scale turns into levels 95..115, and that becomes the target
     * range.
     */
    private void computeYRange() {
        if (dataPoints.isEmpty()) return;

        int startIdx = Math.max(0, dataPoints.size() - visibleCount);
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;

        for (int i = startIdx; i < dataPoints.size(); i++) {
            double price = dataPoints.get(i).price;
            if (price < min) min = price;
            if (price > max) max = price;
        }

        double range = max - min;
        double padding = Math.max(range * yPaddingRatio, 0.01);

        double paddedMin = min - padding;
        double paddedMax = max + padding;

        PriceScaleResult result = calculatePriceScaleValues(paddedMin, paddedMax);
        cachedScaleValues = result.values;
        cachedScaleStep = result.step;

        if (result.values.length > 0) {
            paddedMin = result.values[0];
            paddedMax = result.values[result.values.length - 1];
        }

        targetYMin = paddedMin;
        targetYMax = paddedMax;

        // A near-zero current span, as on first data, jumps straight to the target. Otherwise a
        // changed target restarts the ease from wherever the current range is, even mid-animation.
        if (Math.abs(currentYMax - currentYMin) < 0.0001) {
            currentYMin = paddedMin;
            currentYMax = paddedMax;
        } else if (Math.abs(currentYMin - paddedMin) > 0.0001
                || Math.abs(currentYMax - paddedMax) > 0.0001) {
            yRangeAnimFromMin = currentYMin;
            yRangeAnimFromMax = currentYMax;
            yRangeAnimStartTimeNanos = System.nanoTime();
            isYRangeAnimRunning = true;
            startFrameCallbackIfNeeded();
        }
    }

    /**
     * For example, 600 px with visibleCount 60 gives about 10.17 px between points. A count of 1
     * or less divides by 1.
     */
    private float getPointSpacing() {
        return lineRectWidth() / Math.max(visibleCount - 1, 1);
    }

    /**
     * The last index lands at lineRectWidth plus the offset, and each earlier index is one spacing
     * further left. Points older than the window fall at negative x.
     */
    private float xForIndex(int index, float xOffset) {
        int baseIndex = index - (dataPoints.size() - 1);
        return lineRectWidth() + baseIndex * getPointSpacing() + xOffset;
    }

    /**
     * Returns y relative to the line area's top. currentYMax maps to the inset and currentYMin to
     * inset + usableHeight. For example, range 95..115 with height 200 and no inset puts 110 at
     * 50. A degenerate range or height returns the middle.
     */
    private float yForPrice(double price) {
        double rangeY = currentYMax - currentYMin;
        float inset = lineVerticalInsetPx();
        float usableHeight = lineRectHeight() - inset * 2f;
        if (rangeY < 0.0001 || usableHeight <= 0) {
            return lineRectHeight() / 2f;
        }
        double ratio = 1.0 - ((price - currentYMin) / rangeY);
        return inset + usableHeight * (float) ratio;
    }

    private float pointXAt(int index, float xOffset) {
        return xForIndex(index, xOffset);
    }

    private float pointYAt(int index) {
        return yForPrice(dataPoints.get(index).price);
    }

    private void updateYRangeAnimation() {
        long now = System.nanoTime();
        // Elapsed seconds divided by 0.25 s, capped at 1.
        float t = (float) ((now - yRangeAnimStartTimeNanos) / 1_000_000_000.0 / Y_RANGE_ANIM_DURATION_SEC);
        t = Math.min(t, 1f);

        // Quadratic ease-out; for example, t = 0.5 gives 0.75 of the way.
        float easeT = 1f - (1f - t) * (1f - t);

        currentYMin = yRangeAnimFromMin + (targetYMin - yRangeAnimFromMin) * easeT;
        currentYMax = yRangeAnimFromMax + (targetYMax - yRangeAnimFromMax) * easeT;

        if (!dataPoints.isEmpty()) {
            // The y mapping changed, so the path must be rebuilt at the current scroll progress.
            buildLinePath(animProgress);
        }

        if (t >= 1f) {
            // Snaps exactly to the target so leftover float error cannot trigger another ease in
            // computeYRange.
            currentYMin = targetYMin;
            currentYMax = targetYMax;
            isYRangeAnimRunning = false;
        }
    }

    // Splits a cubic Bezier at t and returns the control points and end point of the [0, t] part.
    private static float[] splitBezierFirstPart(
            float p0x, float p0y,
            float c1x, float c1y,
            float c2x, float c2y,
            float p1x, float p1y,
            float t
    ) {
        // De Casteljau: three rounds of interpolation at t. p01, q0 and r0 become the cut curve's
        // two controls and its end, which is the full curve's point at t. For example, on a
        // straight curve 0, 1, 2, 3 at t = 0.5, r0 is 1.5.
        float p01x = lerp(p0x, c1x, t);
        float p01y = lerp(p0y, c1y, t);
        float p12x = lerp(c1x, c2x, t);
        float p12y = lerp(c1y, c2y, t);
        float p23x = lerp(c2x, p1x, t);
        float p23y = lerp(c2y, p1y, t);

        float q0x = lerp(p01x, p12x, t);
        float q0y = lerp(p01y, p12y, t);
        float q1x = lerp(p12x, p23x, t);
        float q1y = lerp(p12y, p23y, t);

        float r0x = lerp(q0x, q1x, t);
        float r0y = lerp(q0y, q1y, t);

        return new float[]{p01x, p01y, q0x, q0y, r0x, r0y};
    }

    /**
     * Builds cubic segments from one point before the visible window to the last point. All points
     * are shifted right by (1 - progress) spacing, and the last segment is drawn only up to
     * progress. At progress 0 the line ends at the second-to-last point on the right edge; by 1 it
     * has slid left one spacing with the new segment complete.
     */
    private void buildLinePath(float progress) {
        linePath.reset();
        if (dataPoints.size() < 2) return;

        float spacing = getPointSpacing();
        float shift = (1f - progress) * spacing;

        int visibleStartIdx = Math.max(0, dataPoints.size() - visibleCount);
        // Starting one point before the window makes the leftmost segment enter from beyond the
        // left edge instead of starting abruptly.
        int startIndex = Math.max(0, visibleStartIdx - 1);
        int lastIndex = dataPoints.size() - 1;

        int count = dataPoints.size();
        // With visibleCount of 0 or less, startIndex lands on the last point and nothing is drawn.
        if (count - startIndex < 2) return;

        float startX = pointXAt(startIndex, shift);
        float startY = pointYAt(startIndex);
        linePath.moveTo(startX, startY);

        for (int i = startIndex + 1; i < count; i++) {
            float prevX, prevY, curX, curY, nextX, nextY, afterNextX, afterNextY;

            // At the ends the missing neighbour is clamped: the first segment uses startIndex as
            // its previous point and the last uses its own end as after-next.
            if (i - 2 >= startIndex) {
                prevX = pointXAt(i - 2, shift);
                prevY = pointYAt(i - 2);
            } else {
                prevX = pointXAt(startIndex, shift);
                prevY = pointYAt(startIndex);
            }

            curX = pointXAt(i - 1, shift);
            curY = pointYAt(i - 1);

            nextX = pointXAt(i, shift);
            nextY = pointYAt(i);

            if (i + 1 < count) {
                afterNextX = pointXAt(i + 1, shift);
                afterNextY = pointYAt(i + 1);
            } else {
                afterNextX = nextX;
                afterNextY = nextY;
            }

            // Catmull-Rom style control points
            float c1x = curX + (nextX - prevX) / 6f;
            float c1y = curY + (nextY - prevY) / 6f;
            // For example, prev 90, cur 100, next 110 and afterNext 120 give c1x ≈ 103.3 and c2x ≈
            // 106.7, so evenly spaced points get controls at thirds.
            float c2x = nextX - (afterNextX - curX) / 6f;
            float c2y = nextY - (afterNextY - curY) / 6f;

            // While scrolling in, only the first progress fraction of the last segment is
            // appended. At progress 0 it is skipped entirely.
            if (i == lastIndex && progress < 1f) {
                if (progress > 0f) {
                    float[] split = splitBezierFirstPart(
                            curX, curY,
                            c1x, c1y,
                            c2x, c2y,
                            nextX, nextY,
                            progress
                    );

                    linePath.cubicTo(split[0], split[1], split[2], split[3], split[4], split[5]);
                }
            } else {
                linePath.cubicTo(c1x, c1y, c2x, c2y, nextX, nextY);
            }
        }
    }

    /**
     * Places the pulsing dot. Once settled, or with a single point, it sits on the last point with
     * no shift. Otherwise it recomputes buildLinePath's last segment at the same shift and takes
     * the end of its cut part, so the dot rides the growing tip.
     */
    private void updateLatestPointCenter() {
        if (dataPoints.isEmpty()) {
            latestPointCenterX = 0;
            latestPointCenterY = 0;
            return;
        }

        int lastIndex = dataPoints.size() - 1;
        if (animProgress >= 1f || lastIndex == 0) {
            latestPointCenterX = pointXAt(lastIndex, 0f);
            latestPointCenterY = pointYAt(lastIndex);
            return;
        }
        float shift = (1f - animProgress) * getPointSpacing();

        // Equals buildLinePath's startIndex for any positive visibleCount, keeping the
        // previous-point clamp identical.
        int startIndex = Math.max(0, dataPoints.size() - visibleCount - 1);
        int count = dataPoints.size();

        float prevX, prevY, curX, curY, nextX, nextY, afterNextX, afterNextY;

        if (lastIndex - 2 >= startIndex) {
            prevX = pointXAt(lastIndex - 2, shift);
            prevY = pointYAt(lastIndex - 2);
        } else {
            prevX = pointXAt(startIndex, shift);
            prevY = pointYAt(startIndex);
        }

        curX = pointXAt(lastIndex - 1, shift);
        curY = pointYAt(lastIndex - 1);
        nextX = pointXAt(lastIndex, shift);
        nextY = pointYAt(lastIndex);

        if (lastIndex + 1 < count) {
            afterNextX = pointXAt(lastIndex + 1, shift);
            afterNextY = pointYAt(lastIndex + 1);
        } else {
            afterNextX = nextX;
            afterNextY = nextY;
        }

        // Same control-point rule as buildLinePath, so the split end matches the drawn path
        // exactly.
        float c1x = curX + (nextX - prevX) / 6f;
        float c1y = curY + (nextY - prevY) / 6f;
        float c2x = nextX - (afterNextX - curX) / 6f;
        float c2y = nextY - (afterNextY - curY) / 6f;

        float[] split = splitBezierFirstPart(
                curX, curY,
                c1x, c1y,
                c2x, c2y,
                nextX, nextY,
                animProgress
        );

        latestPointCenterX = split[4];
        latestPointCenterY = split[5];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the parent handle all touches when selection is off.
        if (!selectionEnabled) return false;
        // Every event goes to the detector first, so taps and long presses are recognised before
        // the action switch.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moves track the crosshair only after a long press has begun; ordinary drags are
                // consumed without effect.
                if (isLongPressing) {
                    handleCrosshairMove(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends long-press mode and lets the parent intercept again. The selection itself
                // stays visible.
                if (isLongPressing) {
                    isLongPressing = false;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return true;
        }
        return true;
    }

    /**
     * Works as a toggle: any tap while something is selected clears it, wherever it lands.
     * Otherwise a tap inside the line area selects the nearest point.
     */
    private void handleTap(float x, float y) {
        if (!showTooltip || !selectionEnabled) return;
        if (selectedIndex != null) {
            selectedIndex = null;
            invalidate();
            return;
        }
        float top = lineRectTop();
        float right = lineRectRight();
        float bottom = top + lineRectHeight();
        if (x < 0f || x > right || y < top || y > bottom) return;
        selectNearestPoint(x);
    }

    private void handleCrosshairMove(float x, float y) {
        if (!showTooltip || !selectionEnabled) return;
        float top = lineRectTop();
        float right = lineRectRight();
        float bottom = top + lineRectHeight();
        // Positions outside the line area are ignored, leaving the last selection in place.
        if (x < 0f || x > right || y < top || y > bottom) return;
        selectNearestPoint(x);
    }

    /**
     * Searches only the visible window, using the same shift as drawing so a tap mid-animation
     * hits the point where it appears. Ties keep the earlier index. For example, with points at
     * 590 and 600, x = 585 selects the 590 one.
     */
    private void selectNearestPoint(float x) {
        if (dataPoints.isEmpty()) return;
        float shift = (1f - animProgress) * getPointSpacing();
        int startIdx = Math.max(0, dataPoints.size() - visibleCount);
        int nearest = startIdx;
        float minDist = Float.MAX_VALUE;
        for (int i = startIdx; i < dataPoints.size(); i++) {
            float px = xForIndex(i, shift);
            float dist = Math.abs(px - x);
            if (dist < minDist) {
                minDist = dist;
                nearest = i;
            }
        }
        selectedIndex = nearest;
        invalidate();
    }

    private static class PriceScaleResult {
        final float[] values;
        final float step;
        PriceScaleResult(float[] values, float step) {
            this.values = values;
            this.step = step;
        }
    }

    /**
     * Truncates to the leading digit times its power of ten, for example 4567 gives 4000 and
     * 0.0372 gives about 0.03. Zero returns 0.
     */
    private static float getFirstSignificantDigit(float value) {
        if (value == 0f) return 0f;
        float absValue = Math.abs(value);
        float magnitude = (float) Math.pow(10.0, Math.floor(Math.log10(absValue)));
        return (float) Math.floor(absValue / magnitude) * magnitude;
    }

    /**
     * Always returns five levels. A zero or negative range gives five copies of paddedMax with
     * step 0.
     */
    private static PriceScaleResult calculatePriceScaleValues(double paddedMin, double paddedMax) {
        double range = paddedMax - paddedMin;
        if (range <= 0.0) {
            float[] values = new float[5];
            for (int i = 0; i < 5; i++) {
                values[i] = (float) paddedMax;
            }
            return new PriceScaleResult(values, 0f);
        }

        // Aims at four intervals. magnitude is the largest power of ten not above the rough step.
        double roughStep = range / 4.0;
        double magnitude = Math.pow(10.0, Math.floor(Math.log10(roughStep)));
        double[] niceMultipliers = {1.0, 2.0, 5.0, 10.0, 20.0, 50.0};

        double step = 0.0;
        double scaleMin = 0.0;
        int actualLineCount = 0;

        // Pick the smallest nice step that covers the range within four intervals
        for (double multiplier : niceMultipliers) {
            // Example: 99.5..110.5 gives a rough step of 2.75 and magnitude 1. Steps 1 and 2 are
            // too small; 5 snaps to 95..115, which is 4 steps, so it is chosen.
            double candidateStep = multiplier * magnitude;
            if (candidateStep < roughStep) continue;
            double candidateMin = Math.floor(paddedMin / candidateStep) * candidateStep;
            double scaleMax = Math.ceil(paddedMax / candidateStep) * candidateStep;
            int lineCount = (int) Math.round((scaleMax - candidateMin) / candidateStep);
            if (lineCount <= 4) {
                step = candidateStep;
                scaleMin = candidateMin;
                actualLineCount = lineCount;
                break;
            }
        }

        // If no multiplier fits within four steps, the raw quarter-range step is used with no
        // snapping.
        if (step == 0.0) {
            step = roughStep;
            scaleMin = paddedMin;
            actualLineCount = 4;
        }

        // Shifts the start down by the larger half of the unused steps so five levels still span
        // the data. For example, 2 used steps gives 1 step below and 1 above, and 3 used steps
        // gives 1 below.
        double totalEmptySpace = 4 - actualLineCount;
        double paddingSteps = (totalEmptySpace - (int) (totalEmptySpace / 2.0)) * step;
        scaleMin = scaleMin - paddingSteps;

        float[] values = new float[5];
        for (int i = 0; i < 5; i++) {
            values[i] = (float) (scaleMin + step * i);
        }
        return new PriceScaleResult(values, (float) step);
    }

    /**
     * Builds a grouping pattern with the given number of decimals and truncates toward zero, using
     * the default locale's symbols. For example, 1234.5678 with 2 decimals gives "1,234.56".
     */
    private static String formatPrice(double price, int decimals) {
        StringBuilder sb = new StringBuilder("#,##0");
        if (decimals > 0) {
            sb.append(".");
            for (int i = 0; i < decimals; i++) sb.append("0");
        }
        DecimalFormat formatter = new DecimalFormat(sb.toString());
        formatter.setRoundingMode(RoundingMode.DOWN);
        return formatter.format(price);
    }

    /**
     * The step only matters when it is zero, which gives 0 decimals. Otherwise the price decides:
     * below 1 gives 4, up to 999 gives 5, and above gives 2.
     */
    private static int decimalPlacesForStep(float step, double price) {
        if (step == 0f) return 0;
        if (price < 1.0) return 4;
        if (price <= 999.0) return 5;
        return 2;
    }

    /**
     * A null or blank URL clears the icon at once. Otherwise the download runs off the main thread
     * and the bitmap comes back through mainHandler, because the view may only be changed there. A
     * failure or an undecodable image keeps the current icon, and only the latest request's bitmap
     * is applied.
     */
    private void loadItemIcon() {
        // The counter is bumped before the empty check, so clearing the URL also makes any pending
        // download stale.
        final long seq = ++itemIconSeq;
        String trimmed = itemIconUrlString != null ? itemIconUrlString.trim() : "";
        if (trimmed.isEmpty()) {
            itemIconBitmap = null;
            invalidate();
            return;
        }
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(trimmed);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                input.close();
                if (bitmap != null) {
                    mainHandler.post(() -> {
                        if (seq != itemIconSeq) return;
                        itemIconBitmap = bitmap;
                        invalidate();
                    });
                }
            } catch (Exception ignored) {
            } finally {
                // Runs on success and failure alike, releasing the connection.
                if (connection != null) connection.disconnect();
            }
        }).start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Positions depend on the view size, so the path and dot are recomputed and the ripple
        // started once data exists.
        if (!dataPoints.isEmpty()) {
            buildLinePath(animProgress);
            startRippleIfNeeded();
            updateLatestPointCenter();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float chartTop = chartRectTop();
        float chartBottom = chartRectBottom();
        float lineRight = lineRectRight();
        // Colors are re-parsed from hex on each draw, so setters only need to store the string and
        // invalidate.
        int colorText = parseColor(textColorHex);
        int colorGrid = parseColor(gridColorHex);
        boolean showTarget = targetPriceValue > 0 && !dataPoints.isEmpty();

        // Before any data, the cache is empty and the levels come from the current range directly.
        float[] scaleValues = cachedScaleValues.length > 0
                ? cachedScaleValues
                : calculatePriceScaleValues(currentYMin, currentYMax).values;
        float step = cachedScaleStep > 0 ? cachedScaleStep : calculatePriceScaleValues(currentYMin, currentYMax).step;
        // Decimals follow currentYMin, so a range starting at 95 labels with 5 decimals.
        int priceDecimals = decimalPlacesForStep(step, currentYMin);

        textPaint.setColor(colorText);
        textPaint.setTextSize(dp(11f));
        textPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        gridPaint.setColor(colorGrid);
        gridPaint.setStrokeWidth(dp(0.5f));
        gridPaint.setPathEffect(new DashPathEffect(new float[]{dp(4f), dp(4f)}, 0f));

        for (float value : scaleValues) {
            // Grid levels are fixed prices, so while the y range eases they slide along with the
            // line.
            float y = chartTop + yForPrice(value);
            canvas.drawLine(0f, y, lineRight, y, gridPaint);

            String label = "$" + formatPrice(value, priceDecimals);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float textHeight = fm.descent - fm.ascent;
            float textWidth = textPaint.measureText(label);
            // Labels are right-aligned 4 dp from the view edge and vertically centred on their
            // line; ascent is negative, hence the subtraction.
            float x = getWidth() - textWidth - dp(4f);
            float centeredY = y - textHeight / 2f - fm.ascent;
            canvas.drawText(label, x, centeredY, textPaint);
        }

        // Removes the dash that was set above, leaving gridPaint undashed between frames.
        gridPaint.setPathEffect(null);

        if (showTarget) {
            int colorTargetLine = parseColor(targetLineColorHex);
            int colorTargetLabelBg = parseColor(targetLabelBackgroundColorHex);
            int colorTargetLabelText = parseColor(targetLabelTextColorHex);

            // Targets outside the visible range are pinned to the chart edge
            float y = targetPriceValue > currentYMax
                    ? chartTop
                    : targetPriceValue < currentYMin
                    ? chartBottom
                    : chartTop + yForPrice(targetPriceValue);

            Paint targetLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            targetLinePaint.setStyle(Paint.Style.STROKE);
            targetLinePaint.setStrokeWidth(dp(0.5f));
            targetLinePaint.setColor(colorTargetLine);
            targetLinePaint.setPathEffect(new DashPathEffect(new float[]{dp(4f), dp(4f)}, 0f));
            canvas.drawLine(0f, y, lineRight, y, targetLinePaint);

            Paint targetTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            targetTextPaint.setColor(colorTargetLabelText);
            targetTextPaint.setTextSize(dp(14f));
            targetTextPaint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));

            Paint.FontMetrics fm = targetTextPaint.getFontMetrics();
            float paddingY = dp(4f);
            float paddingX = dp(10f);
            float minHeight = dp(20f);
            float targetTextWidth = targetTextPaint.measureText("Target");
            float textHeight = fm.descent - fm.ascent;
            // The arrow appears only when the target is pinned, pointing up if it lies above the
            // visible range and down if below.
            boolean showArrow = targetPriceValue > currentYMax || targetPriceValue < currentYMin;
            boolean arrowUp = targetPriceValue > currentYMax;
            float arrowSpacing = dp(6f);
            float arrowSize = dp(10f);
            float arrowHeight = dp(7f);
            // Width is padding on both sides plus the word, plus the arrow and its gap when shown.
            float labelWidth = paddingX * 2f + targetTextWidth + (showArrow ? arrowSpacing + arrowSize : 0f);
            float labelHeight = paddingY * 2f + minHeight;

            // The label ends 4 dp from the view's right edge.
            float labelLeft = getWidth() - labelWidth - dp(4f);
            float labelTop = y - labelHeight / 2f;
            // Keeps the tag inside the chart vertically. If the tag is taller than the chart, the
            // bottom clamp is applied last and wins.
            if (labelTop < chartTop) labelTop = chartTop;
            if (labelTop + labelHeight > chartBottom) labelTop = chartBottom - labelHeight;

            RectF targetLabelRect = new RectF(labelLeft, labelTop, labelLeft + labelWidth, labelTop + labelHeight);
            float cornerRadius = dp(4f);

            Paint targetBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            targetBgPaint.setStyle(Paint.Style.FILL);
            targetBgPaint.setColor(colorTargetLabelBg);
            canvas.drawRoundRect(targetLabelRect, cornerRadius, cornerRadius, targetBgPaint);

            // Centres the text within the 20 dp band that sits inside the vertical padding.
            float textY = targetLabelRect.top + paddingY + (minHeight - textHeight) / 2f - fm.ascent;
            canvas.drawText("Target", targetLabelRect.left + paddingX, textY, targetTextPaint);

            if (showArrow) {
                // Centred on the text's visual middle, then nudged 2 dp down.
                float arrowCenterY = textY + (fm.ascent + fm.descent) / 2f + dp(2f);
                float arrowX = targetLabelRect.left + paddingX + targetTextWidth + arrowSpacing;
                Path arrowPath = new Path();
                if (arrowUp) {
                    arrowPath.moveTo(arrowX + arrowSize / 2f, arrowCenterY - arrowHeight / 2f);
                    arrowPath.lineTo(arrowX, arrowCenterY + arrowHeight / 2f);
                    arrowPath.lineTo(arrowX + arrowSize, arrowCenterY + arrowHeight / 2f);
                } else {
                    arrowPath.moveTo(arrowX, arrowCenterY - arrowHeight / 2f);
                    arrowPath.lineTo(arrowX + arrowSize, arrowCenterY - arrowHeight / 2f);
                    arrowPath.lineTo(arrowX + arrowSize / 2f, arrowCenterY + arrowHeight / 2f);
                }
                arrowPath.close();
                Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                arrowPaint.setStyle(Paint.Style.FILL);
                arrowPaint.setColor(colorTargetLabelText);
                canvas.drawPath(arrowPath, arrowPaint);
            }
        }

        if (!dataPoints.isEmpty() && !linePath.isEmpty()) {
            canvas.save();
            // The path is in line-area coordinates, so the canvas is shifted down to the line
            // area's top before stroking.
            canvas.translate(0f, lineRectTop());
            canvas.drawPath(linePath, linePaint);
            canvas.restore();
        }

        if (!dataPoints.isEmpty()) {
            drawLatestPointAndRipple(canvas);
        }

        // The index is bounds-checked because a later setData may have shortened the list.
        if (showTooltip && selectedIndex != null && selectedIndex >= 0 && selectedIndex < dataPoints.size()) {
            drawCrosshairAndTooltip(canvas, selectedIndex);
        }
    }

    private void drawLatestPointAndRipple(Canvas canvas) {
        if (dataPoints.isEmpty()) return;
        float cy = lineRectTop() + latestPointCenterY;
        int colorLine = parseColor(lineColorHex);
        // With the default 2 dp line width this gives max(5 dp, 5 dp) = 5 dp.
        float dotR = Math.max(dp(chartLineWidthDp) + dp(3f), dp(5f));
        float glowGap = dp(8f);
        float endRadius = dp(28f);

        dotPaint.setColor(colorLine);
        dotPaint.setAlpha(255);
        canvas.drawCircle(latestPointCenterX, cy, dotR, dotPaint);

        float startRadius = dotR + glowGap;
        // The ring grows from 8 dp outside the dot to 28 dp while its alpha falls from 127 to 0.
        // For example, phase 0.5 with defaults gives about 20.5 dp at alpha 63.
        float r = startRadius + (endRadius - startRadius) * ripplePhase;
        ripplePaint.setColor(colorLine);
        ripplePaint.setAlpha((int) (255 * 0.5f * (1f - ripplePhase)));
        ripplePaint.setStrokeWidth(dp(1.5f));
        canvas.drawCircle(latestPointCenterX, cy, r, ripplePaint);
    }

    private void drawCrosshairAndTooltip(Canvas canvas, int index) {
        LineChartDataPoint point = dataPoints.get(index);
        // Uses the same shift as the path, so the crosshair sits on the drawn point during
        // scroll-in.
        float shift = (1f - animProgress) * getPointSpacing();
        float cx = xForIndex(index, shift);
        float cy = chartRectTop() + yForPrice(point.price);

        int colorGrid = parseColor(gridColorHex);
        int colorText = parseColor(textColorHex);
        int colorLine = parseColor(lineColorHex);

        Paint crosshairPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        crosshairPaint.setStyle(Paint.Style.STROKE);
        crosshairPaint.setStrokeWidth(dp(1f));
        crosshairPaint.setColor(colorGrid);
        crosshairPaint.setPathEffect(new DashPathEffect(new float[]{dp(4f), dp(4f)}, 0f));

        canvas.drawLine(cx, chartRectTop(), cx, chartRectBottom(), crosshairPaint);
        canvas.drawLine(0f, cy, lineRectRight(), cy, crosshairPaint);

        String priceText = "$" + formatPrice(point.price, 2);
        SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy h:mm:ss a", Locale.US);
        // Seconds become milliseconds, truncated to a long, and are formatted in the default time
        // zone with US month names.
        String dateText = sdf.format(new Date((long) (point.timestamp * 1000)));

        priceLabelPaint.setColor(colorLine);
        priceLabelPaint.setTextSize(dp(14f));
        timeLabelPaint.setColor(colorText);
        timeLabelPaint.setTextSize(dp(11f));

        float iconSize = 0f;
        if (itemIconBitmap != null) {
            iconSize = dp(20f);
        }

        float priceTextWidth = priceLabelPaint.measureText(priceText);
        Paint.FontMetrics priceFm = priceLabelPaint.getFontMetrics();
        float priceTextHeight = priceFm.descent - priceFm.ascent;

        float timeTextWidth = timeLabelPaint.measureText(dateText);
        Paint.FontMetrics timeFm = timeLabelPaint.getFontMetrics();
        float timeTextHeight = timeFm.descent - timeFm.ascent;

        float padH = dp(8f);
        float padV = dp(6f);
        float spacing = dp(4f);

        float contentWidth = iconSize + padH + Math.max(priceTextWidth, timeTextWidth);
        float tooltipWidth = contentWidth + padH * 2f;
        // The optional icon adds a 20 dp row above the price and time lines.
        float tooltipHeight = padV + (itemIconBitmap != null ? dp(20f) : 0f) + priceTextHeight + spacing + timeTextHeight + padV;

        // Centres the tooltip on the point, then clamps it between 0 and the line area's right
        // edge. If the tooltip is wider than that, the right clamp wins.
        float clampedX = Math.min(Math.max(cx - tooltipWidth / 2f, 0f), lineRectRight() - tooltipWidth);
        // Sits 4 dp above the chart top but no closer than 4 dp to the view top. A tall tooltip
        // therefore overlaps the chart.
        float tooltipTop = chartRectTop() - tooltipHeight - dp(4f);
        if (tooltipTop < dp(4f)) tooltipTop = dp(4f);

        RectF tooltipRect = new RectF(clampedX, tooltipTop, clampedX + tooltipWidth, tooltipTop + tooltipHeight);
        float cornerRadius = dp(6f);

        tooltipBgPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(tooltipRect, cornerRadius, cornerRadius, tooltipBgPaint);
        tooltipBorderPaint.setColor(colorGrid);
        tooltipBorderPaint.setStrokeWidth(dp(0.5f));
        canvas.drawRoundRect(tooltipRect, cornerRadius, cornerRadius, tooltipBorderPaint);

        float textX = tooltipRect.left + padH;
        float currentY = tooltipRect.top + dp(8f);

        if (itemIconBitmap != null) {
            RectF iconRect = new RectF(textX, currentY, textX + dp(20f), currentY + dp(20f));
            canvas.drawBitmap(itemIconBitmap, null, iconRect, null);
            currentY += dp(20f) + spacing;
        }

        // Text lines are indented by iconSize whenever an icon is present; ascent is negative, so
        // subtracting it gives the baseline.
        canvas.drawText(priceText, textX + iconSize, currentY - priceFm.ascent, priceLabelPaint);
        currentY += priceTextHeight + spacing;
        canvas.drawText(dateText, textX + iconSize, currentY - timeFm.ascent, timeLabelPaint);
    }

    private void startScrollAnimation() {
        isScrollAnimRunning = false;
        // Restarts from 0 even if a scroll-in is mid-way, so the newest segment always grows from
        // its start.
        animProgress = 0f;
        animStartTimeNanos = System.nanoTime();
        isScrollAnimRunning = true;
        // Building at 0 right away keeps the first frame from showing the full new segment.
        buildLinePath(0f);
        invalidate();
        startFrameCallbackIfNeeded();
    }

    private void updateScrollAnimation() {
        long now = System.nanoTime();
        double elapsed = (now - animStartTimeNanos) / 1_000_000_000.0;
        // Ease-out over animationDuration. For example, 0.9 s of 1.8 s gives t = 0.5 and progress
        // 0.75.
        float t = Math.min((float) (elapsed / animationDuration), 1f);
        float inverse = 1f - t;
        float eased = 1f - inverse * inverse;
        animProgress = eased;
        buildLinePath(animProgress);
        if (t >= 1f) {
            // Ends exactly at 1 so the last segment is drawn whole.
            animProgress = 1f;
            buildLinePath(1f);
            isScrollAnimRunning = false;
        }
    }

    private void startRippleIfNeeded() {
        // Only one ripple loop runs at a time, and none runs without data.
        if (dataPoints.isEmpty() || isRippleRunning) return;
        ripplePhase = 0f;
        isRippleRunning = true;
        startFrameCallbackIfNeeded();
    }

    private void updateRipple() {
        if (dataPoints.isEmpty()) {
            isRippleRunning = false;
            return;
        }
        // Refreshes the dot position on every frame the ripple runs, which is how the dot follows
        // scroll-in and y-range changes.
        updateLatestPointCenter();
        long now = System.nanoTime();
        if (lastFrameTimeNanos > 0) {
            float dt = (now - lastFrameTimeNanos) / 1_000_000_000f;
            // One full cycle per 1.2 s of real time, wrapping to 0. The first frame measures from
            // when the callback was registered.
            ripplePhase += dt / 1.2f;
            if (ripplePhase >= 1f) {
                ripplePhase = 0f;
            }
        }
        lastFrameTimeNanos = now;
    }

    /**
     * One shared callback drives all three animations. Each frame advances whichever flags are on,
     * redraws, and reposts until all are off. The ripple is only turned off with empty data or by
     * stopAllAnimations, so once data exists the loop keeps running until detach.
     */
    private void startFrameCallbackIfNeeded() {
        if (frameCallbackActive) return;
        frameCallbackActive = true;
        lastFrameTimeNanos = System.nanoTime();
        frameCallback = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                // Returns without reposting once stopAllAnimations has cleared the flag.
                if (!frameCallbackActive) return;

                boolean needsInvalidate = false;

                if (isRippleRunning) {
                    updateRipple();
                    needsInvalidate = true;
                }
                if (isScrollAnimRunning) {
                    updateScrollAnimation();
                    needsInvalidate = true;
                }
                if (isYRangeAnimRunning) {
                    updateYRangeAnimation();
                    needsInvalidate = true;
                }

                if (needsInvalidate) {
                    invalidate();
                }

                if (!isRippleRunning && !isScrollAnimRunning && !isYRangeAnimRunning) {
                    frameCallbackActive = false;
                } else {
                    Choreographer.getInstance().postFrameCallback(this);
                }
            }
        };
        Choreographer.getInstance().postFrameCallback(frameCallback);
    }

    /**
     * Clears every flag and unregisters the callback, so the next start registers a fresh one.
     */
    private void stopAllAnimations() {
        isScrollAnimRunning = false;
        isRippleRunning = false;
        isYRangeAnimRunning = false;
        frameCallbackActive = false;
        if (frameCallback != null) {
            Choreographer.getInstance().removeFrameCallback(frameCallback);
            frameCallback = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the choreographer from calling into the view once it has left the window.
        stopAllAnimations();
    }

    /**
     * Null, empty or unrecognised strings, which make Color.parseColor throw, all become gray.
     */
    private static int parseColor(String hex) {
        try {
            if (hex == null || hex.isEmpty()) return Color.GRAY;
            return Color.parseColor(hex);
        } catch (Exception e) {
            return Color.GRAY;
        }
    }

    /**
     * Linear interpolation: t = 0 gives a, t = 1 gives b, and 0.5 gives the midpoint.
     */
    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }
}
