/*
 * Renders a candlestick chart on a View and turns touches into chart actions and React Native
 * events. onDraw works out the pane layout, the visible index range and the price range and stores
 * them in fields, and the tap handlers read those fields later, so hit tests use the geometry of
 * the last frame drawn. Horizontal drags change scrollOffset, long presses drive a crosshair
 * selection, and taps go through handleTap to the quick-trade button, close boxes, price-axis lock
 * or drawing tools. The view owns scroll, selection, lock and drawings, while candles and styles
 * are read from the container's config manager on every use.
 */
package com.github.jalvitra.klinechart.container;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.github.jalvitra.klinechart.HTTradingLine;
import com.github.jalvitra.klinechart.HTTradingMarker;
import com.github.jalvitra.klinechart.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Draws the config manager's candles with their MA/BOLL lines in the main pane, the MACD, KDJ or
 * RSI lines in the lower pane, and the trading lines, markers and user drawings over them. The
 * newest candle sits at the right edge of the chart, left of the price axis; a horizontal drag
 * scrolls to older ones.
 */
public class HTKLineView extends View {

    /**
     * Reads one series from a candle, so drawLine and drawSub can walk the MA, BOLL, MACD, KDJ and
     * RSI values with one loop.
     */
    private interface Value {
        float of(HTKLineModel model);
    }

    /**
     * Source of the config manager and the channel for every event this view sends; config() reads
     * the manager through it on each call, so a replaced manager is used from the next access.
     */
    private final HTKLineContainerView containerView;
    /**
     * Display density, used to turn the dp sizes below (gaps, radii, hit slop) into pixels.
     */
    private final float density;
    private final float topPadding;
    private final float bottomPadding;
    private final float childTopPadding;
    /**
     * Width kept at the right for the price axis; taps at or right of chartRight() toggle the
     * price-scale lock.
     */
    private final float axisWidth;

    /**
     * Shared paints whose style, colour, width and path effect each draw step sets again before
     * use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final GestureDetector gestureDetector;

    /** Pixels the candles are moved right from the newest-at-the-edge position. */
    private float scrollOffset = 0;
    /**
     * Whether the last scrollBy ended at the oldest candle; it keeps topReachLeftEdge from firing
     * on every move while the drag stays there.
     */
    private boolean reachedLeftEdge = false;
    private boolean longPressing = false;
    private int selectedIndex = -1;
    /**
     * While true, computeMainRange uses lockedMin and lockedMax instead of the visible candles, so
     * scrolling does not rescale prices.
     */
    private boolean priceScaleLocked = false;
    private float lockedMin, lockedMax;
    /**
     * Set during onDraw and read by the coordinate helpers, including from taps, which therefore
     * map points with the last frame's scale.
     */
    private float minPrice, maxPrice, subMin, subMax;
    private float mainBottom, subTop;

    /** Finished drawings, each as (index, price) pairs, and the one being placed. */
    private final List<float[]> drawItems = new ArrayList<>();
    /**
     * Points of the unfinished drawing as a flat list alternating fractional candle index and
     * price, two entries per tap.
     */
    private final List<Float> drawPoints = new ArrayList<>();
    /**
     * Hit area of the quick-trade button as last drawn; it is emptied when the button is hidden.
     */
    private final RectF quickTradeRect = new RectF();
    /** Close boxes of the trading lines, in tradingLineList order, as last drawn. */
    private final List<RectF> closeRects = new ArrayList<>();

    public HTKLineView(Context context, HTKLineContainerView containerView) {
        super(context);
        this.containerView = containerView;
        density = getResources().getDisplayMetrics().density;
        topPadding = getResources().getDimension(R.dimen.chart_top_padding);
        bottomPadding = getResources().getDimension(R.dimen.chart_bottom_padding);
        childTopPadding = getResources().getDimension(R.dimen.child_top_padding);
        axisWidth = 60f * density;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A mostly vertical move is left unclaimed so an enclosing vertical scroller can
                // still take it.
                if (Math.abs(distanceX) < Math.abs(distanceY)) return false;
                // Once a horizontal drag starts, the parent may not steal later moves of this
                // gesture; ACTION_UP or ACTION_CANCEL in onTouchEvent gives that back.
                getParent().requestDisallowInterceptTouchEvent(true);
                // GestureDetector reports distanceX as previous minus current x, so a finger
                // moving right gives a positive dx, raising scrollOffset and bringing older
                // candles into view.
                scrollBy(-distanceX);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Marks the gesture so ACTION_MOVE in onTouchEvent keeps moving the crosshair and
                // lifting the finger clears it.
                longPressing = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                select(e.getX());
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                handleTap(e.getX(), e.getY());
                return true;
            }
        });
        // Without double-tap detection the second of two quick taps is a tap too, e.g. a drawing's
        // second point.
        gestureDetector.setOnDoubleTapListener(null);
    }

    private HTKLineConfigManager config() {
        return containerView.configManager;
    }

    /** Back to the newest candle, with no selection and no drawing in progress. */
    public void resetViewportState() {
        // Does not redraw by itself and leaves finished drawings and the price lock alone;
        // reloadConfigManager follows it with notifyChanged.
        scrollOffset = 0;
        reachedLeftEdge = false;
        selectedIndex = -1;
        drawPoints.clear();
    }

    /** Redraws after the config manager changed, keeping the scroll inside the new candles. */
    public void notifyChanged() {
        // Fewer candles give a smaller maxScroll: 100 candles of width 10 in a 300px chart allow
        // 700px, but after a reload to 50 candles only 200px, so an offset of 700 is cut to 200
        // and the oldest candle still starts at the left edge.
        scrollOffset = Math.min(scrollOffset, maxScroll());
        // A selection past the new last candle is dropped rather than pointing at a missing one.
        if (selectedIndex >= config().modelArray.size()) selectedIndex = -1;
        invalidate();
    }

    private float chartRight() {
        // The chart area ends where the axis begins, and is zero when the view is narrower than
        // the axis.
        return Math.max(0f, getWidth() - axisWidth);
    }

    private float maxScroll() {
        // Total candle width minus visible width, e.g. 100 candles at pointWidth 10 with
        // chartRight 300 give 700; it is zero when all candles fit, so they then stay
        // right-aligned.
        return Math.max(0f, config().modelArray.size() * config().pointWidth - chartRight());
    }

    /**
     * Sends topReachLeftEdge once when a drag reaches the oldest candle; it can fire again after
     * the drag has left the edge, e.g. once older candles were added.
     */
    private void scrollBy(float dx) {
        scrollOffset = Math.max(0f, Math.min(maxScroll(), scrollOffset + dx));
        // With no candles maxScroll is 0, so the emptiness check keeps an empty chart from
        // counting as being at the edge.
        boolean atEdge = scrollOffset >= maxScroll() && !config().modelArray.isEmpty();
        // Only a drag toward older candles that newly arrives at the edge fires; pulling back
        // toward newer ones never does.
        if (atEdge && !reachedLeftEdge && dx > 0) {
            containerView.sendEvent("topReachLeftEdge", Arguments.createMap());
        }
        reachedLeftEdge = atEdge;
        invalidate();
    }

    private float xForIndex(float index) {
        // Centre of the candle's slot: the newest slot ends at chartRight() + scrollOffset and
        // each older one is pointWidth further left. With 100 candles, pointWidth 10, chartRight
        // 300 and no scroll, index 99 gives 295 and index 70 gives 5. Fractional indexes place
        // drawing points between centres.
        return chartRight() + scrollOffset - (config().modelArray.size() - index - 0.5f) * config().pointWidth;
    }

    private float indexAt(float x) {
        // Inverse of xForIndex: with the same numbers, x 295 gives 99.0 and x 0 gives 69.5; the
        // result is fractional and may lie outside the candle range.
        return config().modelArray.size() - 0.5f - (chartRight() + scrollOffset - x) / config().pointWidth;
    }

    private float yForPrice(float price) {
        // Linear map of [minPrice, maxPrice] onto [mainBottom, topPadding], higher prices upward;
        // range 100..200 with topPadding 20 and mainBottom 220 puts 150 at y 120. computeMainRange
        // keeps the range non-empty, so the division stays finite.
        return topPadding + (maxPrice - price) / (maxPrice - minPrice) * (mainBottom - topPadding);
    }

    private float priceAt(float y) {
        return maxPrice - (y - topPadding) / (mainBottom - topPadding) * (maxPrice - minPrice);
    }

    private float ySub(float value) {
        // Same mapping for the lower pane, from subTop down to the bottom padding, using the range
        // drawSub last computed.
        return subTop + (subMax - value) / (subMax - subMin) * (getHeight() - bottomPadding - subTop);
    }

    private void select(float x) {
        int count = config().modelArray.size();
        // Rounding picks the nearest candle centre and clamping keeps a press beyond either end on
        // the first or last candle; x 298 in the example above gives index 99.3 and so candle 99.
        selectedIndex = count == 0 ? -1 : Math.max(0, Math.min(count - 1, Math.round(indexAt(x))));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first; its result is ignored and the view always returns
        // true so it keeps getting the rest of the gesture.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (longPressing) select(event.getX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The crosshair is shown only while the finger stays down.
                if (longPressing) {
                    longPressing = false;
                    selectedIndex = -1;
                    invalidate();
                }
                // Lets the parent intercept again for the next gesture, whether or not this one
                // was claimed.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }

    /**
     * A tap hits, in this order: the quick-trade button, a trading line's close box, the price
     * axis (locking or unlocking the price range), then in the main pane either a point of the
     * drawing in progress (while drawType is set) or a finished drawing.
     */
    private void handleTap(float x, float y) {
        List<HTKLineModel> models = config().modelArray;
        // quickTradeRect comes from the last frame and is empty when the button was hidden, so it
        // then can never be hit.
        if (!models.isEmpty() && quickTradeRect.contains(x, y)) {
            WritableMap event = Arguments.createMap();
            event.putDouble("price", models.get(models.size() - 1).close);
            containerView.sendEvent("topQuickTradePress", event);
            return;
        }
        // Both sizes bound the loop because tradingLineList may have changed since closeRects was
        // filled in the last draw; closeRects keeps the list's order, so i names the same line.
        for (int i = 0; i < closeRects.size() && i < config().tradingLineList.size(); i++) {
            if (closeRects.get(i).contains(x, y)) {
                WritableMap event = Arguments.createMap();
                event.putString("id", config().tradingLineList.get(i).id);
                containerView.sendEvent("topTradingLineClose", event);
                return;
            }
        }
        if (x >= chartRight()) {
            // Locking freezes the range currently on screen; the stored bounds are only read while
            // locked.
            priceScaleLocked = !priceScaleLocked;
            lockedMin = minPrice;
            lockedMax = maxPrice;
            WritableMap event = Arguments.createMap();
            event.putBoolean("locked", priceScaleLocked);
            containerView.sendEvent("topPriceScaleLockChanged", event);
            invalidate();
            return;
        }
        // Drawing and drawing hits need candles and a point inside the main pane, since indexAt
        // and priceAt use the last drawn range.
        if (y < topPadding || y > mainBottom || models.isEmpty()) return;
        int drawType = config().drawType;
        // drawType is the number of points a drawing takes: 1 completes on the first tap and is
        // drawn as a horizontal line at its price, 2 completes on the second tap as a segment.
        if (drawType > 0) {
            // Points are kept as candle index and price rather than pixels, so the drawing stays
            // on the same candles and prices as the chart scrolls or rescales.
            drawPoints.add(indexAt(x));
            drawPoints.add(priceAt(y));
            WritableMap event = Arguments.createMap();
            event.putInt("drawType", drawType);
            event.putInt("pointCount", drawPoints.size() / 2);
            containerView.sendEvent("topDrawPointComplete", event);
            // topDrawPointComplete is sent before this check, so JS sees the last point before the
            // finished item; the in-progress list then starts over.
            if (drawPoints.size() / 2 >= drawType) {
                float[] item = new float[drawPoints.size()];
                for (int i = 0; i < item.length; i++) item[i] = drawPoints.get(i);
                drawItems.add(item);
                drawPoints.clear();
                WritableMap done = Arguments.createMap();
                done.putInt("drawType", drawType);
                // The item's position in drawItems, the same index topDrawItemDidTouch later
                // reports.
                done.putInt("index", drawItems.size() - 1);
                containerView.sendEvent("topDrawItemComplete", done);
            }
            invalidate();
            return;
        }
        // The newest drawing lies on top, so it is hit first.
        for (int i = drawItems.size() - 1; i >= 0; i--) {
            if (distanceToItem(drawItems.get(i), x, y) <= 8f * density) {
                WritableMap event = Arguments.createMap();
                event.putInt("index", i);
                containerView.sendEvent("topDrawItemDidTouch", event);
                return;
            }
        }
    }

    /**
     * Distance in pixels from the tap to a drawing. A one-point item spans the chart horizontally,
     * so only the vertical gap counts; otherwise the tap is projected onto the segment between the
     * first two points with t clamped to [0, 1]. Segment (0,0)-(10,0) with tap (5,3) gives t 0.5
     * and distance 3; tap (15,0) gives t 1 and distance 5.
     */
    private float distanceToItem(float[] item, float x, float y) {
        float x1 = xForIndex(item[0]);
        float y1 = yForPrice(item[1]);
        if (item.length < 4) return Math.abs(y - y1);
        float x2 = xForIndex(item[2]);
        float y2 = yForPrice(item[3]);
        float dx = x2 - x1;
        float dy = y2 - y1;
        float lengthSq = dx * dx + dy * dy;
        // A zero-length segment measures to its single point instead of dividing by zero.
        float t = lengthSq == 0 ? 0 : Math.max(0f, Math.min(1f, ((x - x1) * dx + (y - y1) * dy) / lengthSq));
        return (float) Math.hypot(x - (x1 + t * dx), y - (y1 + t * dy));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        HTKLineConfigManager config = config();
        List<HTKLineModel> models = config.modelArray;
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0) return;
        canvas.drawColor(config.backgroundColor);

        // Any other subIndicator value gives the main pane the whole height.
        boolean hasSub = "macd".equals(config.subIndicator) || "kdj".equals(config.subIndicator)
                || "rsi".equals(config.subIndicator);
        float bottom = height - bottomPadding;
        // With a lower pane the main pane takes three quarters of the space between the paddings;
        // height 400 with both paddings 20 gives bottom 380 and mainBottom 290.
        mainBottom = hasSub ? topPadding + (bottom - topPadding) * 0.75f : bottom;
        subTop = mainBottom + childTopPadding;
        float right = chartRight();
        // Floor and ceil take in the candles cut by either edge, clamped to the list. With 100
        // candles of width 10, chartRight 300 and no scroll, start is 69 and end is 99. With no
        // candles end is -1, so the start <= end test below skips all per-candle drawing.
        int start = Math.max(0, (int) Math.floor(indexAt(0f)));
        int end = Math.min(models.size() - 1, (int) Math.ceil(indexAt(right)));

        // Must run before any yForPrice call of this frame, the grid labels included.
        computeMainRange(models, start, end);
        textPaint.setTextSize(config.textSize);
        textPaint.setColor(config.textColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setStrokeWidth(config.gridLineWidth);
        paint.setColor(config.gridLineColor);
        // Five grid lines from the top price to the bottom one, labelled on the price axis.
        for (int i = 0; i < 5; i++) {
            float y = topPadding + (mainBottom - topPadding) * i / 4f;
            canvas.drawLine(0f, y, right, y, paint);
            // Labels sit in the axis area, a third of the text size below their grid line.
            canvas.drawText(formatPrice(priceAt(y)), right + 4f * density, y + config.textSize / 3f, textPaint);
        }
        canvas.drawLine(right, 0f, right, bottom, paint);
        if (hasSub) canvas.drawLine(0f, subTop, right, subTop, paint);
        canvas.drawLine(0f, bottom, right, bottom, paint);

        canvas.save();
        // Clipping keeps partly visible candles, lines, markers and drawings out of the price
        // axis; trading lines, the quick-trade button and the crosshair are drawn after restore.
        canvas.clipRect(0f, 0f, right, height);
        if (start <= end) {
            drawCandles(canvas, models, start, end);
            drawLine(canvas, models, start, end, m -> m.ma5, config.ma5Color, false);
            drawLine(canvas, models, start, end, m -> m.ma10, config.ma10Color, false);
            drawLine(canvas, models, start, end, m -> m.ma20, config.ma20Color, false);
            drawLine(canvas, models, start, end, m -> m.mb, config.mbColor, false);
            if (hasSub) drawSub(canvas, models, start, end);
            textPaint.setTextAlign(Paint.Align.LEFT);
            // Dates of the first and last visible candle go in the bottom padding, one at each
            // side.
            canvas.drawText(models.get(start).dateString, 2f * density, bottom + config.textSize + 4f * density, textPaint);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(models.get(end).dateString, right - 2f * density, bottom + config.textSize + 4f * density, textPaint);
        }
        drawMarkers(canvas, models);
        drawDrawings(canvas);
        canvas.restore();
        drawTradingLines(canvas);
        drawQuickTrade(canvas, models);
        if (selectedIndex >= 0 && selectedIndex < models.size()) drawSelection(canvas, models.get(selectedIndex));
    }

    /**
     * The visible candles' lows and highs, with their MA/BOLL values, set the main range; a locked
     * price scale keeps the range it had when it was locked.
     */
    private void computeMainRange(List<HTKLineModel> models, int start, int end) {
        if (priceScaleLocked) {
            minPrice = lockedMin;
            maxPrice = lockedMax;
            return;
        }
        // An inverted start range lets the first value set both bounds; NaN indicators are
        // skipped.
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (int i = start; i <= end; i++) {
            HTKLineModel m = models.get(i);
            for (float v : new float[]{m.low, m.high, m.ma5, m.ma10, m.ma20, m.mb}) {
                if (Float.isNaN(v)) continue;
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
        }
        // No visible values, as with an empty list, leave min above max; 0..1 gives the map a
        // usable range.
        if (min > max) {
            min = 0f;
            max = 1f;
        }
        // A flat range is widened so every price still has a finite position.
        if (max - min < 1e-6f) {
            // All visible values at 5, for instance, give 4..6.
            min -= 1f;
            max += 1f;
        }
        minPrice = min;
        maxPrice = max;
    }

    private void drawCandles(Canvas canvas, List<HTKLineModel> models, int start, int end) {
        HTKLineConfigManager config = config();
        for (int i = start; i <= end; i++) {
            HTKLineModel m = models.get(i);
            boolean rising = m.close >= m.open;
            float x = xForIndex(i);
            paint.setColor(rising ? config.upColor : config.dnColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(config.candleLineWidth);
            // The higher of open and close maps to the smaller y, so it is the body's top.
            float top = yForPrice(Math.max(m.open, m.close));
            // At least one pixel tall, so a candle whose open equals its close still shows a body.
            float bodyBottom = Math.max(top + 1f, yForPrice(Math.min(m.open, m.close)));
            // Wicks run from high to the body and from the body to low, never through it, so a
            // hollow body stays empty.
            canvas.drawLine(x, yForPrice(m.high), x, top, paint);
            canvas.drawLine(x, bodyBottom, x, yForPrice(m.low), paint);
            // With candleSolid off, rising candles are drawn hollow.
            paint.setStyle(rising && !config.candleSolid ? Paint.Style.STROKE : Paint.Style.FILL);
            canvas.drawRect(x - config.candleWidth / 2f, top, x + config.candleWidth / 2f, bodyBottom, paint);
        }
    }

    /** Joins the values that are not NaN; a NaN breaks the line. */
    private void drawLine(Canvas canvas, List<HTKLineModel> models, int start, int end, Value value, int color, boolean sub) {
        path.reset();
        boolean open = false;
        for (int i = start; i <= end; i++) {
            float v = value.of(models.get(i));
            if (Float.isNaN(v)) {
                // The next value then starts a new subpath with moveTo instead of joining across
                // the gap.
                open = false;
                continue;
            }
            float y = sub ? ySub(v) : yForPrice(v);
            if (open) {
                path.lineTo(xForIndex(i), y);
            } else {
                path.moveTo(xForIndex(i), y);
                open = true;
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(config().lineWidth);
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }

    private void drawSub(Canvas canvas, List<HTKLineModel> models, int start, int end) {
        HTKLineConfigManager config = config();
        boolean macd = "macd".equals(config.subIndicator);
        Value[] values;
        int[] colors;
        if (macd) {
            values = new Value[]{m -> m.dif, m -> m.dea, m -> m.macd};
            // Two colours for three series: the loop at the end draws dif and dea as lines and
            // macd only as bars, but all three set the range.
            colors = new int[]{config.difColor, config.deaColor};
        } else if ("kdj".equals(config.subIndicator)) {
            values = new Value[]{m -> m.k, m -> m.d, m -> m.j};
            colors = new int[]{config.kColor, config.dColor, config.jColor};
        } else {
            values = new Value[]{m -> m.rsi1, m -> m.rsi2, m -> m.rsi3};
            colors = new int[]{config.rsi1Color, config.rsi2Color, config.rsi3Color};
        }
        // MACD bars grow from zero, so zero is always inside the MACD range.
        subMin = macd ? 0f : Float.MAX_VALUE;
        subMax = macd ? 0f : -Float.MAX_VALUE;
        for (int i = start; i <= end; i++) {
            for (Value value : values) {
                float v = value.of(models.get(i));
                if (Float.isNaN(v)) continue;
                subMin = Math.min(subMin, v);
                subMax = Math.max(subMax, v);
            }
        }
        // Only KDJ or RSI with no values can leave the range inverted, and then the pane stays
        // empty; MACD with no values is widened to -1..1 and draws nothing.
        if (subMin > subMax) return;
        if (subMax - subMin < 1e-6f) {
            subMin -= 1f;
            subMax += 1f;
        }
        if (macd) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(config.macdColor);
            for (int i = start; i <= end; i++) {
                float v = models.get(i).macd;
                if (Float.isNaN(v)) continue;
                float x = xForIndex(i);
                // Each bar spans from the zero line to its value, ordered with min and max so
                // negative bars hang below zero; a range of -2..3 puts zero two fifths of the pane
                // above its bottom.
                canvas.drawRect(x - config.macdWidth / 2f, Math.min(ySub(0f), ySub(v)),
                        x + config.macdWidth / 2f, Math.max(ySub(0f), ySub(v)), paint);
            }
        }
        for (int n = 0; n < colors.length; n++) {
            drawLine(canvas, models, start, end, values[n], colors[n], true);
        }
    }

    /** Buy markers point up at the candle's low from below, sell markers down at its high. */
    private void drawMarkers(Canvas canvas, List<HTKLineModel> models) {
        float gap = 4f * density;
        float boxHeight = config().textSize + 6f * density;
        for (HTTradingMarker marker : config().tradingMarkerList) {
            // Markers whose index is outside the candles are skipped.
            if (marker.index < 0 || marker.index >= models.size()) continue;
            HTKLineModel m = models.get(marker.index);
            float x = xForIndex(marker.index);
            // The tip sits one gap below the low for a buy or above the high for a sell, and the
            // triangle's base 1.5 gaps further out.
            float tip = marker.isBuy ? yForPrice(m.low) + gap : yForPrice(m.high) - gap;
            float base = marker.isBuy ? tip + gap * 1.5f : tip - gap * 1.5f;
            path.reset();
            path.moveTo(x, tip);
            path.lineTo(x - gap, base);
            path.lineTo(x + gap, base);
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(marker.color);
            canvas.drawPath(path, paint);
            float boxWidth = textPaint.measureText(marker.text) + 8f * density;
            // The label box hangs below a buy triangle's base or stands above a sell triangle's
            // base.
            float boxTop = marker.isBuy ? base : base - boxHeight;
            canvas.drawRect(x - boxWidth / 2f, boxTop, x + boxWidth / 2f, boxTop + boxHeight, paint);
            textPaint.setColor(marker.textColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(marker.text, x, boxTop + boxHeight - 3f * density - textPaint.descent(), textPaint);
        }
        textPaint.setColor(config().textColor);
    }

    private void drawDrawings(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(config().lineWidth);
        // All drawings use the selection colour: finished ones as lines, the in-progress points as
        // dots.
        paint.setColor(config().selectedLineColor);
        for (float[] item : drawItems) {
            // A one-point item spans the chart width at its price; otherwise only the first two
            // points are joined.
            if (item.length < 4) {
                float y = yForPrice(item[1]);
                canvas.drawLine(0f, y, chartRight(), y, paint);
            } else {
                canvas.drawLine(xForIndex(item[0]), yForPrice(item[1]), xForIndex(item[2]), yForPrice(item[3]), paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        // The i + 1 bound reads only whole index and price pairs.
        for (int i = 0; i + 1 < drawPoints.size(); i += 2) {
            canvas.drawCircle(xForIndex(drawPoints.get(i)), yForPrice(drawPoints.get(i + 1)), 3f * density, paint);
        }
    }

    /**
     * Each line runs across the chart at its value, with its segments in a box at the left and
     * its rightText in a box at the right; that box is the line's close button. Lines outside the
     * price range are not drawn and have no close box.
     */
    private void drawTradingLines(Canvas canvas) {
        // Rebuilt every frame so taps see this frame's boxes.
        closeRects.clear();
        float right = chartRight();
        float boxHeight = config().textSize + 6f * density;
        float pad = 4f * density;
        for (HTTradingLine line : config().tradingLineList) {
            RectF closeRect = new RectF();
            // Added before the range check so closeRects stays index-aligned with tradingLineList;
            // a skipped line keeps an empty box that no tap can hit.
            closeRects.add(closeRect);
            float y = yForPrice(line.value);
            if (y < topPadding || y > mainBottom) continue;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(config().lineWidth);
            paint.setColor(line.color);
            // Dashes of pad on, pad off; the effect is cleared right after the line so labels and
            // later shapes are solid.
            paint.setPathEffect(line.dashed ? new DashPathEffect(new float[]{pad, pad}, 0f) : null);
            canvas.drawLine(0f, y, right, y, paint);
            paint.setPathEffect(null);

            float top = y - boxHeight / 2f;
            float baseline = y + boxHeight / 2f - 3f * density - textPaint.descent();
            float labelWidth = 0f;
            for (HTTradingLine.Segment segment : line.segmentList) {
                // Each segment takes its text width plus pad on both sides, the same advance the
                // drawing loop below uses.
                labelWidth += textPaint.measureText(segment.text) + pad * 2f;
            }
            paint.setStyle(Paint.Style.FILL);
            if (labelWidth > 0f) {
                // The line's background fills the whole label first; a segment with its own
                // background paints over its part.
                paint.setColor(line.backgroundColor);
                canvas.drawRect(pad, top, pad + labelWidth, top + boxHeight, paint);
            }
            float x = pad;
            textPaint.setTextAlign(Paint.Align.LEFT);
            for (HTTradingLine.Segment segment : line.segmentList) {
                float segmentWidth = textPaint.measureText(segment.text) + pad * 2f;
                if (segment.hasBackgroundColor) {
                    paint.setColor(segment.backgroundColor);
                    canvas.drawRect(x, top, x + segmentWidth, top + boxHeight, paint);
                }
                textPaint.setColor(segment.textColor);
                canvas.drawText(segment.text, x + pad, baseline, textPaint);
                x += segmentWidth;
            }
            if (line.rightText.length() > 0) {
                // Left of the quick-trade button, which sits at the right edge of the chart.
                float closeRight = right - 28f * density;
                // The box grows leftward from closeRight to fit rightText plus padding; the
                // quick-trade button's left edge is 21dp from the axis, so 28dp leaves 7dp between
                // them.
                closeRect.set(closeRight - textPaint.measureText(line.rightText) - pad * 2f, top, closeRight, top + boxHeight);
                paint.setColor(line.color);
                canvas.drawRect(closeRect, paint);
                // Colours swap here: the line colour fills the box and the label background colour
                // writes the text.
                textPaint.setColor(line.backgroundColor);
                canvas.drawText(line.rightText, closeRect.left + pad, baseline, textPaint);
            }
        }
        textPaint.setColor(config().textColor);
    }

    /** A "+" button at the newest close, just left of the price axis. */
    private void drawQuickTrade(Canvas canvas, List<HTKLineModel> models) {
        // Emptied first so a button hidden in this frame cannot be tapped at its old place.
        quickTradeRect.setEmpty();
        if (models.isEmpty()) return;
        float y = yForPrice(models.get(models.size() - 1).close);
        // Hidden when the newest close falls outside the main pane, as when scrolled-back candles
        // or a locked scale give a range without it.
        if (y < topPadding || y > mainBottom) return;
        float radius = 9f * density;
        // Keeps the circle's right edge 3dp left of the axis.
        float cx = chartRight() - radius - 3f * density;
        quickTradeRect.set(cx - radius, y - radius, cx + radius, y + radius);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(config().selectedLineColor);
        canvas.drawCircle(cx, y, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f * density);
        paint.setColor(config().backgroundColor);
        // A plus reaching half the radius each way, in the background colour.
        canvas.drawLine(cx - radius / 2f, y, cx + radius / 2f, y, paint);
        canvas.drawLine(cx, y - radius / 2f, cx, y + radius / 2f, paint);
    }

    /** Crosshair through the selected candle's close, with its prices in a box at the top left. */
    private void drawSelection(Canvas canvas, HTKLineModel m) {
        HTKLineConfigManager config = config();
        float x = xForIndex(selectedIndex);
        float y = yForPrice(m.close);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(config.selectedLineWidth);
        paint.setColor(config.selectedLineColor);
        // The vertical line crosses both panes; the horizontal one stops at the axis.
        canvas.drawLine(x, topPadding, x, getHeight() - bottomPadding, paint);
        canvas.drawLine(0f, y, chartRight(), y, paint);

        String[] rows = {m.dateString, "O " + formatPrice(m.open), "H " + formatPrice(m.high),
                "L " + formatPrice(m.low), "C " + formatPrice(m.close)};
        // Switched to selectorTextSize for the box and set back to textSize at the end, since
        // other steps measure with textPaint.
        textPaint.setTextSize(config.selectorTextSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float rowHeight = config.selectorTextSize + 4f * density;
        float boxWidth = 0f;
        for (String row : rows) boxWidth = Math.max(boxWidth, textPaint.measureText(row));
        float left = 4f * density;
        float top = topPadding;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(config.selectorBackgroundColor);
        // Wide enough for the widest row plus 4dp each side, and tall enough for all rows.
        canvas.drawRect(left, top, left + boxWidth + 8f * density, top + rowHeight * rows.length + 4f * density, paint);
        for (int i = 0; i < rows.length; i++) {
            canvas.drawText(rows[i], left + 4f * density, top + rowHeight * (i + 1), textPaint);
        }
        textPaint.setTextSize(config.textSize);
    }

    private static String formatPrice(float price) {
        // Locale.US keeps the decimal point on any device locale; every axis label and selection
        // row shows two decimals.
        return String.format(Locale.US, "%.2f", price);
    }
}
