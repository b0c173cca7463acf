/*
 * Fixed set of service names allowed in the registry, with a check that a given name is one of
 * them.
 */
package com.alibaba.android.dingtalkbase.bizframework.ipc;

/**
 * Service注册表
 *
 */
public class ServiceRegistry {

    public static final String SERVICE_MAIN = "main";

    public static final String SERVICE_USER = "user";

    public static final String SERVICE_DINGVIDEO = "dingvideo";

    public static final String SERVICE_FACE_BOX = "facebox";

    public static final String SERVICE_FACE_BOX_RPC= "faceboxrpc";

    /**
     * return true if this name is valid
     *
     * @param service
     */
    public static boolean validService(String service) {
        // Exact, case-sensitive comparison against the five constants; null or "Main" gives false
        // because the constant is always the receiver of equals.
        return SERVICE_USER.equals(service)
                || SERVICE_MAIN.equals(service)
                || SERVICE_DINGVIDEO.equals(service)
                || SERVICE_FACE_BOX.equals(service)
                || SERVICE_FACE_BOX_RPC.equals(service);
    }


}
