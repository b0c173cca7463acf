package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A device recording (device id + fid, cloud file id once uploaded) to make minutes from, and the account. */
public final class GenerateMinutesRequest {
    @NotNull
    public final String deviceId;
    public final long fid;
    @Nullable
    public final String fileId;
    public final int accountType;
    @Nullable
    public final String accountId;
    /** Options of the minutes task (template, language ...), sent as the task's attributes. */
    @NotNull
    public final java.util.Map<String, String> attributes;

    public GenerateMinutesRequest(@NotNull String deviceId, long fid, @Nullable String fileId, int accountType, @Nullable String accountId) {
        this.deviceId = deviceId;
        this.fid = fid;
        this.fileId = fileId;
        this.accountType = accountType;
        this.accountId = accountId;
        this.attributes = new java.util.LinkedHashMap<>();
    }

    /**
     * The data class's copy with defaults, as its Kotlin callers call it: a set bit of mask keeps
     * that field (bit 0 deviceId, 1 fid, 2 fileId, 3 attributes, 4 accountType, 5 accountId).
     */
    @SuppressWarnings("unchecked")
    public static GenerateMinutesRequest copy$default(GenerateMinutesRequest r, String deviceId, long fid, String fileId,
                                                     Object attributes, int accountType, String accountId, int mask, Object marker) {
        GenerateMinutesRequest copy = new GenerateMinutesRequest((mask & 1) != 0 ? r.deviceId : deviceId,
                (mask & 2) != 0 ? r.fid : fid, (mask & 4) != 0 ? r.fileId : fileId,
                (mask & 16) != 0 ? r.accountType : accountType, (mask & 32) != 0 ? r.accountId : accountId);
        copy.attributes.putAll((mask & 8) != 0 || attributes == null ? r.attributes : (java.util.Map<String, String>) attributes);
        return copy;
    }

    /**
     * The form the generate sheet asks with (ItemConfigViewModel): the options a user
     * picked go into the task's attributes, the template under the key recorder files carry it by
     * ("openapi.minutesTemplateId"), the others under their own names; a null option is left out.
     */
    public GenerateMinutesRequest(@NotNull String deviceId, long fid, @Nullable String fileId, @NotNull DingerGenerateMinutesOptions options, int accountType, @Nullable String accountId) {
        this(deviceId, fid, fileId, accountType, accountId);
        putIfSet("openapi.minutesTemplateId", options.minutesTemplateId);
        putIfSet("llmModel", options.llmModel);
        putIfSet("sourceLanguage", options.sourceLanguage);
        putIfSet("speakerDiarization", options.speakerDiarization);
    }

    private void putIfSet(String key, @Nullable String value) {
        if (value != null && !value.isEmpty()) {
            this.attributes.put(key, value);
        }
    }
}
