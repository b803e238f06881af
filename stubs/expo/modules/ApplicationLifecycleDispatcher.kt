// Stand-in for Expo's ApplicationLifecycleDispatcher (expo-modules-core, an npm package built by
// Gradle, not a Maven package): Expo hands these calls on to the lifecycle listeners of its
// packages; this app has none, so it only records the application it was given.
package expo.modules

import android.app.Application
import android.content.res.Configuration

object ApplicationLifecycleDispatcher {
  @JvmStatic var application: Application? = null
    private set

  @JvmStatic
  fun onApplicationCreate(application: Application) {
    this.application = application
  }

  @JvmStatic
  fun onConfigurationChanged(application: Application, newConfig: Configuration) {}
}
