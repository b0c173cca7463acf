/*
 * Merges a remote FileDTO into a locally stored AudioRecordEntry field by field. An incoming value
 * replaces the local one only when it is present and usable, meaning non-empty, non-blank,
 * non-negative or positive depending on the field; otherwise the local value is kept. mergeFileDto
 * does the merge and hands the minutes-state choice to pickOrDefault. isUpdateApplicable compares
 * update timestamps so a caller can skip an incoming record older than the stored one. markDeleted
 * returns a copy with a flag raised when a persisted entry requires minutes generation and the
 * current one does not.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.MinutesDTO;

import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

/* compiled from: DingerFileStore.kt */
@SourceDebugExtension("SMAP\nDingerFileStore.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerFileStore.kt\ncom/obtaren/qwnote/dinger/file/DingerFileStoreKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,939:1\n1#2:940\n*E\n")
public final class DingerFileMapperKt {
    /**
     * Divisor that turns the DTO's millisecond createTime into the seconds stored on the entry.
     */
    public static final long MILLIS_PER_SECOND = 1000;

    @Nullable
    public static final AudioRecordEntry mergeFileDto(@Nullable AudioRecordEntry $this$mergeFileDto, @NotNull FileDTO fileDTO) {
        Intrinsics.checkNotNullParameter(fileDTO, "fileDTO");
        if ($this$mergeFileDto == null) {
            return null;
        }
        String raw_dentry = fileDTO.dentryUuid;
        if (raw_dentry == null) {
            raw_dentry = "";
        }
        if (StringUtils6.isBlank(raw_dentry)) {
            raw_dentry = $this$mergeFileDto.dentryUuid;
        }
        String new_dentry = raw_dentry;
        String raw_space = fileDTO.spaceId;
        if (raw_space == null) {
            raw_space = "";
        }
        if (StringUtils6.isBlank(raw_space)) {
            raw_space = $this$mergeFileDto.spaceId;
        }
        String new_space = raw_space;
        Map raw_attr = fileDTO.attributes;
        if (raw_attr == null) {
            raw_attr = MapsKt.emptyMap();
        }
        Map new_attr = raw_attr;
        String new_file_name = fileDTO.fileName;
        if (new_file_name == null) {
            new_file_name = "";
        }
        if (new_file_name.length() == 0) {
            new_file_name = $this$mergeFileDto.fileName;
        }
        String new_id = fileDTO.fileId;
        if (new_id == null) {
            new_id = "";
        }
        if (new_id.length() == 0) {
            new_id = $this$mergeFileDto.fileId;
        }
        Long new_group_long_rel = fileDTO.groupId;
        String groupId;
        // A non-null groupId is stored as its decimal string, so 42L becomes "42"; null keeps the
        // local group.
        if (new_group_long_rel != null) {
            groupId = String.valueOf(new_group_long_rel.longValue());
        } else {
            groupId = $this$mergeFileDto.groupId;
        }
        MinutesDTO minutes = fileDTO.minutes;
        String id = minutes != null ? minutes.minutesId : null;
        if (id == null) {
            id = "";
        }
        if (id.length() == 0) {
            id = $this$mergeFileDto.minutesId;
        }
        String new_minutes_id = id;
        MinutesDTO minutes2 = fileDTO.minutes;
        String url = minutes2 != null ? minutes2.mobileMinutesUrl : null;
        if (url == null) {
            url = "";
        }
        if (url.length() == 0) {
            url = $this$mergeFileDto.mobileMinutesUrl;
        }
        String new_minutes_url = url;
        int raw_summary_state = $this$mergeFileDto.minutesStatus;
        MinutesDTO minutes3 = fileDTO.minutes;
        Integer summaryState = minutes3 != null ? minutes3.state : null;
        // A missing minutes block or state becomes -1, which pickOrDefault treats as absent.
        int incoming_summary_state = summaryState == null ? -1 : summaryState.intValue();
        int new_summary_state = pickOrDefault(raw_summary_state, incoming_summary_state);
        int raw_sts = $this$mergeFileDto.uploadStatus;
        // Upload status becomes 2 whenever the merged dentry is non-blank, including a dentry kept
        // from the local entry; otherwise the local status stays.
        if (!StringUtils6.isBlank(new_dentry)) {
            raw_sts = 2;
        }
        int new_sts = raw_sts;
        String raw_encrypted = (String) new_attr.get("isEncrypted");
        int new_encrypted = $this$mergeFileDto.isEncrypt;
        if (raw_encrypted != null) {
            // toBooleanStrictOrNull accepts only "true" or "false"; any other text gives null and
            // changes nothing.
            Boolean b1 = StringsKt.toBooleanStrictOrNull(raw_encrypted);
            // the remote flag only fills in a value that is still unset locally
            if (b1 != null && $this$mergeFileDto.isEncrypt < 0) {
                new_encrypted = b1.booleanValue() ? 1 : 0;
            }
        }
        String raw_incognito = (String) new_attr.get("incognitoStatus");
        int new_incognito = $this$mergeFileDto.isIncognito;
        if (raw_incognito != null) {
            Integer int_val = NumberParseKt.toIntOrNull(raw_incognito);
            // A negative or non-numeric incognito attribute keeps the local value; 0 and above
            // replace it.
            if (int_val != null && int_val.intValue() >= 0) {
                new_incognito = int_val.intValue();
            }
        }
        Integer raw_account_type = fileDTO.accountType;
        int new_account_type = $this$mergeFileDto.accountType;
        // Same rule as incognito: only a non-negative incoming account type replaces the local
        // one.
        if (raw_account_type != null && raw_account_type.intValue() >= 0) {
            new_account_type = raw_account_type.intValue();
        }
        String raw_account_id = fileDTO.accountId;
        if (raw_account_id == null) {
            raw_account_id = "";
        }
        if (raw_account_id.length() == 0) {
            raw_account_id = $this$mergeFileDto.accountId;
        }
        String new_account_id = raw_account_id;
        // The user id always comes from the DTO through resolveUserId, with no fallback to the
        // local value here.
        String new_user_id = FileDtoKt.resolveUserId(fileDTO);
        Long new_create = fileDTO.createTime;
        long new_create_seconds = $this$mergeFileDto.createTime;
        // Only a positive millisecond time replaces the local seconds value; integer division
        // truncates, so 5999 ms becomes 5.
        if (new_create != null && new_create.longValue() > 0) {
            new_create_seconds = new_create.longValue() / MILLIS_PER_SECOND;
        }
        Long raw_duration = fileDTO.duration;
        long new_duration = $this$mergeFileDto.durationMs;
        // Duration and size are taken as-is, without unit conversion, when positive; zero or null
        // keeps the local value.
        if (raw_duration != null && raw_duration.longValue() > 0) {
            new_duration = raw_duration.longValue();
        }
        Long raw_size = fileDTO.fileSize;
        long new_size_bytes = $this$mergeFileDto.fileSize;
        if (raw_size != null && raw_size.longValue() > 0) {
            new_size_bytes = raw_size.longValue();
        }
        String raw_md5 = fileDTO.md5;
        if (raw_md5 == null) {
            raw_md5 = "";
        }
        if (raw_md5.length() == 0) {
            raw_md5 = $this$mergeFileDto.md5;
        }
        String new_md5 = raw_md5;
        Integer status = fileDTO.state;
        boolean new_deleted_raw;
        // Remote state 3 sets the recycle-bin flag and 0 clears it; any other or missing state
        // keeps the local flag.
        if (status != null && status.intValue() == 3) {
            new_deleted_raw = true;
        } else if (status != null && status.intValue() == 0) {
            new_deleted_raw = false;
        } else {
            new_deleted_raw = $this$mergeFileDto.isInRecycleBin;
        }
        // lastSeenAt is stamped with the current wall-clock time on every merge.
        long lastSeenAt = System.currentTimeMillis();
        // Merged values are passed by position, so their order must match the parameters of
        // copy$default exactly.
        return AudioRecordEntry.copy$default($this$mergeFileDto, 0L, null, new_file_name, null, new_create_seconds, new_duration, 0, new_user_id, new_size_bytes, new_md5, null, new_id, groupId, new_dentry, new_space, new_minutes_id, new_minutes_url, new_account_type, new_account_id, new_summary_state, 0, 0, new_encrypted, new_incognito, 0, 0, new_sts, false, new_deleted_raw, lastSeenAt, 187696203, null);
    }

    /**
     * Returns incoming when it is zero or greater, else current; for example (2, -1) gives 2 and
     * (2, 0) gives 0.
     */
    public static final int pickOrDefault(int current, int incoming) {
        Integer valid = Integer.valueOf(incoming);
        Integer num = null;
        if (valid.intValue() < 0) {
            valid = null;
        }
        if (valid != null) {
            num = valid;
        }
        if (num != null) {
            return num.intValue();
        }
        return current;
    }

    /**
     * Returns false only when both timestamps are positive and the incoming one is strictly older.
     * For example, stored 2000 and incoming 1500 gives false. Equal times, a missing incoming time
     * (read as 0), or a stored time of 0 all allow the update.
     */
    public static final boolean isUpdateApplicable(@NotNull AudioRecordEntry current, @NotNull FileDTO incoming) {
        boolean applicable;
        Intrinsics.checkNotNullParameter(current, "current");
        Intrinsics.checkNotNullParameter(incoming, "incoming");
        long persistedUpdateMs = current.updateStatusTime;
        Long updateTime = incoming.updateTime;
        long incomingUpdateMs = updateTime != null ? updateTime.longValue() : 0L;
        if (persistedUpdateMs <= 0 || incomingUpdateMs <= 0 || incomingUpdateMs >= persistedUpdateMs) {
            applicable = true;
        } else {
            applicable = false;
        }
        return applicable;
    }

    @NotNull
    public static final AudioRecordEntry markDeleted(@NotNull AudioRecordEntry $this$markDeleted, @Nullable AudioRecordEntry persisted) {
        Intrinsics.checkNotNullParameter($this$markDeleted, "<this>");
        // When the persisted entry requires minutes generation and this one does not, a copy is
        // returned with true in one flag position. In every other case, including a null persisted
        // entry, the receiver itself is returned.
        if (!$this$markDeleted.generateMinutesRequired && persisted != null && persisted.generateMinutesRequired) {
            return AudioRecordEntry.copy$default($this$markDeleted, 0L, null, null, null, 0L, 0L, 0, null, 0L, null, null, null, null, null, null, null, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, true, false, 0L, 939524095, null);
        }
        return $this$markDeleted;
    }
}
