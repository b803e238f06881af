// Stand-in for Expo's ExpoReactHostFactory (expo-modules-core, not a Maven package): builds the
// React host from the package list, here the stand-in host of stubs/com/facebook/react.
package expo.modules

import android.content.Context
import com.facebook.react.PackageReactHost
import com.facebook.react.ReactHost
import com.facebook.react.ReactPackage

object ExpoReactHostFactory {
  @JvmStatic
  fun getDefaultReactHost(context: Context, packageList: List<ReactPackage>): ReactHost =
      PackageReactHost(context, packageList)
}
