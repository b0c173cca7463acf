package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;
import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The device-file side of the cloud-file service as the automatic minutes service uses it: the local
 * index of recorder files (rows are AudioRecordEntry), their cloud files, uploads and minutes.
 * DingerFileServiceImpl implements it.
 */
public interface FileService {
    /** Creates the cloud file of a local entry; toCloudStorage keeps the audio in cloud storage. */
    void createFile(@NotNull AudioRecordEntry entry, boolean toCloudStorage, @NotNull Callback5<AudioRecordEntry> callback);

    void listFilesByFilter(@NotNull String filter, @NotNull Callback5<List<AudioRecordEntry>> callback);

    void uploadFile(@NotNull UploadFileRequest request, @NotNull Callback5<ManagedMinutesFile> callback);

    @Nullable
    AudioRecordEntry saveCloudFile(@NotNull String deviceId, long fid, @NotNull FileDTO fileDTO);

    void generateMinutes(@NotNull GenerateMinutesRequest request, boolean toCloud, @NotNull Callback5<GenerateMinutesResult> callback);

    void getFile(@NotNull DingerFileIdentity file, @NotNull Callback5<AudioRecordEntry> callback);

    void listAllFiles(@NotNull Callback5<List<AudioRecordEntry>> callback);

    void queryFiles(boolean synced, @NotNull String filter, @NotNull Callback5<List<AudioRecordEntry>> callback);
}
