/*
 * Wraps values read from eight injected sources into typed result objects, one getter per result.
 * Six getters go through the static dispatch, passing this instance in a one-element array with
 * integer arguments; dispatch computes a key from the integers and routes to a factory that reads
 * one source field and builds the result. The other getters build their result directly. Each
 * factory and each direct getter also advances one of two static counters shared by all instances,
 * reducing it modulo 128.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class ComponentRegistry {
    /**
     * Each update writes one counter from the other plus a positive constant, then takes % 128, so
     * from starting values 1 and 0 both stay in 0..127.
     */
    private static int r1jOuterLoop = 1;
    private static int r2jOuterLoop;
    /**
     * Every getter reads its source on each call; no result is cached here.
     */
    private final StatusInfo statusInfo;
    private final TimeSpan timeSpan;
    private final PairSource pairSource;
    private final EntryHolder entryHolder;
    private final NamedValue namedValue;
    private final CellInfoSource cellInfoSource;
    private final LabeledItem labeledItem;
    private final NamedValueSource namedValueSource;

    // Selects the factory from an opaque key computed from the arguments.
    public static Object dispatch(int i, int i1, int i2, int i3, int i4, int i5, Object[] os) {
        // os[0] must be the ComponentRegistry whose sources are read, since every branch casts it.
        // All products are int arithmetic that wraps on overflow, so only the final key value
        // counts, not the size of intermediate terms.
        int i6 = ~i1;
        int i7 = ~i4;
        int i8 = ~i3;
        int i9 = ~(i6 | i3) | ~(i7 | i8 | i1);
        int i10 = ~(i3 | (i7 | i1)) | ~(i8 | i6);
        int i11 = ~(i6 | i7);
        int i12 = i4 + i1 + i5 + 563899752 * i2 + 667302295 * i;
        int i13 = i12 * i12;
        int i14 = i4 * -901935710 + 144807674 + i1 * -901935710 + i9 * 171 + i10 * 171 + i11 * 171 + i5 * -901935539
                + i2 * 42244168 + i * -913566613 + i13 * -1006501888;
        int i15 = i4 * 1426164010 - 416808960 + 1426164010 * i1 + i9 * 480671447 + i10 * 480671447 + 480671447 * i11
                + 1906835456 * i5 + -1270874112 * i2 + 1914175488 * i + -1995833344 * i13 + i14 * i14 * -1006239744;
        // Key 1 builds an IntegerResult, 2 a TimestampResult, 3 a BlListResult, 4 an AxListResult,
        // 5 an EncodedString, and any other value a LongResult. In each public caller the second
        // and fifth arguments sum to the branch of the type it casts to, e.g. -2041490424 +
        // 2041490425 = 1 in getIntegerResult.
        if (i15 != 1) {
            if (i15 != 2) {
                if (i15 != 3) {
                    if (i15 != 4) {
                        if (i15 != 5) {
                            return createLongResult(os);
                        }
                        ComponentRegistry registry = (ComponentRegistry) os[0];
                        int i16 = 2 % 2;
                        EncodedString result = new EncodedString(registry.statusInfo.getDescription());
                        int counter = r2jOuterLoop;
                        // (c & 0x7d) + (c | 0x7d) equals c + 0x7d, because the AND counts the
                        // shared bits that the OR counts once; with c = 3 it is 1 + 127 = 128 = 3
                        // + 125, stored as 0.
                        int i17 = (counter & 0x7d) + (counter | 0x7d);
                        r1jOuterLoop = i17 % 128;
                        int i18 = i17 % 2;
                        return result;
                    }
                    ComponentRegistry registry = (ComponentRegistry) os[0];
                    int i16 = 2 % 2;
                    AxListResult result = new AxListResult(registry.entryHolder.getEntries());
                    int i17 = r2jOuterLoop + 81;
                    r1jOuterLoop = i17 % 128;
                    int i18 = i17 % 2;
                    return result;
                }
                ComponentRegistry registry = (ComponentRegistry) os[0];
                int i16 = 2 % 2;
                BlListResult result = new BlListResult(registry.pairSource.getPairs());
                int counter = r2jOuterLoop;
                // ((c | 0x15) << 1) - (c ^ 0x15) is also c + 0x15: with c = 2, (23 << 1) - 23 = 23
                // = 2 + 21.
                int i17 = ((counter | 0x15) << 1) - (counter ^ 0x15);
                r1jOuterLoop = i17 % 128;
                int i18 = i17 % 2;
                return result;
            }
            return createTimestampResult(os);
        }
        return createIntegerResult(os);
    }

    /**
     * References are stored as given with no null checks, so a null source fails only when a
     * getter that reads it runs.
     */
    public ComponentRegistry(StatusInfo statusInfo, TimeSpan timeSpan, PairSource pairSource, EntryHolder entryHolder,
                             NamedValue namedValue, CellInfoSource cellInfoSource,
                             LabeledItem labeledItem, NamedValueSource namedValueSource) {
        this.statusInfo = statusInfo;
        this.timeSpan = timeSpan;
        this.pairSource = pairSource;
        this.entryHolder = entryHolder;
        this.namedValue = namedValue;
        this.cellInfoSource = cellInfoSource;
        this.labeledItem = labeledItem;
        this.namedValueSource = namedValueSource;
    }

    public final TextResult getTextResult() {
        int i = 2 % 2;
        // Wraps the value side of namedValueSource; getNameResult wraps the key side of the same
        // source.
        TextResult result = new TextResult(namedValueSource.getValue());
        int counter = r1jOuterLoop;
        // Same identity as in dispatch: the stored value is r1jOuterLoop + 0x7d, taken modulo 128.
        int i1 = ((counter | 0x7d) << 1) - (counter ^ 0x7d);
        r2jOuterLoop = i1 % 128;
        int i2 = i1 % 2;
        return result;
    }

    public final NameResult getNameResult() {
        int i = 2 % 2;
        NameResult result = new NameResult(namedValueSource.getKey());
        int i1 = r1jOuterLoop + 123;
        r2jOuterLoop = i1 % 128;
        int i2 = i1 % 2;
        return result;
    }

    private static Object createTimestampResult(Object[] os) {
        ComponentRegistry registry = (ComponentRegistry) os[0];
        int i = 2 % 2;
        // Wraps the start time; createLongResult wraps the end time of the same TimeSpan.
        TimestampResult result = new TimestampResult(registry.timeSpan.getStartTime());
        int counter = r2jOuterLoop;
        int i1 = ((counter | 0x35) << 1) - (counter ^ 0x35);
        r1jOuterLoop = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return result;
    }

    private static Object createLongResult(Object[] os) {
        ComponentRegistry registry = (ComponentRegistry) os[0];
        int i = 2 % 2;
        LongResult result = new LongResult(registry.timeSpan.getEndTime());
        int counter = r1jOuterLoop;
        // (c & 0x4d) + (c | 0x4d) gives c + 77; from the initial r1jOuterLoop of 1 this stores 78.
        int i1 = (counter & 0x4d) + (counter | 0x4d);
        r2jOuterLoop = i1 % 128;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    public final CpuInfoFilter getCpuInfoFilter() {
        int i = 2 % 2;
        // statusInfo feeds three results: this CPU filter, the IntegerResult built from its code
        // and the EncodedString built from its description.
        CpuInfoFilter result = new CpuInfoFilter(statusInfo.getCpuInfo());
        int i1 = r2jOuterLoop + 49;
        r1jOuterLoop = i1 % 128;
        if (i1 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    public final PlainString getPlainString() {
        int i = 2 % 2;
        // Wraps the key of namedValue; getConstantValue wraps its value.
        PlainString result = new PlainString(namedValue.getKey());
        int counter = r1jOuterLoop;
        // Computes c + 9: with c = 1, (9 << 1) - 8 = 10.
        int i1 = ((counter | 9) << 1) - (counter ^ 9);
        r2jOuterLoop = i1 % 128;
        int i2 = i1 % 2;
        return result;
    }

    public final ConstantValue getConstantValue() {
        int i = 2 % 2;
        ConstantValue result = new ConstantValue(namedValue.getValue());
        int counter = r1jOuterLoop;
        int i1 = (counter & 0x37) + (counter | 0x37);
        r2jOuterLoop = i1 % 128;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    public final AnListResult getCellInfoResult() {
        int i = 2 % 2;
        // Wraps whatever list cellInfoSource returns, fetched again on each call.
        AnListResult result = new AnListResult(cellInfoSource.getCellInfos());
        int i1 = r1jOuterLoop + 49;
        r2jOuterLoop = i1 % 128;
        int i2 = i1 % 2;
        return result;
    }

    public final FreeMemoryCounter getFreeMemoryCounter() {
        int i = 2 % 2;
        // Wraps the label string of labeledItem.
        FreeMemoryCounter result = new FreeMemoryCounter(labeledItem.getLabel());
        int i1 = r2jOuterLoop + 21;
        r1jOuterLoop = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 45 / 0;
        }
        return result;
    }

    private static Object createIntegerResult(Object[] os) {
        ComponentRegistry registry = (ComponentRegistry) os[0];
        int i = 2 % 2;
        // Factory for key 1; wraps the code of statusInfo.
        IntegerResult result = new IntegerResult(registry.statusInfo.getCode());
        int counter = r2jOuterLoop;
        int i1 = (counter & 0x71) + (counter | 0x71);
        r1jOuterLoop = i1 % 128;
        if (i1 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    public final IntegerResult getIntegerResult() {
        // The array carries this instance into the static dispatch, which reads os[0]; the cast
        // throws ClassCastException if the computed key selects a branch of another type.
        Object[] os = {this};
        // The four next() values are only passed on to dispatch's key computation; the fixed pair
        // passed with them sums to 1.
        int noise = ((SessionRecord.Noise) null).next();
        int noise1 = ((SessionRecord.Noise) null).next();
        int noise2 = ((SessionRecord.Noise) null).next();
        return (IntegerResult) dispatch(((SessionRecord.Noise) null).next(), -2041490424, noise2,
                noise, 2041490425, noise1, os);
    }

    public final EncodedString getEncodedStringComponent() {
        Object[] os = {this};
        int noise = ((SessionRecord.Noise) null).next();
        int noise1 = ((SessionRecord.Noise) null).next();
        int noise2 = ((SessionRecord.Noise) null).next();
        // The fixed arguments -41685595 and 41685600 sum to 5, the EncodedString branch.
        return (EncodedString) dispatch(((SessionRecord.Noise) null).next(), -41685595, noise2,
                noise, 41685600, noise1, os);
    }

    public final AxListResult getEntryResult() {
        Object[] os = {this};
        int noise = ((SessionRecord.Noise) null).next();
        int noise1 = ((SessionRecord.Noise) null).next();
        int noise2 = ((SessionRecord.Noise) null).next();
        // The fixed arguments sum to 4, the AxListResult branch.
        return (AxListResult) dispatch(((SessionRecord.Noise) null).next(), -1073611240, noise2,
                noise, 1073611244, noise1, os);
    }

    public final BlListResult getPairResult() {
        Object[] os = {this};
        int noise = ((SessionRecord.Noise) null).next();
        int noise1 = ((SessionRecord.Noise) null).next();
        int noise2 = ((SessionRecord.Noise) null).next();
        // The fixed arguments sum to 3, the BlListResult branch.
        return (BlListResult) dispatch(((SessionRecord.Noise) null).next(), -117535640, noise2,
                noise, 117535643, noise1, os);
    }

    public final LongResult getLongResult() {
        Object[] os = {this};
        int noise = ((SessionRecord.Noise) null).next();
        int noise1 = ((SessionRecord.Noise) null).next();
        int noise2 = ((SessionRecord.Noise) null).next();
        // The fixed arguments sum to 0, which matches none of keys 1 to 5, so dispatch falls
        // through to the LongResult factory.
        return (LongResult) dispatch(((SessionRecord.Noise) null).next(), -1273462373, noise2,
                noise, 1273462373, noise1, os);
    }

    public final TimestampResult getTimestampResult() {
        Object[] os = {this};
        int noise = ((SessionRecord.Noise) null).next();
        int noise1 = ((SessionRecord.Noise) null).next();
        int noise2 = ((SessionRecord.Noise) null).next();
        // 601489008 + -601489006 = 2, the TimestampResult branch.
        return (TimestampResult) dispatch(((SessionRecord.Noise) null).next(), 601489008, noise2,
                noise, -601489006, noise1, os);
    }
}
