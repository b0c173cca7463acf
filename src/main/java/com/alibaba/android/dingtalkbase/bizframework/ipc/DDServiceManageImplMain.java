package com.alibaba.android.dingtalkbase.bizframework.ipc;

/**
 * The service registry when it runs in the main process (IPC.CATEGORY_MAIN_PROCESS); the plain
 * DDServiceManageImpl is declared for the channel process.
 */
public class DDServiceManageImplMain extends DDServiceManageImpl {
}
