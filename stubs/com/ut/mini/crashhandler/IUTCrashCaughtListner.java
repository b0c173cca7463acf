/*
 * Stand-in for UT's crash listener (com.ut.mini, not served).
 */
package com.ut.mini.crashhandler;

public interface IUTCrashCaughtListner {
}
