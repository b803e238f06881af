package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;

/**
 * Source of the values read from the device. Most members wrap their value in Signal. Some return
 * their own result type, a bare String, or a Pair or Triple that groups related Signals.
 */
public interface DeviceSignals {
    Signal<Integer> getZIndex();

    Signal<String> getWindowId();

    Signal<List<Map<String, String>>> getExtraList();

    Signal<Map<String, Long>> getLongValues();

    Signal<Integer> getDpi();

    TextResult getNetworkInfo();

    Signal<List<List<Float>>> getMatrixValues();

    Signal<Boolean> isCharging();

    Signal<Boolean> isSecure();

    Signal<List<Map<String, Object>>> getInstalledApps();

    Signal<Boolean> isLowRam();

    Signal<List<String>> getFonts();

    Signal<Integer> getHeight();

    Signal<String> getTitle();

    NameResult getName();

    Signal<String> getBrand();

    Signal<Integer> getIndex();

    Signal<Integer> getUiHeight();

    Signal<Integer> getPixelRatio();

    IntegerResult getIntValue();

    MemoryResult getMaxMemory();

    Signal<Integer> getCpuCores();

    PlainString getPathInfo();

    Signal<Integer> getBatteryLevel();

    Signal<List<String>> getPermissions();

    /**
     * Groups three String Signals, so callers must unpack each part on its own.
     */
    Triple<Signal<String>, Signal<String>, Signal<String>> getVersionTriple();

    ConstantValue getAudioInfo();

    Signal<Integer> getScreenHeight();

    Signal<Boolean> isTouchEnabled();

    Signal<Integer> getRefreshRate();

    Signal<List<Map<String, Object>>> getSensorReadings();

    Signal<Boolean> isRooted();

    /**
     * This is the only member that takes an argument, so callers must supply a CertificateHolder.
     */
    Signal<String> getCertificate(CertificateHolder certificateHolder);

    /**
     * Returns a bare String with no Signal wrapper, unlike most members.
     */
    String getBootId();

    SensorStateResult getSensorState();

    Signal<Float> getScale();

    String getSerialNumber();

    Signal<Boolean> isEnabled();

    Signal<List<Map<String, Object>>> getAccounts();

    Signal<String> getContentSensitivity();

    Signal<Map<String, Object>> getContextMenuInfo();

    Signal<Integer> getContextMenuCount();

    Pair<Signal<String>, Signal<String>> getExplicitStyle();

    Signal<Integer> getKeepScreenOn();

    Signal<Integer> getLeft();

    Signal<Map<String, Long[]>> getPivotY();

    Signal<Integer> getX();

    Signal<String> getY();

    Signal<Integer> getVersionCode();

    EncodedString getSensorInfo();

    Signal<String> getModel();

    CpuInfoFilter getCpuFilter();

    Signal<Map<String, Integer>> getCounters();

    Signal<String> getVersionName();

    Signal<Map<String, Object>> getExtras();

    Triple<Signal<String>, Signal<String>, Signal<String>> getHardwareIds();

    Signal<Map<String, String>> openContextMenu();

    Signal<List<Integer>> getIndexList();

    ResultInfoList getResultInfo();

    Signal<Boolean> isEmulator();

    FreeMemoryCounter getGpuInfo();

    /**
     * These set-prefixed members take no arguments and, except setPivot, return a Signal value
     * like the getters.
     */
    Signal<List<Map<String, Object>>> setAutofillHints();

    Signal<String> setContentDescription();

    Signal<String> setContentSensitivity();

    Signal<List<String>> setOnKeyListener();

    Signal<List<Integer>> setOnLongClickListener();

    Signal<Boolean> setOnReceiveContentListener();

    String setPivot();

    Signal<Boolean> setScrollX();

    Signal<String> setScrollY();

    Signal<Integer> setSystemGestureExclusionRects();

    Signal<Integer> setSystemGestureExclusionRectsCount();

    TimestampResult getTimestamp();

    Signal<List<List<Float>>> setTopValues();

    Signal<Map<String, Object>> setYValues();

    Signal<Integer> setZ();

    Signal<String> getManufacturer();

    Signal<Integer> getSessionId();

    Signal<Boolean> unregisterForContextMenu();

    Signal<String> getSensorName();

    Signal<Integer> getBitDepth();

    Signal<String> getHardware();

    Signal<List<Map<String, Object>>> getSensorList();

    LongResult getLocale();

    Signal<Integer> getScreenWidth();
}
