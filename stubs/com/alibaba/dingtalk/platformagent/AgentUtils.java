/*
 * Stand-in for the phone-vendor agent library (com.alibaba.dingtalk.platformagent):
 * whether the phone's vendor system (Honor's Magic OS) offers its services. This machine is no
 * such phone, so it never does.
 */
package com.alibaba.dingtalk.platformagent;

public final class AgentUtils {
    private AgentUtils() {
    }

    public static boolean isHonorMagicValid() {
        return false;
    }
}
