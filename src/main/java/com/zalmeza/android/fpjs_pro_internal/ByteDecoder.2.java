package com.zalmeza.android.fpjs_pro_internal;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.Charsets;

import org.json.JSONObject;

public final class ByteDecoder implements Decoder {

    private final ByteCipher decryptor;

    public ByteDecoder(ByteCipher decryptor) {
        this.decryptor = decryptor;
    }

    @Override
    public Result<Payload, Throwable> decode(byte[] raw, ScanConfig localConfig) {
        Result bytesInstance;
        try {
            byte[] decrypted = decryptor.decrypt(raw);
            bytesInstance = (Result) new Success<>(decrypted);
        } catch (Throwable e) {
            bytesInstance = (Result) new Failure<>(e);
        }
        if (bytesInstance instanceof Success) {
            return parseResponse((byte[]) ((Success) bytesInstance).value, localConfig);
        }
        if (bytesInstance instanceof Failure) {
            return bytesInstance;
        } else {
            // Unreachable while only Success and Failure are assigned above.
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Any exception while decoding the text or reading fields yields a Failure for the whole
     * payload. No partial result is returned.
     */
    private Result<Payload, Throwable> parseResponse(byte[] raw, ScanConfig localConfig) {
        try {
            String rawJson = new String(raw, Charsets.UTF_8);
            JSONObject json = new JSONObject(rawJson);
            // The tag label is read from the top level, not from the config object.
            String label = JsonUtils.getString(json, FieldKeys.TagLabelKey.INSTANCE.getKey());
            TagValue tag = TagValue.Factory.create(label);
            Boolean extraFlag = null;
            // The config object is optional. When it is absent, every setting below stays null and
            // the local configuration supplies all of them.
            JSONObject confJson = json.optJSONObject(FieldKeys.ConfigKey.INSTANCE.getKey());
            Boolean enabledFlag = confJson != null ? JsonUtils.getBoolean(confJson, FieldKeys.EnabledKey.INSTANCE.getKey()) : null;
            Number intervalValue = confJson != null ? JsonUtils.getLong(confJson, FieldKeys.IntervalKey.INSTANCE.getKey()) : null;
            Number sampleCount = confJson != null ? JsonUtils.getInt(confJson, FieldKeys.SampleCountKey.INSTANCE.getKey()) : null;
            Number historyLimit = confJson != null ? JsonUtils.getInt(confJson, FieldKeys.HistoryLimitKey.INSTANCE.getKey()) : null;
            Boolean vpnFlag = confJson != null ? JsonUtils.getBoolean(confJson, FieldKeys.VpnFlagKey.INSTANCE.getKey()) : null;
            Number vpnInterval = confJson != null ? JsonUtils.getLong(confJson, FieldKeys.VpnIntervalKey.INSTANCE.getKey()) : null;
            Number vpnSamples = confJson != null ? JsonUtils.getInt(confJson, FieldKeys.VpnSamplesKey.INSTANCE.getKey()) : null;
            Number vpnHistory = confJson != null ? JsonUtils.getInt(confJson, FieldKeys.VpnHistoryKey.INSTANCE.getKey()) : null;
            Boolean gpsFlag = confJson != null ? JsonUtils.getBoolean(confJson, FieldKeys.GpsFlagKey.INSTANCE.getKey()) : null;
            Boolean scrollFlag = confJson != null ? JsonUtils.getBoolean(confJson, FieldKeys.ScrollFlagKey.INSTANCE.getKey()) : null;
            Number scrollInterval = confJson != null ? JsonUtils.getLong(confJson, FieldKeys.ScrollIntervalKey.INSTANCE.getKey()) : null;
            Number compactLimit = confJson != null ? JsonUtils.getInt(confJson, FieldKeys.CompactLimitKey.INSTANCE.getKey()) : null;
            Boolean geneFlag = confJson != null ? JsonUtils.getBoolean(confJson, FieldKeys.GeneFlagKey.INSTANCE.getKey()) : null;
            // extraFlag follows the same rule as the other settings: it stays null unless the
            // config object exists. The ScanConfig arguments below are positional, so their order
            // must match its constructor's parameters.
            if (confJson != null) {
                extraFlag = JsonUtils.getBoolean(confJson, FieldKeys.ExtraFlagKey.INSTANCE.getKey());
            }
            // Values missing from the response fall back to the local configuration.
            Payload payload = new Payload(new ScanConfig(
                    enabledFlag != null ? enabledFlag : localConfig.isEnabled(),
                    intervalValue != null ? intervalValue.longValue() : localConfig.getBatchHours(),
                    sampleCount != null ? sampleCount.intValue() : localConfig.getBatchCount(),
                    historyLimit != null ? historyLimit.intValue() : localConfig.getHistoryLimit(),
                    vpnFlag != null ? vpnFlag : localConfig.isVpnEnabled(),
                    vpnInterval != null ? vpnInterval.longValue() : localConfig.getRetryDelayMs(),
                    vpnSamples != null ? vpnSamples.intValue() : localConfig.getSignalDepth(),
                    vpnHistory != null ? vpnHistory.intValue() : localConfig.getWindowWidth(),
                    gpsFlag != null ? gpsFlag : localConfig.isHighAccuracyEnabled(),
                    scrollFlag != null ? scrollFlag : localConfig.getAllowBackground(),
                    scrollInterval != null ? scrollInterval.longValue() : localConfig.getScrollInterval(),
                    compactLimit != null ? compactLimit.intValue() : localConfig.getCompactLimit(),
                    geneFlag != null ? geneFlag : localConfig.isGeneEnabled(),
                    extraFlag != null ? extraFlag : localConfig.getExtraFlag()
            ), tag);
            return (Result) new Success<>(payload);
        } catch (Throwable e) {
            return (Result) new Failure<>(e);
        }
    }
}
