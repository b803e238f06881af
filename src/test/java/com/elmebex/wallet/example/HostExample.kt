package com.elmebex.wallet.example

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.elmebex.wallet.wallet.MainActivity
import com.elmebex.wallet.wallet.MainApplication
import com.facebook.react.PackageReactHost
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManager
import com.facebook.react.touch.JSResponderHandler
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.TrackTaskManager
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The host's part, as JS, React and Android would do it, run from the README's start command:
 * starts MainApplication and MainActivity (with -Dintent's extras, as a tapped notification does),
 * makes the calls of -Dcalls in order (["module", "method", [args]]; "MainActivity" "onNewIntent"
 * delivers a deep link as the system does) and prints what each returns, resolves or rejects and
 * each event the analytics SDK tracks. -Dview creates a view by its registered name, sets -Dprops
 * (a map, or a list of maps set in turn), hosts it in the activity's content at -Dsize=WxH, makes
 * the -Dgestures in order (["tap",x,y], ["press",x,y] held past the long-press timeout,
 * ["drag",x1,y1,x2,y2], or a props map) and writes -Dpng.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HostExample {
  @Test
  fun run() {
    // Animated views may ask for frames without end: frames run only as idle() moves the clock.
    ShadowChoreographer.setPaused(true)
    val launch = intent(JSONObject(System.getProperty("intent") ?: "{}"))
    val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
    val activity = controller.get()
    val host = (activity.application as MainApplication).reactHost as PackageReactHost
    SensorsDataAPI.sharedInstance().setTrackEventCallBack { event, properties -> println("tracked: $event $properties"); true }
    val calls = JSONArray(System.getProperty("calls") ?: "[]")
    for (i in 0 until calls.length()) {
      val (name, method, args) = calls.getJSONArray(i).let { Triple(it.getString(0), it.getString(1), it.optJSONArray(2) ?: JSONArray()) }
      println("call: $name.$method$args")
      if (name == "MainActivity" && method == "onNewIntent") controller.newIntent(intent(args.getJSONObject(0)))
      else call(host.nativeModule(name) ?: error("no native module named $name"), method, args)
      analyticsSettled()
    }
    System.getProperty("view")?.let { name ->
      @Suppress("UNCHECKED_CAST")
      val manager = host.viewManager(name) as? ViewManager<View, *> ?: error("no view named $name")
      val context = ThemedReactContext(host.currentReactContext as ReactApplicationContext, activity, "main", 1)
      val view = manager.createView(1, context, null, null, JSResponderHandler())
      val (w, h) = (System.getProperty("size") ?: "600x400").split("x").map { it.toInt() }
      activity.setContentView(view, ViewGroup.LayoutParams(w, h))
      val props = JSONTokener(System.getProperty("props") ?: "{}").nextValue()
      val steps = props as? JSONArray ?: JSONArray().put(props)
      for (i in 0 until steps.length()) setProps(manager, view, steps.getJSONObject(i))
      // Drawn once before any touch: some views set their hit areas while drawing.
      view.draw(Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)))
      val gestures = JSONArray(System.getProperty("gestures") ?: "[]")
      var pressed: (() -> Unit)? = null
      for (i in 0 until gestures.length()) {
        // A long press is lifted when the next gesture begins, and held while the PNG is written.
        pressed?.invoke()
        pressed = null
        val step = gestures.get(i)
        if (step is JSONObject) { setProps(manager, view, step); continue }
        val gesture = step as JSONArray
        val (x, y) = gesture.getDouble(1).toFloat() to gesture.getDouble(2).toFloat()
        val down = SystemClock.uptimeMillis()
        touch(view, down, MotionEvent.ACTION_DOWN, x, y)
        when (gesture.getString(0)) {
          "tap" -> touch(view, down, MotionEvent.ACTION_UP, x, y)
          "press" -> {
            idle(ViewConfiguration.getLongPressTimeout() + 100L)
            pressed = { touch(view, down, MotionEvent.ACTION_UP, x, y) }
          }
          "drag" -> {
            val (x2, y2) = gesture.getDouble(3).toFloat() to gesture.getDouble(4).toFloat()
            for (s in 1..10) {
              idle(16)
              touch(view, down, MotionEvent.ACTION_MOVE, x + (x2 - x) * s / 10, y + (y2 - y) * s / 10)
            }
            touch(view, down, MotionEvent.ACTION_UP, x2, y2)
          }
          else -> error("no gesture named ${gesture.getString(0)}")
        }
        idle(400)
      }
      val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
      view.draw(Canvas(bitmap))
      val png = File(System.getProperty("png") ?: "target/$name.png")
      png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
      println("$name drawn at ${w}x$h into ${png.path}")
    }
    host.jsCalls.forEach { (call, args) -> println("sent to JS: $call $args") }
  }

  /** Sets [props] as React does, then waits for the work the view started or posted to settle. */
  private fun setProps(manager: ViewManager<View, *>, view: View, props: JSONObject) {
    val before = Thread.getAllStackTraces().keys
    manager.updateProperties(view, ReactStylesDiffMap(toMap(props)))
    val end = System.currentTimeMillis() + 30000
    do {
      Thread.sleep(10)
      idle()
    } while (Thread.getAllStackTraces().keys.any { it !in before && it.isAlive } && System.currentTimeMillis() < end)
    idle()
  }

  private fun touch(view: View, down: Long, action: Int, x: Float, y: Float) {
    view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
  }

  /** Waits until the analytics SDK's worker has run every task queued so far. */
  private fun analyticsSettled() {
    val done = CountDownLatch(1)
    TrackTaskManager.getInstance().addTrackEventTask { done.countDown() }
    done.await(30, TimeUnit.SECONDS)
  }

  private fun intent(json: JSONObject) = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).apply {
    json.optString("data").takeIf { it.isNotEmpty() }?.let { action = Intent.ACTION_VIEW; data = Uri.parse(it) }
    json.optJSONObject("extras")?.let { Arguments.toBundle(toMap(it))?.let(::putExtras) }
  }

  private fun call(module: Any, methodName: String, args: JSONArray) {
    val method = module.javaClass.methods.first { it.name == methodName && !it.isBridge }
    val done = CountDownLatch(1)
    val values = method.parameterTypes.mapIndexed { i, type ->
      when (type) {
        Promise::class.java -> PromiseImpl(
          Callback { println("resolved: ${it.toList()}"); done.countDown() },
          Callback { println("rejected: ${it.toList()}"); done.countDown() })
        Callback::class.java -> Callback { println("callback: ${it.toList()}"); done.countDown() }
        else -> convert(args.opt(i), type)
      }
    }
    val result = method.invoke(module, *values.toTypedArray())
    if (method.returnType != Void.TYPE) println("returned: $result")
    if (method.parameterTypes.any { it == Promise::class.java || it == Callback::class.java }) {
      for (i in 0 until 100) {
        idle()
        if (done.await(100, TimeUnit.MILLISECONDS)) break
      }
    }
  }

  private fun idle(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

  private fun convert(value: Any?, type: Class<*>): Any? = when {
    value == null || value == JSONObject.NULL -> null
    type == Double::class.javaPrimitiveType || type == Double::class.javaObjectType -> (value as Number).toDouble()
    type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType -> (value as Number).toInt()
    type == Boolean::class.javaPrimitiveType || type == Boolean::class.javaObjectType -> value as Boolean
    type == ReadableMap::class.java -> toMap(value as JSONObject)
    type == ReadableArray::class.java -> toArray(value as JSONArray)
    else -> value.toString()
  }

  private fun toMap(json: JSONObject): JavaOnlyMap = JavaOnlyMap().apply {
    json.keys().forEach { key ->
      when (val v = json.get(key)) {
        JSONObject.NULL -> putNull(key)
        is Boolean -> putBoolean(key, v)
        is Number -> putDouble(key, v.toDouble())
        is JSONObject -> putMap(key, toMap(v))
        is JSONArray -> putArray(key, toArray(v))
        else -> putString(key, v.toString())
      }
    }
  }

  private fun toArray(json: JSONArray): JavaOnlyArray = JavaOnlyArray().apply {
    for (i in 0 until json.length()) {
      when (val v = json.get(i)) {
        JSONObject.NULL -> pushNull()
        is Boolean -> pushBoolean(v)
        is Number -> pushDouble(v.toDouble())
        is JSONObject -> pushMap(toMap(v))
        is JSONArray -> pushArray(toArray(v))
        else -> pushString(v.toString())
      }
    }
  }
}
