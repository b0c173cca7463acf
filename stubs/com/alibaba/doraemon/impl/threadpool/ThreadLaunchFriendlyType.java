/*
 * Stand-in for the Doraemon SDK's launch-friendliness of a task (not served): whether it may run
 * while the app is still starting.
 */
package com.alibaba.doraemon.impl.threadpool;

public enum ThreadLaunchFriendlyType {
    NONE,
    LAUNCH_FRIENDLY,
    APPLICATION_FRIENDLY
}
