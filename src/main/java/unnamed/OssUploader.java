package unnamed;

import com.obtaren.qwnote.rpc.upload.OssUploadInfoDTO;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Puts a local file to object storage with STS credentials; completion gets null on success.
 */
public interface OssUploader {
    void upload(String filePath, OssUploadInfoDTO uploadInfo, Function1<? super Integer, Unit> progress,
                Function1<? super OssError, Unit> completion);

    void close();
}
