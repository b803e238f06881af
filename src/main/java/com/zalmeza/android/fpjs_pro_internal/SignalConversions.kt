/*
 * Turns raw signal readings into ApiResponse values named by ConversionKeys entries, with one
 * dispatcher that picks a conversion from six integers and takes its inputs from an argument
 * array. Each public conversion passes its signal, a key and an emptiness test to shared helpers:
 * D8871 handles single values, and the list helper maps each element. A missing signal, or a value
 * the test calls empty, gives a Failure with FailedKind under the same key. Otherwise a Success
 * carries the value, either as it is or transformed.
 */
@file:JvmName("SignalConversions")

package com.zalmeza.android.fpjs_pro_internal

/**
 * Picks one of the signal conversions below by a key mixed from the integer arguments.
 */
@Suppress("UNCHECKED_CAST")
fun setPivotYN16904(
    key0: Int,
    mix0: Int,
    mix1: Int,
    key1: Int,
    mix2: Int,
    mix3: Int,
    args: Array<Any?>
): Any? {
    // The selector combines bitwise parts over key0, key1 and mix2 with an Int polynomial in all
    // six integers, and Int multiplication wraps silently on overflow.
    val notKey1 = key1.inv()
    val notKey0 = key0.inv()
    val part0 = (notKey1 or notKey0 or mix2).inv()
    val notMix2 = mix2.inv()
    val part1 = (notKey1 or notMix2).inv() or (notKey0 or key1 or mix2).inv()
    val part2 = (mix2 or notKey1).inv() or (notKey0 or notMix2).inv()
    val sum = key1 + key0 + mix3 + -1255669517 * mix0 + 533247121 * mix1
    val sumSquared = sum * sum
    val square = key1 * -122328301 - 2132886715 + key0 * -122328301 + part0 * 272 + part1 * 272 + part2 * 272 +
        mix3 * -122328029 + mix0 * -1196579527 + mix1 * 656595923 + sumSquared * 138215424
    // Selectors 1 to 7 each cast args[0] (and for 1, also args[1] and args[2]) to the type their
    // conversion needs, and any other value goes to the BlListResult conversion; an argument of
    // the wrong type throws ClassCastException.
    return when (key1 * -1895547823 - 858849280 + -1895547823 * key0 + part0 * -204618832 + part1 * -204618832 +
        -204618832 * part2 + -2100166656 * mix3 + 760610816 * mix0 + -1057882112 * mix1 + 1344208896 * sumSquared +
        square * square * -833028096) {
        1 -> setPivotYN16904(args[0] as RawSignal?, args[1] as String, args[2] as (Any?) -> Boolean)
        2 -> component5(args[0] as AxListResult?)
        3 -> component9(args[0] as LongResult?)
        4 -> vD14832N6715(args[0] as PlainString?)
        5 -> vD14832N6715(args[0] as TimestampResult?)
        6 -> setPivotYN16904(args[0] as AnListResult?)
        7 -> component5(args[0] as TextResult?)
        else -> component5(args[0] as BlListResult?)
    }
}

/**
 * Wraps the signal's value mapped by [transform], or an error when the signal is missing or its value counts as empty.
 */
private fun <T> D8871(
    br1: RawSignal?,
    s: String,
    isEmpty: (T) -> Boolean,
    transform: (T) -> Any?
): ApiResponse<Any?> {
    // The value is read through value() and an unchecked cast to T, twice: once for the test and
    // once for the transform.
    if (br1 != null && !isEmpty(br1.setPivotYN16904())) {
        return ApiResponse.Success<Any?>(s, transform(br1.setPivotYN16904()))
    }
    // The failure keeps the key, so a caller still sees which signal was absent or empty.
    return ApiResponse.Failure<Any?>(s, null, ErrorCode.ErrorKind.FailedKind)
}

/**
 * Same as [D8871] for list values, mapping each element.
 */
private fun <T, L : List<T>> setPivotYN16904(
    br1: RawSignal?,
    s: String,
    isEmpty: (L) -> Boolean,
    transform: (T) -> Any?
): ApiResponse<List<Any?>> {
    // Through component9 the test is always false, so any non-null signal succeeds, and an empty
    // list maps to an empty list.
    if (br1 != null && !isEmpty(br1.setPivotYN16904())) {
        val list = br1.setPivotYN16904<L>().map(transform)
        return ApiResponse.Success<List<Any?>>(s, list)
    }
    return ApiResponse.Failure<List<Any?>>(s, null, ErrorCode.ErrorKind.FailedKind)
}

// Reads the raw signal's value as the type the conversion expects.
@Suppress("UNCHECKED_CAST")
private fun <T> RawSignal.setPivotYN16904(): T = value() as T

// Keeps the value as it is.
private fun <T> setPivotYN16904(br1: RawSignal?, s: String, isEmpty: (T) -> Boolean): ApiResponse<Any?> =
    D8871(br1, s, isEmpty) { it }

// List values are never treated as empty here.
private fun <T, L : List<T>> component9(br1: RawSignal?, s: String, transform: (T) -> Any?): ApiResponse<List<Any?>> =
    setPivotYN16904(br1, s, { _: L -> false }, transform)

/**
 * These conversions differ only in key and test: strings with no characters, Int 0 and Long 0L all
 * count as empty and yield a Failure.
 */
fun vD14832N6715(signal: FreeMemoryCounter?): ApiResponse<Any?> =
    setPivotYN16904<String>(signal, ConversionKeys.setContentDescriptionR23122.component9()) { it.isEmpty() }

fun setPivotYN16904(signal: NameResult?): ApiResponse<Any?> =
    setPivotYN16904<String>(signal, ConversionKeys.getKeepScreenOn.component9()) { it.isEmpty() }

fun setPivotYN16904(signal: ConstantValue?): ApiResponse<Any?> =
    setPivotYN16904<String>(signal, ConversionKeys.component1H27181.component9()) { it.isEmpty() }

fun D8871(signal: EncodedString?): ApiResponse<Any?> =
    setPivotYN16904<String>(signal, ConversionKeys.setPivotYN16904.component9()) { it.isEmpty() }

fun component9(signal: IntegerResult?): ApiResponse<Any?> =
    setPivotYN16904<Int>(signal, ConversionKeys.vD14832N6715.component9()) { it == 0 }

fun vD14832N6715(signal: PlainString?): ApiResponse<Any?> =
    setPivotYN16904<String>(signal, ConversionKeys.component9.component9()) { it.isEmpty() }

fun component5(signal: TextResult?): ApiResponse<Any?> =
    setPivotYN16904<String>(signal, ConversionKeys.getContextMenuInfoA21117E7283.component9()) { it.isEmpty() }

fun vD14832N6715(signal: TimestampResult?): ApiResponse<Any?> =
    setPivotYN16904<Long>(signal, ConversionKeys.component2.component9()) { it == 0L }

fun component9(signal: LongResult?): ApiResponse<Any?> =
    setPivotYN16904<Long>(signal, ConversionKeys.setOnKeyListenerQ12088.component9()) { it == 0L }

/**
 * A value equal to CpuInfo.EMPTY is treated as missing; otherwise the result maps three keys: the
 * dispatch pairs, the pairs common to all per-processor entries, and each entry's remaining pairs.
 */
@Suppress("UNCHECKED_CAST")
internal fun vD14832N6715(signal: CpuInfoFilter?): ApiResponse<Any?> =
    D8871<CpuInfo>(
        signal,
        ConversionKeys.component13.component9(),
        { it == CpuInfo.EMPTY },
        { aw1: CpuInfo ->
            val mix = DispatchKey.next()
            // toMap keeps the last value when a first element repeats.
            val list = CpuInfo.dispatch(
                arrayOf<Any>(aw1),
                DispatchKey.next(),
                DispatchKey.next(),
                -375580686,
                mix,
                DispatchKey.next(),
                375580686
            ) as List<Pair<String, String>>
            // Example: for entries [(a,1),(b,2)] and [(a,1),(b,3)], size is 2 and only (a,1)
            // occurs twice, so it is kept in inAll. The count is taken over all occurrences, so a
            // pair repeated inside one entry also adds to it.
            val size = aw1.perProcessorInfo.size
            // Pairs that occur in every entry
            val inAll = aw1.perProcessorInfo
                .flatten()
                .groupBy { it }
                .filter { it.value.size == size }
                .map { it.key }
            // Every pair whose name is shared is dropped, even if its value differs; in the
            // example, rest is [[(b,2)],[(b,3)]].
            val inAllNames = inAll.map { it.first }.toSet()
            val rest = aw1.perProcessorInfo.map { entries ->
                entries.filter { !inAllNames.contains(it.first) }
            }
            mapOf(
                ConversionKeys.pV7834.component9() to list.toMap(),
                ConversionKeys.fk.component9() to inAll.toMap(),
                ConversionKeys.lh.component9() to rest.map { it.toMap() }
            )
        }
    )

fun setPivotYN16904(signal: AnListResult?): ApiResponse<List<Any?>> =
    component9<CameraInfo, List<CameraInfo>>(signal, ConversionKeys.component8.component9()) { an1: CameraInfo ->
        val mix = DispatchSeed.next()
        // mix is drawn before the other DispatchSeed values, so the order of next() calls differs
        // from the argument order.
        mapOf(
            ConversionKeys.er.component9() to an1.cameraName,
            ConversionKeys.ll.component9() to (CameraInfo.dispatch(
                DispatchSeed.next(),
                1470178828,
                -1470178827,
                DispatchSeed.next(),
                arrayOf<Any>(an1),
                mix,
                DispatchSeed.next()
            ) as String),
            ConversionKeys.ez.component9() to an1.cameraOrientation
        )
    }

internal fun component5(signal: AxListResult?): ApiResponse<List<Any?>> =
    component9<InputDeviceData, List<InputDeviceData>>(signal, ConversionKeys.N14263A23323.component9()) { ax1: InputDeviceData ->
        mapOf(
            ConversionKeys.lr.component9() to ax1.name,
            ConversionKeys.er.component9() to run {
                // As with cameras, mix is taken from DispatchSeed before the arguments are
                // evaluated.
                val mix = DispatchSeed.next()
                InputDeviceData.dispatch(
                    arrayOf<Any>(ax1),
                    DispatchSeed.next(),
                    mix,
                    DispatchSeed.next(),
                    -1393853191,
                    DispatchSeed.next(),
                    1393853192
                ) as String
            }
        )
    }

/**
 * The name lr is also used for the device name above.
 */
fun component5(signal: BlListResult?): ApiResponse<List<Any?>> =
    component9<KeyValuePair, List<KeyValuePair>>(signal, ConversionKeys.sG29839.component9()) { bl1: KeyValuePair ->
        mapOf(
            ConversionKeys.fj.component9() to bl1.key,
            ConversionKeys.lr.component9() to bl1.value
        )
    }
