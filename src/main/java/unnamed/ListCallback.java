package unnamed;

import java.util.List;

/**
 * 请求回调
 */
public interface ListCallback {
    void onResult(@NonNull2 List<GenerateMinutesTaskSnapshot> items);
}
