// Stand-in for the Taobao app-update SDK (not served by any registry): the logger the app hands the updater.
package com.taobao.update.adapter;

public interface UpdateLog {
    void log(String message);

    void error(String message, Throwable error);
}
