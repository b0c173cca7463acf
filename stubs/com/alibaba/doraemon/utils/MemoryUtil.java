/*
 * Stand-in for the Doraemon SDK's memory helpers (Alibaba SDK, not served): the base of the
 * project's ProcessMemory, which reads the process's memory figures itself.
 */
package com.alibaba.doraemon.utils;

public class MemoryUtil {
}
