/*
 * Stand-in for the Doraemon SDK's task priority (not served).
 */
package com.alibaba.doraemon;

public enum Priority {
    IMMEDIATE(Thread.MAX_PRIORITY),
    HIGH(Thread.NORM_PRIORITY + 2),
    NORMAL(Thread.NORM_PRIORITY),
    LOW(Thread.MIN_PRIORITY + 2);

    /** The Java thread priority a task of this priority runs at. */
    public final int threadPriority;

    Priority(int threadPriority) {
        this.threadPriority = threadPriority;
    }
}
