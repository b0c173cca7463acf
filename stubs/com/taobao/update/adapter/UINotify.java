// Stand-in for the Taobao app-update SDK (not served by any registry): the download notification the SDK drives.
package com.taobao.update.adapter;

public interface UINotify {
    void notifyDownloadProgress(int progress);

    void notifyDownloadFinish(String path);

    void notifyDownloadError(String message);
}
