// Stand-in for the Alibaba Doraemon SDK (not served anywhere): hears the app go to the background
// and come back.
package com.alibaba.doraemon.lifecycle;

public interface APPStateListener {
    void onEnterBackground();

    void onEnterForeground();
}
