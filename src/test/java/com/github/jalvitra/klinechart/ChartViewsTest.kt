/*
 * Builds the React Native chart views through the app's own view managers, renders them into
 * bitmaps and counts pixels of chosen colours to check what was drawn. create() makes a view by
 * its JS name, applies props, sizes it as the activity content and runs frames. The gesture tests
 * then use touch() and tap(), and awaitUntil() polls while off-thread work such as option-list
 * parsing or icon loading finishes. The main looper is driven by hand: frames() moves its clock 50
 * ms each time, and awaitUntil() calls frames() on every pass. Events sent to JS are read back
 * from the host's recorded jsCalls, and icon downloads are answered by a small socket server on
 * the loopback interface.
 */
package com.github.jalvitra.klinechart

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.elmebex.wallet.wallet.MainActivity
import com.elmebex.wallet.wallet.MainApplication
import com.facebook.react.PackageReactHost
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManager
import com.facebook.react.touch.JSResponderHandler
import com.github.jalvitra.klinechart.container.HTKLineConfigManager
import com.github.jalvitra.klinechart.container.HTKLineContainerView
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketTimeoutException
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChartViewsTest {
  private lateinit var activity: MainActivity
  private lateinit var host: PackageReactHost

  @Before
  fun start() {
    // The line chart's ripple asks for frames without end, so frames run only as frames() moves the
    // clock.
    ShadowChoreographer.setPaused(true)
    activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    host = (activity.application as MainApplication).reactHost as PackageReactHost
  }

  @Suppress("UNCHECKED_CAST")
  private fun <V : View> create(name: String, props: Map<String, Any?>, width: Int = 300, height: Int = 200): V {
    val manager = host.viewManager(name) as ViewManager<V, *>
    // The cast fails if the host has no current React context or if it is not a
    // ReactApplicationContext. Surface id 1 and module name "main" mirror the activity's main
    // component.
    val context = ThemedReactContext(host.currentReactContext as ReactApplicationContext, activity, "main", 1)
    val view = manager.createView(11, context, null, null, JSResponderHandler())
    setProps(name, view, props)
    // The fixed LayoutParams give the view exactly width × height pixels (300 × 200 by default),
    // and the tests' pixel coordinates assume that box.
    activity.setContentView(view, ViewGroup.LayoutParams(width, height))
    // Lets layout and any work posted during setProps run before the caller draws.
    frames()
    return view
  }

  @Suppress("UNCHECKED_CAST")
  private fun <V : View> setProps(name: String, view: V, props: Map<String, Any?>) {
    val manager = host.viewManager(name) as ViewManager<V, *>
    // JavaOnlyMap.of takes keys and values alternating in one array, so {data: d, lineColor: c} is
    // flattened to [data, d, lineColor, c].
    manager.updateProperties(view, ReactStylesDiffMap(JavaOnlyMap.of(*props.flatMap { listOf(it.key, it.value) }.toTypedArray())))
  }

  private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

  /**
   * The bitmap matches the laid-out size; a view that was never laid out has width 0, and
   * createBitmap rejects that.
   */
  private fun draw(view: View): Bitmap =
      Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

  /**
   * Counts pixels equal to the colour exactly, in the half-open box [x0, x1) × [y0, y1). Blended
   * or antialiased edge pixels are never counted.
   */
  private fun count(bitmap: Bitmap, color: Int, x0: Int = 0, y0: Int = 0, x1: Int = bitmap.width, y1: Int = bitmap.height) =
      (x0 until x1).sumOf { x -> (y0 until y1).count { y -> bitmap.getPixel(x, y) == color } }

  private fun touch(view: View, action: Int, x: Float, y: Float) {
    // The down time and the event time are the same, with metaState 0; each event stands alone and
    // is not paired to an earlier down.
    val time = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
  }

  private fun tap(view: View, x: Float, y: Float) {
    touch(view, MotionEvent.ACTION_DOWN, x, y)
    touch(view, MotionEvent.ACTION_UP, x, y)
  }

  @Test
  fun depthChartDrawsBothSidesAndShowsMarkerWhileDragged() {
    val data = """{"meta":{"midPrice":"100.25"},
      "buy":[{"price":"99","cumulative":30},{"price":"99.5","cumulative":20},{"price":"100","cumulative":10}],
      "sell":[{"price":"100.5","cumulative":10},{"price":"101","cumulative":20},{"price":"101.5","cumulative":30}]}"""
    val view = create<DepthChartView>("RNDepthChart", mapOf("data" to data, "buyColor" to "#00FF00",
        "sellColor" to "#FF0000", "fillAlpha" to 1.0, "chartBackgroundColor" to "#000000",
        "markerBackgroundColor" to "#0000FF"))
    // The test treats the row 28 px above the lower edge as the baseline, with the price labels
    // below it.
    val bottom = view.height - 28
    val plain = draw(view)
    // With fillAlpha 1.0 the fill is opaque, so the sampled pixels equal the side colours exactly:
    // buy on the left quarter, sell on the right quarter.
    assertEquals(Color.GREEN, plain.getPixel(view.width / 4, bottom - 3))
    assertEquals(Color.RED, plain.getPixel(view.width * 3 / 4, bottom - 3))
    // The price labels under the baseline.
    assertTrue(count(plain, Color.BLACK, 0, bottom + 2, view.width, view.height) < view.width * 26)
    assertEquals(0, count(plain, Color.BLUE))

    // The marker is blue only while a finger is down and has moved; more than 500 such pixels
    // appear during the drag, and none remain after the up event.
    touch(view, MotionEvent.ACTION_DOWN, 60f, 80f)
    touch(view, MotionEvent.ACTION_MOVE, 100f, 82f)
    assertTrue(count(draw(view), Color.BLUE) > 500)
    touch(view, MotionEvent.ACTION_UP, 100f, 82f)
    assertEquals(0, count(draw(view), Color.BLUE))
  }

  @Test
  fun animatedLineChartDrawsLineAndShowsTooltipOnTap() {
    // Ten points with prices rising from 100 to 109 and timestamps 60 s apart.
    val data = JSONArray((0 until 10).map { JSONObject(mapOf("price" to 100.0 + it, "timestamp" to 1.7e9 + it * 60)) })
    val view = create<AnimatedLineChartView>("RNAnimatedLineChart", mapOf("data" to data.toString(),
        "lineColor" to "#FF0000", "chartLineWidth" to 4.0, "visibleCount" to 10.0))
    val plain = draw(view)
    // The line spans the chart band left of the newest point's dot.
    assertTrue(count(plain, Color.RED, 0, 56, 150, view.height) > 100)
    assertEquals(0, count(plain, Color.WHITE, 0, 0, view.width, 56))

    // The same spot toggles the tooltip: the first tap fills the top 56 rows with white, and the
    // second tap clears them again.
    tap(view, 100f, 120f)
    assertTrue(count(draw(view), Color.WHITE, 0, 0, view.width, 56) > 500)
    tap(view, 100f, 120f)
    assertEquals(0, count(draw(view), Color.WHITE, 0, 0, view.width, 56))
  }

  /**
   * Prices cycle 100, 101, 102, so the line zigzags instead of being flat.
   */
  private fun prices(n: Int) =
      JSONArray((0 until n).map { JSONObject(mapOf("price" to 100.0 + it % 3, "timestamp" to 1.7e9 + it * 60)) }).toString()

  @Test
  fun visibleCountSetAfterDataRebuildsTheLine() {
    val view = create<AnimatedLineChartView>("RNAnimatedLineChart", mapOf("data" to prices(20), "lineColor" to "#FF0000"))
    // 20 of 60 places fill only the right third.
    assertEquals(0, count(draw(view), Color.RED, 0, 56, 100, view.height))
    // Setting visibleCount after the data must relayout the existing points. The 20 points then
    // span the whole width and reach the left third (x < 100).
    setProps("RNAnimatedLineChart", view, mapOf("visibleCount" to 20.0))
    assertTrue(count(draw(view), Color.RED, 0, 56, 100, view.height) > 50)
  }

  /** Answers the request on [socket] and tells whether the view then closed the connection. */
  private fun answer(socket: Socket, status: String, body: ByteArray): Boolean {
    socket.getOutputStream().write("HTTP/1.1 $status\r\nConnection: close\r\nContent-Length: ${body.size}\r\n\r\n".toByteArray() + body)
    socket.soTimeout = 5000
    return try {
      while (socket.getInputStream().read() != -1) {}
      true
    } catch (e: SocketTimeoutException) {
      false
    }
  }

  /**
   * A 4 × 4 PNG in solid Color.BLUE, so a drawn icon shows up in the blue pixel counts.
   */
  private fun blueIcon() = ByteArrayOutputStream().also {
    Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
  }.toByteArray()

  @Test
  fun failedIconRequestClosesItsConnection() {
    val view = create<AnimatedLineChartView>("RNAnimatedLineChart", mapOf())
    // Port 0 picks a free port, the backlog is 2, and only loopback clients can connect. use
    // closes the server when the block ends, even on failure.
    ServerSocket(0, 2, InetAddress.getLoopbackAddress()).use { server ->
      setProps("RNAnimatedLineChart", view, mapOf("itemIconUrl" to "http://127.0.0.1:${server.localPort}/icon.png"))
      // accept() blocks until the view opens its request. A 404 answer must still end with the
      // view closing the socket.
      assertTrue(server.accept().use { answer(it, "404 Not Found", "none".toByteArray()) })
    }
  }

  @Test
  fun iconClearedWhileLoadingStaysCleared() {
    val view = create<AnimatedLineChartView>("RNAnimatedLineChart", mapOf("data" to prices(10), "visibleCount" to 10.0))
    ServerSocket(0, 2, InetAddress.getLoopbackAddress()).use { server ->
      val url = mapOf("itemIconUrl" to "http://127.0.0.1:${server.localPort}/icon.png")
      setProps("RNAnimatedLineChart", view, url)
      server.accept().use { answer(it, "200 OK", blueIcon()) }
      tap(view, 100f, 120f)
      // The tooltip stays up and shows the icon while there is one.
      awaitUntil { count(draw(view), Color.BLUE) > 100 }
      // Setting the same URL again starts a second request, because the test waits for a second
      // accept. The icon is cleared before that request is answered, and the cleared state has to
      // win over the late bitmap.
      setProps("RNAnimatedLineChart", view, url)
      server.accept().use {
        setProps("RNAnimatedLineChart", view, mapOf("itemIconUrl" to ""))
        answer(it, "200 OK", blueIcon())
      }
      // The view's thread posts the bitmap, if at all, right after it closes the connection.
      Thread.sleep(300)
      frames()
      assertEquals(0, count(draw(view), Color.BLUE))
    }
  }

  /**
   * Open is 100 + i % 7. Even candles close 3 higher and odd ones 3 lower, with high and low 1
   * beyond the body. For example, i = 1 gives open 101, close 98, high 102 and low 97. dif runs -2
   * to 2, and macd runs -1 to 1.
   */
  private fun candles(n: Int) = JSONArray((0 until n).map { i ->
    val open = 100.0 + i % 7
    val close = if (i % 2 == 0) open + 3 else open - 3
    JSONObject(mapOf("dateString" to "d$i", "open" to open, "close" to close, "high" to maxOf(open, close) + 1,
        "low" to minOf(open, close) - 1, "ma5" to open, "dif" to (i % 5) - 2.0, "dea" to 0.5, "macd" to (i % 3) - 1.0))
  })

  /**
   * JSONObject serialises nested JSONArray and JSONObject values as JSON, so the option list is a
   * single JSON string.
   */
  private fun options(vararg pairs: Pair<String, Any>) = JSONObject(mapOf(*pairs)).toString()

  /**
   * Polls every 10 ms for up to 30 s of wall time, and each pass also moves the looper clock 50
   * ms. The last assert checks the condition once more, so running out of time fails the test
   * instead of returning quietly.
   */
  private fun awaitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30000
    while (!condition() && System.currentTimeMillis() < end) {
      Thread.sleep(10)
      frames()
    }
    assertTrue(condition())
  }

  /**
   * These are Longs because ARGB values with the top bit set, such as 0xFF0000FF, are above
   * Int.MAX_VALUE.
   */
  private val blue = 0xFF0000FFL
  private val magenta = 0xFFFF00FFL

  private fun kline(): HTKLineContainerView {
    // Each colour is distinct so the pixel counts can tell the parts apart: up candles green, down
    // red, ma5 yellow, macd cyan, background black, selection magenta, trading line blue, and the
    // marker on candle 38 grey. The view is 300 × 400.
    val view = create<HTKLineContainerView>("RNKLineView", mapOf("optionList" to options(
        "modelArray" to candles(40), "upColor" to 0xFF00FF00L, "dnColor" to 0xFFFF0000L, "ma5Color" to 0xFFFFFF00L,
        "macdColor" to 0xFF00FFFFL, "backgroundColor" to 0xFF000000L, "selectedLineColor" to magenta,
        "pointWidth" to 10, "candleWidth" to 6, "lineWidth" to 3,
        "tradingLineList" to JSONArray(listOf(JSONObject(mapOf("id" to "t1", "value" to 103.5, "color" to blue,
            "rightText" to "X")))),
        "tradingMarkerList" to JSONArray(listOf(JSONObject(mapOf("index" to 38, "isBuy" to true, "text" to "B",
            "color" to 0xFF808080L)))))), 300, 400)
    // The option list is applied only after setProps returns (the clear-marker test still sees the
    // old 40 candles right after setProps), so the test waits for all 40 to arrive.
    awaitUntil { view.configManager.modelArray.size == 40 }
    return view
  }

  @Test
  fun kLineViewDrawsCandlesIndicatorsAndTradingLinesFromOptionList() {
    val view = kline()
    val bitmap = draw(view)
    // 16 + (400 − 20 − 16) × 3 / 4 = 16 + 273 = 289. Rows above 289 are taken as the main chart,
    // and rows below as the indicator area where the cyan MACD is drawn. Columns from 240 up are
    // left out of the candle checks.
    val mainBottom = 16 + (400 - 20 - 16) * 3 / 4
    assertTrue(count(bitmap, Color.GREEN, 0, 0, 240, mainBottom) > 200)
    assertTrue(count(bitmap, Color.RED, 0, 0, 240, mainBottom) > 200)
    assertTrue(count(bitmap, Color.YELLOW, 0, 0, 240, mainBottom) > 100)
    assertTrue(count(bitmap, Color.CYAN, 0, mainBottom, 240, 400) > 50)
    assertTrue(count(bitmap, Color.BLUE) > 200)
    assertTrue(count(bitmap, 0xFF808080.toInt()) > 20)
    assertTrue(count(bitmap, Color.MAGENTA, 200, 0, 240, mainBottom) > 100)
  }

  /**
   * Each receiveEvent call carries the event name at argument 1 and its payload map at argument 2.
   */
  private fun sentEvents() = host.jsCalls.filter { it.first == "RCTEventEmitter.receiveEvent" }
      .map { it.second[1] as String to it.second[2] as ReadableMap }

  /** Middle of the run of [color] pixels in column [x]. */
  private fun yOf(bitmap: Bitmap, color: Int, x: Int) =
      (0 until bitmap.height).filter { bitmap.getPixel(x, it) == color }.let { it[it.size / 2].toFloat() }

  @Test
  fun kLineGesturesSendTheExportedEvents() {
    val view = kline()
    val kline = view.klineView
    val bitmap = draw(view)
    // The eight events asserted below come in this order: one from each of these three taps, one
    // from the drag, three from the two taps in drawType 2, and one from the two taps back in
    // drawType 0.
    tap(kline, 240f - 12f, yOf(bitmap, Color.MAGENTA, 240 - 12))
    tap(kline, 240f - 30f, yOf(bitmap, Color.BLUE, 240 - 30))
    tap(kline, 270f, 100f)
    touch(kline, MotionEvent.ACTION_DOWN, 20f, 150f)
    // After the down event at x = 20, the finger moves in six steps from x = 60 to x = 260, 40 px
    // apart.
    for (x in 60..260 step 40) touch(kline, MotionEvent.ACTION_MOVE, x.toFloat(), 150f)
    touch(kline, MotionEvent.ACTION_UP, 260f, 150f)

    setProps("RNKLineView", view, mapOf("optionList" to options("drawType" to 2)))
    awaitUntil { view.configManager.drawType == 2 }
    tap(kline, 40f, 60f)
    tap(kline, 120f, 100f)
    setProps("RNKLineView", view, mapOf("optionList" to options("drawType" to 0)))
    awaitUntil { view.configManager.drawType == 0 }
    tap(kline, 80f, 80f)
    tap(kline, 80f, 200f)

    val events = sentEvents()
    assertEquals(listOf("topQuickTradePress", "topTradingLineClose", "topPriceScaleLockChanged", "topReachLeftEdge",
        "topDrawPointComplete", "topDrawPointComplete", "topDrawItemComplete", "topDrawItemDidTouch"),
        events.map { it.first })
    // The last candle, i = 39, has open 100 + 39 % 7 = 104 and is odd, so its close is 101. The
    // quick-trade price must equal that close.
    assertEquals(view.configManager.modelArray.last().close.toDouble(), events[0].second.getDouble("price"), 1e-6)
    assertEquals("t1", events[1].second.getString("id"))
    assertTrue(events[2].second.getBoolean("locked"))
    assertEquals(2, events[5].second.getInt("pointCount"))
    assertEquals(0, events[7].second.getInt("index"))
    @Suppress("UNCHECKED_CAST")
    val exported = (host.viewManager("RNKLineView") as RNKLineViewManager).exportedCustomDirectEventTypeConstants as Map<String, Any>
    // The sent event names must match the exported direct event names exactly: every exported name
    // was sent, and nothing else was.
    assertEquals(exported.keys, events.map { it.first }.toSet())
  }

  @Test
  fun optionListRulesColoursSizesPartialUpdatesAndClear() {
    // The config manager is built on its own, without a view, so reloadOptionList runs
    // synchronously here.
    val config = HTKLineConfigManager(activity)
    val density = activity.resources.displayMetrics.density
    val defaultDn = config.dnColor
    // The model array holds one object and a bare 7. Only the object becomes a model, and its
    // missing ma5 comes out as NaN. candleWidth is scaled by the display density.
    config.reloadOptionList(JSON.parse(options("modelArray" to JSONArray(listOf(JSONObject(mapOf("open" to 1.5)), 7)),
        "upColor" to 0xFF00FF00L, "candleWidth" to 4.5, "candleSolid" to false, "subIndicator" to "kdj",
        "tradingLineList" to JSONArray(listOf(JSONObject(mapOf("id" to "a")))),
        "tradingMarkerList" to JSONArray(listOf(JSONObject(mapOf("index" to 3)))))) as Map<*, *>)
    assertEquals(1, config.modelArray.size)
    assertEquals(1.5f, config.modelArray[0].open)
    assertTrue(config.modelArray[0].ma5.isNaN())
    // -16711936 is 0xFF00FF00 read as a signed 32-bit Int.
    assertEquals(-16711936, config.upColor)
    assertEquals(defaultDn, config.dnColor)
    assertEquals(activity.resources.getColor(R.color.chart_red), defaultDn)
    assertEquals(4.5f * density, config.candleWidth)
    assertEquals(false, config.candleSolid)
    assertEquals("kdj", config.subIndicator)
    assertEquals("a", config.tradingLineList[0].id)
    assertEquals(3, config.tradingMarkerList[0].index)

    // Absent keys keep what the earlier option list set.
    config.reloadOptionList(JSON.parse(options("dnColor" to 0xFF0000FFL)) as Map<*, *>)
    assertEquals(listOf(1, 1, 1), listOf(config.modelArray.size, config.tradingLineList.size, config.tradingMarkerList.size))
    assertEquals(-16711936, config.upColor)
    assertEquals(Color.BLUE, config.dnColor)

    // A single shouldClearChart empties the candles, the trading lines and the markers together.
    config.reloadOptionList(JSON.parse(options("shouldClearChart" to true)) as Map<*, *>)
    assertEquals(listOf(0, 0, 0), listOf(config.modelArray.size, config.tradingLineList.size, config.tradingMarkerList.size))
  }

  @Test
  fun unsignedArgbColoursGivenAsDoublesKeepTheirBits() {
    // A bridged map carries numbers as Double, so 0xFF0000FF comes as 4278190335.0.
    val blue = 4278190335.0
    val config = HTKLineConfigManager(activity)
    // A plain Kotlin map is passed here, not parsed JSON, so the colour values reach the parser as
    // Doubles.
    config.reloadOptionList(mapOf("upColor" to blue,
        "tradingLineList" to listOf(mapOf("color" to blue, "backgroundColor" to blue,
            "segmentList" to listOf(mapOf("textColor" to blue, "backgroundColor" to blue)))),
        "tradingMarkerList" to listOf(mapOf("color" to blue, "textColor" to blue))))
    val line = config.tradingLineList[0]
    val marker = config.tradingMarkerList[0]
    // All seven colour fields, on the config, the line, its segment and the marker, must come out
    // as Color.BLUE.
    assertEquals(List(7) { Color.BLUE }, listOf(config.upColor, line.color, line.backgroundColor,
        line.segmentList[0].textColor, line.segmentList[0].backgroundColor, marker.color, marker.textColor))
  }

  @Test
  fun clearMarkerAtTheStartClearsTheChartAtOnce() {
    val view = kline()
    // Past the first 60 characters the marker waits for the parse, which then clears lines too.
    val late = """{"modelArray":[{"close":1},{"close":2},{"close":3}],"upColor":1,"shouldClearChart":true}"""
    setProps("RNKLineView", view, mapOf("optionList" to late))
    // A marker that appears late in the string leaves the current candles alone until the parse
    // finishes.
    assertEquals(40, view.configManager.modelArray.size)
    awaitUntil { view.configManager.modelArray.size == 3 }
    assertEquals(0, view.configManager.tradingLineList.size)
    // With the marker first, the candles are cleared inside setProps, and the single parsed candle
    // arrives later.
    setProps("RNKLineView", view, mapOf("optionList" to """{"shouldClearChart":true,"modelArray":[{"close":1}]}"""))
    assertEquals(0, view.configManager.modelArray.size)
    awaitUntil { view.configManager.modelArray.size == 1 }
  }

  @Test
  fun onlyTheNewestOptionListIsApplied() {
    val view = kline()
    setProps("RNKLineView", view, mapOf("optionList" to options("modelArray" to candles(3))))
    // Its parse is posted and waits for the main thread; a newer optionList raises the count.
    Thread.sleep(300)
    // Raising the sequence counter by hand acts like a newer optionList arriving. The posted parse
    // then sees it is stale and drops its 3 candles, so the 40 candles stay.
    view.optionListSeq++
    frames()
    assertEquals(40, view.configManager.modelArray.size)
    setProps("RNKLineView", view, mapOf("optionList" to options("modelArray" to candles(5))))
    awaitUntil { view.configManager.modelArray.size == 5 }
  }
}
