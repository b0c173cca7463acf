package unnamed;

import java.util.List;

/** Told the memos of a list request, or why it failed. */
public interface AudioMemoListCallback {
    void onLoaded(List<AudioMemo> audioMemos);

    void onError(Throwable error);
}
