/*
 * Stand-in for UT's upload signing (com.ut.mini, not served).
 */
package com.ut.mini.core.sign;

public interface IUTRequestAuthentication {
    String getAppkey();
}
