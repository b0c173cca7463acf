/*
 * Stand-in for AppMonitor's Measure (Alibaba's mtl analytics SDK, which no registry serves): one
 * measure of a monitor point, found by its name.
 */
package com.alibaba.mtl.appmonitor.model;

public class Measure {
    public String name;
}
