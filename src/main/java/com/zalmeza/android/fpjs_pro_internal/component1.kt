@file:JvmName("component1")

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
    val notKey1 = key1.inv()
    val notKey0 = key0.inv()
    // Set bits of both keys where mix2 is clear.
    val part0 = (notKey1 or notKey0 or mix2).inv()
    val notMix2 = mix2.inv()
    // Bits set in key1 and mix2, plus bits in key0 where key1 and mix2 are both clear.
    val part1 = (notKey1 or notMix2).inv() or (notKey0 or key1 or mix2).inv()
    val part2 = (mix2 or notKey1).inv() or (notKey0 or notMix2).inv()
    val sum = key1 + key0 + mix3 + -1255669517 * mix0 + 533247121 * mix1
    val sumSquared = sum * sum
    val square = key1 * -122328301 - 2132886715 + key0 * -122328301 + part0 * 272 + part1 * 272 + part2 * 272 +
        mix3 * -122328029 + mix0 * -1196579527 + mix1 * 656595923 + sumSquared * 138215424
    // Any result other than 1 to 7 falls to the last branch, so an unmatched key still reads
    // args[0] as a bx signal.
    return when (key1 * -1895547823 - 858849280 + -1895547823 * key0 + part0 * -204618832 + part1 * -204618832 +
        -204618832 * part2 + -2100166656 * mix3 + 760610816 * mix0 + -1057882112 * mix1 + 1344208896 * sumSquared +
        square * square * -833028096) {
        // args must hold the types in this order; a wrong type throws ClassCastException instead
        // of returning an error result.
        1 -> setPivotYN16904(args[0] as br<Any?>?, args[1] as String, args[2] as (Any?) -> Boolean)
        2 -> component5(args[0] as bt?)
        3 -> component9(args[0] as cf?)
        4 -> vD14832N6715(args[0] as bs?)
        5 -> vD14832N6715(args[0] as by?)
        6 -> setPivotYN16904(args[0] as bu?)
        7 -> component5(args[0] as bq?)
        else -> component5(args[0] as bx?)
    }
}

/**
 * Wraps the signal's value mapped by [transform], or an error when the signal is missing or its value counts as empty.
 */
private fun <T> D8871(
    br1: br<out T>?,
    s: String,
    isEmpty: (T) -> Boolean,
    transform: (T) -> Any?
): vE15773<Any?> {
    if (br1 != null && !isEmpty(br1.setPivotYN16904())) {
        return vE15773.setPivotYN16904<Any?>(s, transform(br1.setPivotYN16904()))
    }
    // A missing signal and an empty value give the same error result with a null value.
    return vE15773.component9<Any?>(s, null, getXH31455.D8871.component5)
}

/**
 * Same as [D8871] for list values, mapping each element.
 */
private fun <T, L : List<T>> setPivotYN16904(
    br1: br<out L>?,
    s: String,
    isEmpty: (L) -> Boolean,
    transform: (T) -> Any?
): vE15773<List<Any?>> {
    if (br1 != null && !isEmpty(br1.setPivotYN16904())) {
        val list = br1.setPivotYN16904().map(transform)
        return vE15773.setPivotYN16904<List<Any?>>(s, list)
    }
    return vE15773.component9<List<Any?>>(s, null, getXH31455.D8871.component5)
}

// Keeps the value as it is.
private fun <T> setPivotYN16904(br1: br<out T>?, s: String, isEmpty: (T) -> Boolean): vE15773<Any?> =
    D8871(br1, s, isEmpty) { it }

// List values are never treated as empty here.
private fun <T, L : List<T>> component9(br1: br<out L>?, s: String, transform: (T) -> Any?): vE15773<List<Any?>> =
    setPivotYN16904(br1, s, { _: L -> false }, transform)

fun vD14832N6715(signal: bw?): vE15773<Any?> =
    setPivotYN16904(signal, setScrollYX30569T8767.setContentDescriptionR23122.component9()) { it.isEmpty() }

fun setPivotYN16904(signal: bz?): vE15773<Any?> =
    setPivotYN16904(signal, setScrollYX30569T8767.getKeepScreenOn.component9()) { it.isEmpty() }

fun setPivotYN16904(signal: bm?): vE15773<Any?> =
    setPivotYN16904(signal, setScrollYX30569T8767.component1H27181.component9()) { it.isEmpty() }

fun D8871(signal: bo?): vE15773<Any?> =
    setPivotYN16904(signal, setScrollYX30569T8767.setPivotYN16904.component9()) { it.isEmpty() }

/**
 * Zero counts as empty, so a zero value becomes the error result.
 */
fun component9(signal: bv?): vE15773<Any?> =
    setPivotYN16904(signal, setScrollYX30569T8767.vD14832N6715.component9()) { it == 0 }

fun vD14832N6715(signal: bs?): vE15773<Any?> =
    setPivotYN16904(signal, setScrollYX30569T8767.component9.component9()) { it.isEmpty() }

fun component5(signal: bq?): vE15773<Any?> =
    setPivotYN16904(signal, setScrollYX30569T8767.getContextMenuInfoA21117E7283.component9()) { it.isEmpty() }

/**
 * 0L counts as empty here, as it does for cf signals.
 */
fun vD14832N6715(signal: by?): vE15773<Any?> =
    setPivotYN16904(signal, setScrollYX30569T8767.component2.component9()) { it == 0L }

fun component9(signal: cf?): vE15773<Any?> =
    setPivotYN16904(signal, setScrollYX30569T8767.setOnKeyListenerQ12088.component9()) { it == 0L }

@Suppress("UNCHECKED_CAST")
fun vD14832N6715(signal: ca?): vE15773<Any?> =
    D8871(
        signal,
        setScrollYX30569T8767.component13.component9(),
        { it == aw.vD14832N6715.component9() },
        { aw1: aw ->
            val mix = `f$3`.vD14832N6715()
            // The result must be a list of string pairs, or the cast throws.
            val list = aw.vD14832N6715(
                arrayOf<Any>(aw1),
                `f$3`.vD14832N6715(),
                `f$3`.vD14832N6715(),
                -375580686,
                mix,
                `f$3`.vD14832N6715(),
                375580686
            ) as List<Pair<String, String>>
            // Counts entries, not pairs. With 3 entries, a pair kept in inAll must occur 3 times
            // in total, and an empty list keeps nothing.
            val size = aw1.vD14832N6715().size
            // Pairs that occur in every entry
            val inAll = aw1.vD14832N6715()
                .flatten()
                .groupBy { it }
                .filter { it.value.size == size }
                .map { it.key }
            // Filters by name only, so a pair sharing a common name but with another value is also
            // left out of rest.
            val inAllNames = inAll.map { it.first }.toSet()
            val rest = aw1.vD14832N6715().map { entries ->
                entries.filter { !inAllNames.contains(it.first) }
            }
            // toMap keeps the last value when a name repeats.
            mapOf(
                setScrollYX30569T8767.pV7834.component9() to list.toMap(),
                setScrollYX30569T8767.fk.component9() to inAll.toMap(),
                setScrollYX30569T8767.lh.component9() to rest.map { it.toMap() }
            )
        }
    )

/**
 * List signals are never empty here; each element becomes its own map.
 */
fun setPivotYN16904(signal: bu?): vE15773<List<Any?>> =
    component9(signal, setScrollYX30569T8767.component8.component9()) { an1: an ->
        val mix = bd.D8871()
        mapOf(
            setScrollYX30569T8767.er.component9() to an1.setPivotYN16904(),
            setScrollYX30569T8767.ll.component9() to (an.vD14832N6715(
                bd.D8871(),
                1470178828,
                -1470178827,
                bd.D8871(),
                arrayOf<Any>(an1),
                mix,
                bd.D8871()
            ) as String),
            setScrollYX30569T8767.ez.component9() to an1.component9()
        )
    }

fun component5(signal: bt?): vE15773<List<Any?>> =
    component9(signal, setScrollYX30569T8767.N14263A23323.component9()) { ax1: ax ->
        mapOf(
            setScrollYX30569T8767.lr.component9() to ax1.component5(),
            setScrollYX30569T8767.er.component9() to run {
                val mix = bc.setPivotYN16904()
                ax.component5(
                    arrayOf<Any>(ax1),
                    bc.setPivotYN16904(),
                    mix,
                    bc.setPivotYN16904(),
                    -1393853191,
                    bc.setPivotYN16904(),
                    1393853192
                ) as String
            }
        )
    }

fun component5(signal: bx?): vE15773<List<Any?>> =
    component9(signal, setScrollYX30569T8767.sG29839.component9()) { bl1: bl ->
        mapOf(
            setScrollYX30569T8767.fj.component9() to bl1.setPivotYN16904(),
            setScrollYX30569T8767.lr.component9() to bl1.D8871()
        )
    }
