/*
 * Process-wide singleton that forwards each committed OkHttpMonitorModel to one registered
 * performance monitor. Commits made while no monitor is set are dropped silently.
 */
package com.alibaba.doraemon.impl.request.http.okhttp;

public class OkHttpStatistic {

    /**
     * Volatile, so the double-checked lazy creation in getInstance publishes a fully built
     * instance.
     */
    private volatile static OkHttpStatistic sInstance;
    private IOkHttpPerformanceMonitor mPerformanceMonitor;

    private OkHttpStatistic() {
    }

    public static OkHttpStatistic getInstance() {
        if (sInstance == null){
            synchronized (OkHttpStatistic.class){
                if (sInstance == null) {
                    sInstance = new OkHttpStatistic();
                }
            }
        }
        return sInstance;
    }

    public void commit(OkHttpMonitorModel model) {
        if (mPerformanceMonitor != null) {
            mPerformanceMonitor.onCommit(model);
        }
    }


    public void setPerformanceMonitor(
        IOkHttpPerformanceMonitor monitor) {
        mPerformanceMonitor = monitor;
    }

    public interface IOkHttpPerformanceMonitor {
        void onCommit(OkHttpMonitorModel model);
    }
}
