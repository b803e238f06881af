/*
 * Declares a byte decoding step that returns an Outcome, and nests ConfigDecoder, which turns an
 * encrypted config response into a ConfigFetcher.Fetched. fetch first decrypts with the injected
 * ByteCipher and wraps any exception in an Err. On success it hands the plain bytes to
 * parseResponse. parseResponse reads the text as UTF-8 JSON, takes a tag label and an optional
 * nested config object, and merges each config field with the caller's local ScanConfig. Failures
 * in decryption or parsing are returned as Err values rather than thrown.
 */
package com.zalmeza.android.fpjs_pro_internal;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.Charsets;

import org.json.JSONObject;

public interface ByteDecoder {
    Outcome<byte[], Throwable> decode(byte[] data);

    /**
     * Decrypts a config response with the given cipher and parses it into a ScanConfig and its
     * TagValue.
     */
    final class ConfigDecoder implements ConfigFetcher {

        /**
         * Supplied by the caller; only its decrypt method is used here.
         */
        private final ByteCipher decryptor;

        public ConfigDecoder(ByteCipher decryptor) {
            this.decryptor = decryptor;
        }

        @Override
        public Outcome<ConfigFetcher.Fetched, Throwable> fetch(byte[] raw, ScanConfig localConfig) {
            Outcome bytesInstance;
            try {
                // Any throwable from the cipher, including unchecked ones, becomes an Err returned
                // unchanged from fetch.
                byte[] decrypted = decryptor.decrypt(raw);
                bytesInstance = new SuccessOutcome<>(decrypted);
            } catch (Throwable e) {
                bytesInstance = new Err<>(e);
            }
            if (bytesInstance instanceof SuccessOutcome) {
                return parseResponse((byte[]) ((SuccessOutcome) bytesInstance).getValue(), localConfig);
            }
            if (bytesInstance instanceof Err) {
                return bytesInstance;
            } else {
                // Unreachable while only SuccessOutcome and Err are assigned above.
                throw new NoWhenBranchMatchedException();
            }
        }

        /**
         * Any exception while decoding the text or reading fields yields an Err for the whole
         * payload. No partial result is returned.
         */
        private Outcome<ConfigFetcher.Fetched, Throwable> parseResponse(byte[] raw, ScanConfig localConfig) {
            try {
                // Bytes that are not valid JSON make the JSONObject constructor throw, which the
                // catch below turns into an Err.
                String rawJson = new String(raw, Charsets.UTF_8);
                JSONObject json = new JSONObject(rawJson);
                // The label is read with JsonUtils.getString, which turns a value that is not a
                // String into null before it reaches TagValue.Factory.create.
                String label = JsonUtils.getString(json, FieldKeys.TagLabelKey.INSTANCE.getKey());
                TagValue tag = TagValue.Factory.create(label);
                Boolean extraFlag = null;
                // optJSONObject gives null when the key is absent or not an object, and every
                // field read below is skipped in that case.
                JSONObject confJson = json.optJSONObject(FieldKeys.ConfigKey.INSTANCE.getKey());
                // Each read goes through JsonUtils, so a field with a missing or wrongly typed
                // value is handled field by field and does not fail the whole parse.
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
                // The last flag is read in a separate block, with the same null guard as the reads
                // above.
                if (confJson != null) {
                    extraFlag = JsonUtils.getBoolean(confJson, FieldKeys.ExtraFlagKey.INSTANCE.getKey());
                }
                // Values missing from the response fall back to the local configuration.
                ConfigFetcher.Fetched payload = new ConfigFetcher.Fetched(new ScanConfig(
                        enabledFlag != null ? enabledFlag : localConfig.isEnabled(),
                        intervalValue != null ? intervalValue.longValue() : localConfig.getTimeoutMillis(),
                        sampleCount != null ? sampleCount.intValue() : localConfig.getBufferSize(),
                        historyLimit != null ? historyLimit.intValue() : localConfig.getMaxRetries(),
                        vpnFlag != null ? vpnFlag : localConfig.isStrict(),
                        vpnInterval != null ? vpnInterval.longValue() : localConfig.getCacheTtl(),
                        vpnSamples != null ? vpnSamples.intValue() : localConfig.getRetryDelay(),
                        vpnHistory != null ? vpnHistory.intValue() : localConfig.getThreadCount(),
                        gpsFlag != null ? gpsFlag : localConfig.isDebug(),
                        scrollFlag != null ? scrollFlag : localConfig.isCompressed(),
                        scrollInterval != null ? scrollInterval.longValue() : localConfig.getSequence(),
                        compactLimit != null ? compactLimit.intValue() : localConfig.getPriority(),
                        geneFlag != null ? geneFlag : localConfig.isSilent(),
                        extraFlag != null ? extraFlag : localConfig.isVerbose()
                ), tag);
                return new SuccessOutcome<>(payload);
            } catch (Throwable e) {
                return new Err<>(e);
            }
        }
    }
}
