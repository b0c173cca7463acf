/*
 * Describes a recording layout: a grid count, two flags, a panel list of
 * MoziConfRecordUserPanelModel entries, a mode and a small-window position. MoziConfRecordModel
 * reaches it through layoutSetting.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziConfRecordLayoutSettingModel implements ProtoMessage {
    @ProtoField(1)
    public Integer gridCount;
    /**
     * enableVadBox and followHost are Booleans, so each may be null as well as true or false.
     */
    @ProtoField(2)
    public Boolean enableVadBox;
    @ProtoField(3)
    public List<MoziConfRecordUserPanelModel> panelList;
    @ProtoField(4)
    public Boolean followHost;
    @ProtoField(5)
    public String mode;
    @ProtoField(6)
    public String smallWindowPosition;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.gridCount = (Integer) value;
                return;
            case 2:
                this.enableVadBox = (Boolean) value;
                return;
            case 3:
                // The generic cast is unchecked: it checks only that value is a List. An element
                // of the wrong type shows up later as a ClassCastException where that entry is
                // read.
                this.panelList = (List<MoziConfRecordUserPanelModel>) value;
                return;
            case 4:
                this.followHost = (Boolean) value;
                return;
            case 5:
                this.mode = (String) value;
                return;
            case 6:
                this.smallWindowPosition = (String) value;
                return;
            default:
                return;
        }
    }
}
