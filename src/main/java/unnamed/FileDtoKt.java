package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;

/** The cloud file as the local index keeps it: the DTO's JSON (attributes, location, keywords, source). */
public final class FileDtoKt {
    private FileDtoKt() {
    }

    public static String resolveUserId(FileDTO fileDTO) {
        return ModelCodec.toJsonString(fileDTO);
    }
}
