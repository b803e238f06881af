/*
 * Unit checks for the signal collectors' parts. Result mappers turn an Outcome into an
 * ApiResponse, and their error kind depends on the exception type and how deeply it is nested. A
 * blocking result waits with a timeout, and the location fetcher waits for a fix. The battery,
 * telephony, display and CPU providers read platform state through Robolectric shadows. A codec
 * must round-trip a payload, and the source-name list must keep a fixed order. Failures are
 * compared by ErrorKind through kind().
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.BatteryManager
import android.os.Looper
import android.telephony.TelephonyManager
import com.zalmeza.android.fpjs_pro.FingerprintException
import com.zalmeza.android.fpjs_pro.UnknownError
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import com.zalmeza.android.fpjs_pro_internal.ErrorCode.ErrorKind
import com.zalmeza.android.fpjs_pro_internal.IntResultMapper.toSignal
import com.zalmeza.android.fpjs_pro_internal.StringResultMapper.toStringSignal
import java.time.Duration
import java.util.Base64
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class SignalCollectorsTest {
  private val context: Context = RuntimeEnvironment.getApplication()

  /** The error kind of a failure, or null for a success. */
  private fun kind(response: ApiResponse<*>): ErrorKind? = (response as? ApiResponse.Failure<*>)?.errorKind

  /** The error wrapped n levels deep in plain RuntimeExceptions. */
  private fun wrapped(error: Throwable, levels: Int): Throwable =
    (1..levels).fold(error) { inner, _ -> RuntimeException(inner) }

  @Test
  fun bodyValueSendsStatusAndValueOnlyWhenPresent() {
    val status = StringKeys.StatusKey.name
    val value = StringKeys.ValueKey.name
    assertEquals(mapOf(status to 0, value to "x"), ApiResponse.Success("n", "x").bodyValue())
    assertEquals(mapOf(status to -2), ApiResponse.Failure<String>("n", null, ErrorKind.CancelledKind).bodyValue())
    assertEquals(mapOf(status to -3, value to 7), ApiResponse.Failure("n", 7, ErrorKind.FailedKind).bodyValue())
  }

  @Test
  fun cancellationCountsOnlyAsTheErrorOrItsDirectCause() {
    val device = DeviceException()
    // Both mappers get the same cases. A DeviceException is Cancelled when it is the error itself
    // or its direct cause, and Unknown two levels down, because only one cause level is looked at.
    for (map in listOf<(Outcome<Boolean, Throwable>) -> ApiResponse<*>>(
      BooleanResponseMapper::invoke, BooleanResultMapper::mapResult,
    )) {
      assertEquals(true, (map(SuccessOutcome(true)) as ApiResponse.Success).value)
      assertEquals(ErrorKind.CancelledKind, kind(map(Err(device))))
      assertEquals(ErrorKind.CancelledKind, kind(map(Err(wrapped(DeviceException(), 1)))))
      assertEquals(ErrorKind.UnknownKind, kind(map(Err(wrapped(DeviceException(), 2)))))
    }
    assertEquals(ErrorKind.CancelledKind, kind(IntResultMapper.toIntResult(Err(wrapped(device, 1)))))
    // A FingerprintException follows the same one-level rule in the nullable mapper.
    assertEquals(ErrorKind.CancelledKind, kind(NullableBooleanResultMapper.toBooleanResult(Err(wrapped(FingerprintException(UnknownError()), 1)))))
    assertEquals(ErrorKind.UnknownKind, kind(NullableBooleanResultMapper.toBooleanResult(Err(wrapped(FingerprintException(UnknownError()), 2)))))
    // A success holding null is an Unknown failure, not false.
    assertEquals(ErrorKind.UnknownKind, kind(BooleanResponseMapper.invoke(SuccessOutcome(null))))
    assertEquals(ErrorKind.UnknownKind, kind(NullableBooleanResultMapper.toBooleanResult(SuccessOutcome(null))))
    // Here false is still a value, and every failure is Failed.
    assertEquals(false, (BooleanResultMapper2.map(SuccessOutcome(false)) as ApiResponse.Success).value)
    assertEquals(ErrorKind.FailedKind, kind(BooleanResultMapper2.map(Err(device))))
  }

  @Test
  fun timeoutMappersTellElapsedTimeFromOtherErrors() {
    val timeout = ElapsedTimeException()
    // ElapsedTimeException follows the same depth rule: itself or its direct cause means
    // Cancelled, deeper means Unknown, and any other exception type is Unknown as well.
    assertEquals(ErrorKind.CancelledKind, kind(IntResultMapper.mapIntResult(Err(timeout))))
    assertEquals(ErrorKind.CancelledKind, kind(IntResultMapper.mapIntResult(Err(wrapped(timeout, 1)))))
    assertEquals(ErrorKind.UnknownKind, kind(IntResultMapper.mapIntResult(Err(wrapped(timeout, 2)))))
    assertEquals(ErrorKind.UnknownKind, kind(IntResultMapper.mapIntResult(Err(DeviceException()))))
    assertEquals(ErrorKind.CancelledKind, kind(Err(wrapped(timeout, 1)).toStringSignal()))
    assertEquals(ErrorKind.UnknownKind, kind(Err(DeviceException()).toStringSignal()))
    // These mappers never look at the error.
    assertEquals(ErrorKind.UnknownKind, kind(StringResultMapper.mapStringResult(Err(timeout))))
    assertEquals(ErrorKind.UnknownKind, kind(Err(timeout).toSignal()))
    assertEquals(ErrorKind.UnknownKind, kind(IntResponseMapper.invoke(Err(DeviceException()))))
    assertEquals(5, (IntResultMapper.mapIntResult(SuccessOutcome(5)) as ApiResponse.Success).value)
  }

  @Test
  fun cellInfoMapperKeepsEmptyListsAndRanksDeviceOverInternalErrors() {
    // An empty cell list is still a Success, not a failure.
    val empty = ResultMapper.mapResult(SuccessOutcome(emptyList()))
    assertEquals(emptyList<Any>(), (empty as ApiResponse.Success).value)
    assertEquals(ErrorKind.CancelledKind, kind(ResultMapper.mapResult(Err(DeviceException()))))
    // A DeviceException cause outranks the InternalException around it. An InternalException
    // wrapped once gives Failed, and wrapped twice gives Unknown.
    assertEquals(ErrorKind.CancelledKind, kind(ResultMapper.mapResult(Err(InternalException().initCause(DeviceException())))))
    assertEquals(ErrorKind.FailedKind, kind(ResultMapper.mapResult(Err(wrapped(InternalException(), 1)))))
    assertEquals(ErrorKind.UnknownKind, kind(ResultMapper.mapResult(Err(wrapped(InternalException(), 2)))))
  }

  @Test
  fun errorResponseMapperPrioritisesDeviceThenErrorCodeThenResultCode() {
    // Called many times in a row: the shared counters must never make a call throw.
    repeat(3) {
      assertEquals(4, (ErrorResponseMapper.toApiResponse(SuccessOutcome(4)) as ApiResponse.Success).value)
      // An ErrorCodeException outranks the ResultCodeException in its cause and gives Failed. A
      // ResultCodeException alone, wrapped once, gives Blocked.
      val bothCodes = ErrorCodeException(1).initCause(ResultCodeException(2))
      assertEquals(ErrorKind.CancelledKind, kind(ErrorResponseMapper.toApiResponse(Err(ErrorCodeException(1).initCause(DeviceException())))))
      assertEquals(ErrorKind.FailedKind, kind(ErrorResponseMapper.toApiResponse(Err(bothCodes))))
      assertEquals(ErrorKind.FailedKind, kind(ErrorResponseMapper.toApiResponse(Err(wrapped(ErrorCodeException(1), 1)))))
      assertEquals(ErrorKind.BlockedKind, kind(ErrorResponseMapper.toApiResponse(Err(wrapped(ResultCodeException(2), 1)))))
      assertEquals(ErrorKind.UnknownKind, kind(ErrorResponseMapper.toApiResponse(Err(wrapped(ErrorCodeException(1), 2)))))
    }
  }

  @Test
  fun locationMapperNeedsPermissionAndSensorsForAValue() {
    val location = android.location.Location("gps").apply { latitude = 1.0; longitude = 2.0 }
    val sensors = listOf(ResultState.Ready, ResultState.Idle)
    // Every case shares the timestamp 9 and the TimeSource(1, 2), so only the location, the
    // permission flag and the sensor states vary.
    fun map(location: android.location.Location?, allowed: Boolean, states: List<ResultState>) =
      LocationSignalMapper.toSignal(SuccessOutcome(LocationState(location, allowed, states, 9L, TimeSource(1, 2))))

    val found = (map(location, true, sensors) as ApiResponse.Success).value
    assertEquals(1.0, found[SignalKey.Latitude.key])
    assertEquals(2, found[SignalKey.StateCounter.key])
    // No location: Failed, still carrying the diagnostics.
    val missing = map(null, true, sensors) as ApiResponse.Failure
    assertEquals(ErrorKind.FailedKind, missing.errorKind)
    assertEquals(9L, missing.value!![SignalKey.Timestamp.key])
    // A denied permission gives Cancelled, no sensor states give Blocked, and both together give
    // Unknown.
    assertEquals(ErrorKind.CancelledKind, kind(map(location, false, sensors)))
    assertEquals(ErrorKind.BlockedKind, kind(map(location, true, emptyList())))
    assertEquals(ErrorKind.UnknownKind, kind(map(location, false, emptyList())))
    assertEquals(ErrorKind.UnknownKind, kind(LocationSignalMapper.toSignal(Err(DeviceException()))))
  }

  @Test
  fun blockingResultWaitsOnlyUntilItsTimeout() {
    assertEquals("x", BlockingResult<String>().apply { set("x") }.get(50L))
    // With nothing set, get(50) throws IllegalStateException once 50 ms pass. Running it on an
    // executor lets the 10 s future get() bound the wait, and the future wraps the throw in an
    // ExecutionException.
    val waiting = ExecutorHolder.component9().submit<String> { BlockingResult<String>().get(50L) }
    val error = assertThrows(ExecutionException::class.java) { waiting.get(10, TimeUnit.SECONDS) }
    assertTrue(error.cause is IllegalStateException)
  }

  @Test
  fun currentLocationWithoutAFixGivesNull() {
    val manager = context.getSystemService(LocationManager::class.java)
    shadowOf(manager).setLocationEnabled(true)
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    // The fetch runs off the main thread because its result arrives through the main looper, which
    // the loop below advances 30 s at a time, up to 20 times.
    val found = ExecutorHolder.component9().submit<Location?> { LocationFetcher(context, manager, null).lastKnownLocation() }
    // Without a fix the platform gives up after 30 s and hands the consumer null.
    repeat(20) {
      if (!found.isDone) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
      Thread.sleep(100)
    }
    assertNull(found.get(1, TimeUnit.SECONDS))
  }

  @Test
  fun preencodedFrameDecodesBackToThePayload() {
    // Base64 encode and decode stand in for the codec's two transforms. The assert checks that
    // encrypt undoes decrypt on the same bytes.
    val codec = XorPayloadCodec(
      { SuccessOutcome(Base64.getEncoder().encode(it)) }, { SuccessOutcome(Base64.getDecoder().decode(it)) }, true,
    )
    val body = "{\"signals\":[1,2,3]}".toByteArray()
    assertArrayEquals(body, codec.encrypt(codec.decrypt(body)))
  }

  @Test
  fun batteryProvidersReadTheStickyIntentAndRejectNegativeReadings() {
    val battery = BatteryInfoProvider(context)
    // Before any ACTION_BATTERY_CHANGED broadcast there is nothing to read, so the providers
    // throw.
    assertThrows(IllegalStateException::class.java) { PluggedProvider(battery).getPlugged() }
    assertThrows(IllegalStateException::class.java) { HealthProvider(battery).getHealth() }

    // A sticky broadcast stays available after it is sent, so every provider call below reads this
    // intent.
    context.sendStickyBroadcast(
      Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra("plugged", 0).putExtra("temperature", 305).putExtra("health", BatteryManager.BATTERY_HEALTH_GOOD),
    )
    // Zero means "on battery", a valid reading; the providers keep working on repeated calls.
    repeat(3) {
      assertEquals(0, PluggedProvider(battery).invoke())
      assertEquals(BatteryManager.BATTERY_HEALTH_GOOD, HealthProvider(battery).invoke())
      assertEquals(305, TemperatureProvider(battery).getTemperature())
    }
    assertNotNull(BatteryManagerProvider(battery).invoke(SafeWithTimeoutProContext))

    // The newer sticky intent replaces the earlier one. A temperature of -5 is rejected, and the
    // now missing plugged extra is rejected too.
    context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", -5))
    assertThrows(IllegalStateException::class.java) { TemperatureProvider(battery).getTemperature() }
    assertThrows(IllegalStateException::class.java) { PluggedProvider(battery).getPlugged() }
  }

  @Test
  fun telephonyProvidersReadTheSimAndFailWithoutAManager() {
    val manager = context.getSystemService(TelephonyManager::class.java)
    shadowOf(manager).setSimOperator("31026")
    shadowOf(manager).setSimCountryIso("us")
    shadowOf(manager).setSimState(TelephonyManager.SIM_STATE_ABSENT)
    val probe = TelephonyProbe(manager)
    assertEquals("31026", SimOperatorProvider(probe).invoke())
    assertEquals("us", SimCountryIsoProvider(probe).invoke())
    assertEquals(TelephonyManager.SIM_STATE_ABSENT, SimStateProvider(probe).invoke())

    // Without a manager, the operator and SIM-state providers throw ElapsedTimeException while the
    // country provider throws NullPointerException.
    val none = TelephonyProbe(null)
    assertThrows(ElapsedTimeException::class.java) { SimOperatorProvider(none).invoke() }
    assertThrows(ElapsedTimeException::class.java) { SimStateProvider(none).invoke() }
    assertThrows(NullPointerException::class.java) { SimCountryIsoProvider(none).invoke() }
  }

  @Test
  fun displayDensityIsReadAnewAndAbiIsThePreferredOne() {
    val density = DisplayDensityLambda(DisplayProvider(context))
    // The density is read on each call, so changing the qualifiers changes the result: 2.0 for
    // xhdpi, then 1.5 for hdpi.
    RuntimeEnvironment.setQualifiers("xhdpi")
    assertEquals(2.0f, density(), 0f)
    RuntimeEnvironment.setQualifiers("hdpi")
    assertEquals(1.5f, density(), 0f)

    // Only the first supported ABI is reported.
    ShadowBuild.setSupportedAbis(arrayOf("arm64-v8a", "armeabi-v7a"))
    assertEquals("arm64-v8a", CpuAbiProvider())
  }

  @Test
  fun allSourceNamesKeepsWrittenOrderInAFreshList() {
    // Checks the relative order of a few names, the first name and the last two. Each call returns
    // an equal list but a new instance, so a caller that changes one list does not affect the
    // next.
    val names = AllSourceNames()
    fun at(state: SourceNames) = names.indexOf(state.sourceName())
    assertTrue(at(SourceNames.Slot44) < at(SourceNames.Slot41))
    assertTrue(at(SourceNames.StateSlot06) < at(SourceNames.StateSlot01))
    assertEquals(listOf(SourceNames.Slot07, SourceNames.Slot06).map { it.sourceName() }, names.takeLast(2))
    assertEquals(SourceNames.CounterHolder20.sourceName(), names.first())
    assertEquals(names, AllSourceNames())
    assertNotSame(names, AllSourceNames())
  }
}
