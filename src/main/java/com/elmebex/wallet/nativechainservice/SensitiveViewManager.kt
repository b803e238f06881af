/*
 * Registers a React view named "SensitiveView" that behaves like a plain view group, except that
 * on API 34 (UPSIDE_DOWN_CAKE) and later it marks itself as holding sensitive data for
 * accessibility services; older devices get an unchanged view.
 */
package com.elmebex.wallet.nativechainservice

import android.os.Build
import android.view.View
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.views.view.ReactViewGroup
import com.facebook.react.views.view.ReactViewManager

class SensitiveViewManager : ReactViewManager() {
    override fun getName(): String = "SensitiveView"
    
    override fun createViewInstance(context: ThemedReactContext): ReactViewGroup {
        val view = super.createViewInstance(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            view.setAccessibilityDataSensitive(View.ACCESSIBILITY_DATA_SENSITIVE_YES)
        }
        return view
    }
}
