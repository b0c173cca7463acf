package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * The account's voiceprint settings as the record screen reads them
 * (VoicePrintConfigService): enabled (the account allowed voiceprints), hasRecord (it has one),
 * message (the passage the record sheet asks the speaker to read) and autoIdentify.
 */
public final class VoicePrintConfig {
    public final boolean enabled;
    public final boolean hasRecord;
    @NotNull
    public final String message;
    public final boolean autoIdentify;

    public VoicePrintConfig(boolean enabled, boolean hasRecord, @NotNull String message, boolean autoIdentify) {
        this.enabled = enabled;
        this.hasRecord = hasRecord;
        this.message = message;
        this.autoIdentify = autoIdentify;
    }

    /** Bits 1, 2, 4 and 8 of mask keep this config's enabled, hasRecord, message and autoIdentify. */
    public static VoicePrintConfig copyWithDefaults$default(VoicePrintConfig config, boolean enabled, boolean hasRecord, String message, boolean autoIdentify, int mask, Object marker) {
        return new VoicePrintConfig((mask & 1) != 0 ? config.enabled : enabled, (mask & 2) != 0 ? config.hasRecord : hasRecord,
                (mask & 4) != 0 ? config.message : message, (mask & 8) != 0 ? config.autoIdentify : autoIdentify);
    }
}
