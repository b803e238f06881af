package com.elmebex.wallet.example

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.elmebex.wallet.wallet.MainActivity
import com.elmebex.wallet.wallet.MainApplication
import com.facebook.react.PackageReactHost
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
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The host's part, as JS and React would do it, run from the README's start command: starts
 * MainApplication and MainActivity, then calls a native module's method by its JS name
 * (-Dmodule, -Dmethod, -Dargs as a JSON array) or creates a view by its registered name, sets
 * props (-Dview, -Dprops as JSON), lays it out at -Dsize=WxH, optionally touches it at
 * -Dtouch=x,y, and writes -Dpng.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HostExample {
  @Test
  fun run() {
    // Animated views may ask for frames without end: frames run only as idle() moves the clock.
    ShadowChoreographer.setPaused(true)
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val host = (activity.application as MainApplication).reactHost as PackageReactHost
    System.getProperty("module")?.let { name ->
      val module = host.nativeModule(name) ?: error("no native module named $name")
      call(module, System.getProperty("method"), JSONArray(System.getProperty("args") ?: "[]"))
    }
    System.getProperty("view")?.let { name ->
      @Suppress("UNCHECKED_CAST")
      val manager = host.viewManager(name) as? ViewManager<View, *> ?: error("no view named $name")
      val context = ThemedReactContext(host.currentReactContext as ReactApplicationContext, activity, "main", 1)
      val view = manager.createView(1, context, null, null, JSResponderHandler())
      manager.updateProperties(view, ReactStylesDiffMap(toMap(JSONObject(System.getProperty("props") ?: "{}"))))
      val (w, h) = (System.getProperty("size") ?: "600x400").split("x").map { it.toInt() }
      view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
      view.layout(0, 0, w, h)
      idle()
      System.getProperty("touch")?.split(",")?.map { it.toFloat() }?.let { (x, y) ->
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        idle()
      }
      val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
      view.draw(Canvas(bitmap))
      val png = File(System.getProperty("png") ?: "target/$name.png")
      png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
      println("$name drawn at ${w}x$h into ${png.absolutePath}")
    }
    host.jsCalls.forEach { (call, args) -> println("sent to JS: $call $args") }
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

  private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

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
