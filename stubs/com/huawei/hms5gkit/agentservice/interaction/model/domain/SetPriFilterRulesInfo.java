/*
 * Stand-in for Huawei's 5G modem kit SDK type (com.huawei.hms5gkit, a device SDK, not served; part
 * rtc): a set of IP filter rules to prioritise. Called members only.
 */
package com.huawei.hms5gkit.agentservice.interaction.model.domain;

public class SetPriFilterRulesInfo {
    public int validRulesNum;
    public IpFilterRulesInfo[] ipFilterRulesInfo;

    public void setValidRulesNum(int validRulesNum) {
        this.validRulesNum = validRulesNum;
    }

    public void setIpFilterRulesInfo(IpFilterRulesInfo[] ipFilterRulesInfo) {
        this.ipFilterRulesInfo = ipFilterRulesInfo;
    }
}
