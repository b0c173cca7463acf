package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud-settings and cloud-file service that ServiceProxy forwards to (ServiceFactory hands
 * in the implementation): the members are the ones ServiceProxy forwards.
 */
public interface InnerService {

    /** A request's parameters (the key, modify and delete calls pass them through). */
    interface Params {
    }

    /** Told of changes to the stored settings. */
    interface ChangeListener {
    }

    CloudItem getRecord(String id, String type);

    void uploadFile(String filePath, String meta, String dispositionType, CloudItem.Filter filter, boolean autoDel, ResultCallback18<CloudItem> callback);

    void requestKey(Params params, ResultCallback18<String> callback);

    void notifyChange(long meta, String deviceId);

    void modifyFile(Params params, String filePath, String meta, CloudItem.Filter filter, ResultCallback18<CloudItem> callback);

    void queryFiles(String[] fileIds, String[] filePaths, ResultCallback18<List<CloudItem>> callback);

    void downloadUrl(String filePath, String fileId, ResultCallback18<String> callback);

    long getVersion();

    boolean saveAll(ArrayList<CloudItem> items);

    void removeBefore(long timestamp);

    void syncAll(ResultCallback18<Void> callback);

    void deleteFile(Params params, String filePath, ResultCallback18<Void> callback);

    void addListener(ChangeListener listener);

    void removeListener(ChangeListener listener);
}
