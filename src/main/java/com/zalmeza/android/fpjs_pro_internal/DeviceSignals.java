/*
 * Declares the device readings one implementation must supply, each as a no-argument method except
 * getCertificate. Most results come back in ApiResponse, so a caller unwraps each reading on its
 * own. A few members return dedicated result types such as TextResult, NameResult or
 * CpuInfoFilter, and getBootId, getSerialNumber and setPivot return plain Strings. The interface
 * holds no state and fixes no call order, so each reading can be requested independently.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;

/**
 * Source of the values read from the device. Most members wrap their value in ApiResponse. Some return
 * their own result type, a bare String, or a Pair or Triple that groups related ApiResponses.
 */
public interface DeviceSignals {
    ApiResponse<Integer> getZIndex();

    ApiResponse<String> getWindowId();

    ApiResponse<List<Map<String, String>>> getExtraList();

    ApiResponse<Map<String, Long>> getLongValues();

    ApiResponse<Integer> getDpi();

    TextResult getNetworkInfo();

    /**
     * Nested lists of Floats; setTopValues returns the same shape.
     */
    ApiResponse<List<List<Float>>> getMatrixValues();

    ApiResponse<Boolean> isCharging();

    ApiResponse<Boolean> isSecure();

    ApiResponse<List<Map<String, Object>>> getInstalledApps();

    ApiResponse<Boolean> isLowRam();

    ApiResponse<List<String>> getFonts();

    ApiResponse<Integer> getHeight();

    ApiResponse<String> getTitle();

    NameResult getName();

    ApiResponse<String> getBrand();

    ApiResponse<Integer> getIndex();

    ApiResponse<Integer> getUiHeight();

    ApiResponse<Integer> getPixelRatio();

    IntegerResult getIntValue();

    AnListResult getMaxMemory();

    ApiResponse<Integer> getCpuCores();

    PlainString getPathInfo();

    ApiResponse<Integer> getBatteryLevel();

    ApiResponse<List<String>> getPermissions();

    /**
     * Groups three String ApiResponses, so callers must unpack each part on its own.
     */
    Triple<ApiResponse<String>, ApiResponse<String>, ApiResponse<String>> getVersionTriple();

    ConstantValue getAudioInfo();

    ApiResponse<Integer> getScreenHeight();

    ApiResponse<Boolean> isTouchEnabled();

    ApiResponse<Integer> getRefreshRate();

    ApiResponse<List<Map<String, Object>>> getSensorReadings();

    ApiResponse<Boolean> isRooted();

    /**
     * This is the only member with a parameter, so a caller must have a CertificateHolder before
     * it can request this reading; the String result is wrapped like the others.
     */
    ApiResponse<String> getCertificate(CertificateHolder certificateHolder);

    /**
     * Returns a bare String with no ApiResponse wrapper, unlike most members.
     */
    String getBootId();

    AxListResult getSensorState();

    ApiResponse<Float> getScale();

    /**
     * Like getBootId, this returns a bare String, so there is no ApiResponse to unwrap and the
     * caller receives the String directly.
     */
    String getSerialNumber();

    ApiResponse<Boolean> isEnabled();

    ApiResponse<List<Map<String, Object>>> getAccounts();

    ApiResponse<String> getContentSensitivity();

    ApiResponse<Map<String, Object>> getContextMenuInfo();

    ApiResponse<Integer> getContextMenuCount();

    /**
     * Groups two String responses; each side is an independent ApiResponse and must be unwrapped
     * separately.
     */
    Pair<ApiResponse<String>, ApiResponse<String>> getExplicitStyle();

    ApiResponse<Integer> getKeepScreenOn();

    ApiResponse<Integer> getLeft();

    /**
     * Each map value is an array of boxed Longs, so one key can hold several numbers and any
     * element may be null.
     */
    ApiResponse<Map<String, Long[]>> getPivotY();

    ApiResponse<Integer> getX();

    ApiResponse<String> getY();

    ApiResponse<Integer> getVersionCode();

    EncodedString getSensorInfo();

    ApiResponse<String> getModel();

    CpuInfoFilter getCpuFilter();

    ApiResponse<Map<String, Integer>> getCounters();

    ApiResponse<String> getVersionName();

    ApiResponse<Map<String, Object>> getExtras();

    /**
     * Returns three separate String responses in one Triple, the same shape as getVersionTriple,
     * so both can be unpacked by the same code.
     */
    Triple<ApiResponse<String>, ApiResponse<String>, ApiResponse<String>> getHardwareIds();

    ApiResponse<Map<String, String>> openContextMenu();

    ApiResponse<List<Integer>> getIndexList();

    BlListResult getResultInfo();

    ApiResponse<Boolean> isEmulator();

    FreeMemoryCounter getGpuInfo();

    /**
     * These set-prefixed members take no arguments and, except setPivot, return an ApiResponse value
     * like the getters.
     */
    ApiResponse<List<Map<String, Object>>> setAutofillHints();

    ApiResponse<String> setContentDescription();

    ApiResponse<String> setContentSensitivity();

    ApiResponse<List<String>> setOnKeyListener();

    ApiResponse<List<Integer>> setOnLongClickListener();

    ApiResponse<Boolean> setOnReceiveContentListener();

    String setPivot();

    ApiResponse<Boolean> setScrollX();

    ApiResponse<String> setScrollY();

    ApiResponse<Integer> setSystemGestureExclusionRects();

    ApiResponse<Integer> setSystemGestureExclusionRectsCount();

    TimestampResult getTimestamp();

    ApiResponse<List<List<Float>>> setTopValues();

    ApiResponse<Map<String, Object>> setYValues();

    ApiResponse<Integer> setZ();

    ApiResponse<String> getManufacturer();

    ApiResponse<Integer> getSessionId();

    ApiResponse<Boolean> unregisterForContextMenu();

    ApiResponse<String> getSensorName();

    ApiResponse<Integer> getBitDepth();

    ApiResponse<String> getHardware();

    ApiResponse<List<Map<String, Object>>> getSensorList();

    LongResult getLocale();

    ApiResponse<Integer> getScreenWidth();
}
