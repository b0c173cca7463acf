/*
 * Stand-in for the sync SDK's exponential retry setting (com.alibaba.android.sync, not served);
 * the app takes its defaults. No caller names a member of it.
 */
package com.alibaba.android.sync;

public class SyncRetryExponential {
}
