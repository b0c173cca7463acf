/*
 * Stand-in for Huawei's 5G modem kit SDK type (com.huawei.hms5gkit, a device SDK, not served; part
 * rtc): one IP filter rule (source address and port range, and the priority to give matching
 * traffic). Called members only.
 */
package com.huawei.hms5gkit.agentservice.interaction.model.domain;

public class IpFilterRulesInfo {
    public int opSrcIpAddr;
    public int opSrcPort;
    public String srcIpAddr;
    public short srcPortMin;
    public short srcPortMax;
    public int priorityType;

    public void setOpSrcIpAddr(int opSrcIpAddr) {
        this.opSrcIpAddr = opSrcIpAddr;
    }

    public void setOpSrcPort(int opSrcPort) {
        this.opSrcPort = opSrcPort;
    }

    public void setSrcIpAddr(String srcIpAddr) {
        this.srcIpAddr = srcIpAddr;
    }

    public void setSrcPortMin(short srcPortMin) {
        this.srcPortMin = srcPortMin;
    }

    public void setSrcPortMax(short srcPortMax) {
        this.srcPortMax = srcPortMax;
    }

    public void setPriorityType(int priorityType) {
        this.priorityType = priorityType;
    }
}
