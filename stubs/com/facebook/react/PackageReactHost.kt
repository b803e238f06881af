// Stand-in for React Native's ReactHost (the JS runtime and its native core, which cannot load on
// this JVM). It holds the package list that the app hands in, creates the native modules and view
// managers from it in one React context, follows the host lifecycle, and records the events that
// native code sends to JS. With no JS loaded, back presses go straight to the default handler, as
// they do when JS has no back handler.
package com.facebook.react

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.facebook.react.bridge.CatalystInstance
import com.facebook.react.bridge.JavaScriptContextHolder
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.UIManager
import com.facebook.react.bridge.queue.ReactQueueConfiguration
import com.facebook.react.common.LifecycleState
import com.facebook.react.devsupport.interfaces.DevSupportManager
import com.facebook.react.interfaces.TaskInterface
import com.facebook.react.interfaces.fabric.ReactSurface
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.facebook.react.runtime.internal.bolts.Task
import com.facebook.react.turbomodule.core.interfaces.CallInvokerHolder
import com.facebook.react.uimanager.ViewManager
import java.lang.reflect.Proxy

class PackageReactHost(context: Context, val packages: List<ReactPackage>) : ReactHost {
  /** Calls made to JS modules, e.g. ("RCTDeviceEventEmitter.emit", [name, data]). */
  val jsCalls: MutableList<Pair<String, List<Any?>>> = mutableListOf()
  private var backHandler: DefaultHardwareBackBtnHandler? = null
  private var state = LifecycleState.BEFORE_CREATE
  private var context = PackageReactContext(context.applicationContext)
  private val beforeDestroy = mutableListOf<() -> Unit>()

  /** The module registered under [name], created on first use as React Native does. */
  fun nativeModule(name: String): NativeModule? = context.getNativeModule(name)

  /** The view manager registered under [name]. */
  fun viewManager(name: String): ViewManager<*, *>? =
      packages.firstNotNullOfOrNull { p ->
        if (p is ViewManagerOnDemandReactPackage) {
          if (name in p.getViewManagerNames(context)) p.createViewManager(context, name) else null
        } else p.createViewManagers(context).firstOrNull { it.name == name }
      }

  inner class PackageReactContext(base: Context) : ReactApplicationContext(base) {
    private val modules = mutableMapOf<String, NativeModule>()

    private fun create(name: String): NativeModule? =
        packages.firstNotNullOfOrNull { p ->
          p.getModule(name, this)
              ?: if (p is BaseReactPackage) null
              else p.createNativeModules(this).firstOrNull { it.name == name }
        }

    @Suppress("UNCHECKED_CAST")
    override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
        Proxy.newProxyInstance(jsInterface.classLoader, arrayOf(jsInterface)) { _, method, args ->
          jsCalls.add("${jsInterface.simpleName}.${method.name}" to (args?.toList() ?: emptyList()))
          null
        } as T

    override fun <T : NativeModule> hasNativeModule(nativeModuleInterface: Class<T>) =
        nativeModules.any { nativeModuleInterface.isInstance(it) }

    override fun getNativeModules(): Collection<NativeModule> =
        packages.flatMap { p ->
          if (p is BaseReactPackage) p.getReactModuleInfoProvider().getReactModuleInfos().keys
          else p.createNativeModules(this).map { it.name }
        }.mapNotNull { getNativeModule(it) }

    override fun <T : NativeModule> getNativeModule(nativeModuleInterface: Class<T>): T? =
        nativeModules.firstOrNull { nativeModuleInterface.isInstance(it) }?.let(nativeModuleInterface::cast)

    override fun getNativeModule(moduleName: String): NativeModule? =
        modules[moduleName] ?: create(moduleName)?.also { modules[moduleName] = it }

    override fun getCatalystInstance(): CatalystInstance =
        throw UnsupportedOperationException("no bridge: the JS runtime cannot load here")

    override fun hasActiveCatalystInstance() = false

    override fun hasActiveReactInstance() = true

    override fun hasCatalystInstance() = false

    override fun hasReactInstance() = false

    override fun destroy() = modules.values.forEach { it.invalidate() }

    override fun handleException(e: Exception) = throw RuntimeException(e)

    override fun isBridgeless() = true

    override fun getJavaScriptContextHolder(): JavaScriptContextHolder? = null

    override fun getJSCallInvokerHolder(): CallInvokerHolder? = null

    override fun getFabricUIManager(): UIManager? = null

    override fun getSourceURL(): String? = null

    /**
     * The segment id and path are ignored and no JavaScript segment is loaded; only the callback
     * runs, at once. React Native's context has its instance register the segment before invoking
     * the callback.
     */
    override fun registerSegment(segmentId: Int, path: String, callback: com.facebook.react.bridge.Callback) {
      callback.invoke()
    }
  }

  override val lifecycleState: LifecycleState
    get() = state

  override val currentReactContext: ReactContext
    get() = context

  override val devSupportManager: DevSupportManager? = null

  override val reactQueueConfiguration: ReactQueueConfiguration? = null

  override val memoryPressureRouter: MemoryPressureRouter = MemoryPressureRouter(context)

  override fun onBackPressed(): Boolean {
    val handler = backHandler ?: return false
    handler.invokeDefaultOnBackPressed()
    return true
  }

  override fun onHostResume(activity: Activity?, defaultBackButtonImpl: DefaultHardwareBackBtnHandler?) {
    backHandler = defaultBackButtonImpl
    onHostResume(activity)
  }

  override fun onHostResume(activity: Activity?) {
    state = LifecycleState.RESUMED
    context.onHostResume(activity)
  }

  /**
   * Empty here, so modules never hear of a user leave hint. React Native's host passes the hint on
   * to its current context's onUserLeaveHint.
   */
  override fun onHostLeaveHint(activity: Activity?) {}

  override fun onHostPause(activity: Activity?) = onHostPause()

  override fun onHostPause() {
    state = LifecycleState.BEFORE_RESUME
    context.onHostPause()
  }

  override fun onHostDestroy() {
    state = LifecycleState.BEFORE_CREATE
    backHandler = null
    context.onHostDestroy()
  }

  override fun onHostDestroy(activity: Activity?) = onHostDestroy()

  override fun createSurface(context: Context, moduleName: String, initialProps: Bundle?): ReactSurface =
      throw UnsupportedOperationException("no JS runtime here to render $moduleName")

  override fun start(): TaskInterface<Void> = Task.forResult(null)

  /** Drops the modules and creates them anew from the package list. */
  override fun reload(reason: String): TaskInterface<Void> {
    val old = context
    context = PackageReactContext(old.applicationContext)
    old.destroy()
    return Task.forResult(null)
  }

  override fun destroy(reason: String, ex: Exception?): TaskInterface<Void> = destroy(reason, ex) {}

  override fun destroy(
      reason: String,
      ex: Exception?,
      onDestroyFinished: (instanceDestroyedSuccessfully: Boolean) -> Unit
  ): TaskInterface<Void> {
    beforeDestroy.forEach { it() }
    context.destroy()
    onDestroyFinished(true)
    return Task.forResult(null)
  }

  override fun invalidate() {
    context.destroy()
  }

  override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    context.onActivityResult(activity, requestCode, resultCode, data)
  }

  override fun onWindowFocusChange(hasFocus: Boolean) = context.onWindowFocusChange(hasFocus)

  override fun onNewIntent(intent: Intent) = context.onNewIntent(context.currentActivity, intent)

  /**
   * Ignored here, so no module learns of the new configuration. React Native's host passes the
   * changed context to its appearance module, which can then report a new color scheme.
   */
  override fun onConfigurationChanged(context: Context) {}

  override fun addBeforeDestroyListener(onBeforeDestroy: () -> Unit) {
    beforeDestroy.add(onBeforeDestroy)
  }

  override fun removeBeforeDestroyListener(onBeforeDestroy: () -> Unit) {
    beforeDestroy.remove(onBeforeDestroy)
  }

  /**
   * The listener is not kept, so onReactContextInitialized is never delivered. React Native's host
   * stores these listeners and calls them once a React context is set up.
   */
  override fun addReactInstanceEventListener(listener: ReactInstanceEventListener) {}

  override fun removeReactInstanceEventListener(listener: ReactInstanceEventListener) {}
}
