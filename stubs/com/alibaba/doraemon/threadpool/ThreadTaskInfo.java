/*
 * Stand-in for the Doraemon SDK's record of one finished pool task, handed to
 * ThreadMonitorTask.onAfterThreadExecute(ThreadTaskInfo) (not served by any registry). The tree
 * reads none of its members.
 */
package com.alibaba.doraemon.threadpool;

public class ThreadTaskInfo {
}
