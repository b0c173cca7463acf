/*
 * Stand-in for the IM SDK's hulk push IDL model (Alibaba's wukong SDK, not served): a push that
 * carries several topics' data (HulkPushHandler unpacks it). Called members only.
 */
package com.alibaba.wukong.hulk.idl;

import java.util.List;

public class HulkPushModel {
    public List<PushDataModel> pushDataList;
}
