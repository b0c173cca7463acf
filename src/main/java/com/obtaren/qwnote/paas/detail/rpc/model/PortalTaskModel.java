/*
 * Collects the details of one task: a uuid and numeric id, a title, status and type codes, a time
 * span with duration and size, timestamps, remaining days, flags, summary fields, cover data, a
 * creator, a media list, play info, source and hardware file info, and a tab switch. decode stores
 * one field per call, each case number matches its @ProtoField annotation, and numbers outside 1
 * to 31 are ignored. MinutesTaskDetailModelV2 holds one of these as its data field.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import java.util.List;
import unnamed.ProtoField;
import unnamed.ProtoMessage;
import com.obtaren.qwnote.rpc.auth.idl.MinutesUserInfoModel;

public final class PortalTaskModel implements ProtoMessage {
    /**
     * uuid is a String and taskId is a Long, the same pairing as taskUuid and taskId in
     * MinutesParagraphRequestModel.
     */
    @ProtoField(1)
    public String uuid;

    @ProtoField(2)
    public Long taskId;

    @ProtoField(3)
    public String title;

    @ProtoField(4)
    public Integer status;

    @ProtoField(5)
    public Integer businessType;

    @ProtoField(6)
    public Integer sceneType;

    @ProtoField(7)
    public String scene;

    @ProtoField(8)
    public String mediaType;

    /**
     * startTime, endTime, duration, size and the timestamps at 13 to 15 are all Long, so an
     * Integer value for any of them throws ClassCastException.
     */
    @ProtoField(9)
    public Long startTime;

    @ProtoField(10)
    public Long endTime;

    @ProtoField(11)
    public Long duration;

    @ProtoField(12)
    public Long size;

    @ProtoField(13)
    public Long gmtCreate;

    @ProtoField(14)
    public Long gmtModified;

    @ProtoField(15)
    public Long lastModified;

    @ProtoField(16)
    public Integer remainDays;

    /**
     * collected, isIncognitoMode and enableMinutesDetailTab are Boolean objects that stay null
     * when absent, so they need a null check before use as primitives.
     */
    @ProtoField(17)
    public Boolean collected;

    @ProtoField(18)
    public Boolean isIncognitoMode;

    @ProtoField(19)
    public String policyId;

    @ProtoField(20)
    public String summaryKey;

    @ProtoField(21)
    public Integer summaryExtractStatus;

    @ProtoField(22)
    public String summaryDisplayText;

    @ProtoField(23)
    public String fullTextSummary;

    @ProtoField(24)
    public String cover;

    @ProtoField(25)
    public CoverStyleUrlModel coverStyleUrlModel;

    /**
     * creator is typed as MinutesUserInfoModel from the auth package rather than from this
     * package, so the cast rejects any other user model type.
     */
    @ProtoField(26)
    public MinutesUserInfoModel creator;

    /**
     * avList holds MinutesRecordModel items, each with its own duration, kept separate from the
     * task-level duration at field 11.
     */
    @ProtoField(27)
    public List<MinutesRecordModel> avList;

    @ProtoField(28)
    public QueryPlayInfo playInfo;

    @ProtoField(29)
    public SourceInfoModel sourceInfoModel;

    @ProtoField(30)
    public HardwareFileInfoModel hardwareFileInfoModel;

    @ProtoField(31)
    public Boolean enableMinutesDetailTab;

    @Override
    public void decode(int fieldNumber, Object value) {
        // A repeated field number overwrites the earlier value, and for avList at 27 the whole
        // list is replaced rather than extended.
        switch (fieldNumber) {
            case 1:
                this.uuid = (String) value;
                break;
            case 2:
                this.taskId = (Long) value;
                break;
            case 3:
                this.title = (String) value;
                break;
            case 4:
                this.status = (Integer) value;
                break;
            case 5:
                this.businessType = (Integer) value;
                break;
            case 6:
                this.sceneType = (Integer) value;
                break;
            case 7:
                this.scene = (String) value;
                break;
            case 8:
                this.mediaType = (String) value;
                break;
            case 9:
                this.startTime = (Long) value;
                break;
            case 10:
                this.endTime = (Long) value;
                break;
            case 11:
                this.duration = (Long) value;
                break;
            case 12:
                this.size = (Long) value;
                break;
            case 13:
                this.gmtCreate = (Long) value;
                break;
            case 14:
                this.gmtModified = (Long) value;
                break;
            case 15:
                this.lastModified = (Long) value;
                break;
            case 16:
                this.remainDays = (Integer) value;
                break;
            case 17:
                this.collected = (Boolean) value;
                break;
            case 18:
                this.isIncognitoMode = (Boolean) value;
                break;
            case 19:
                this.policyId = (String) value;
                break;
            case 20:
                this.summaryKey = (String) value;
                break;
            case 21:
                this.summaryExtractStatus = (Integer) value;
                break;
            case 22:
                this.summaryDisplayText = (String) value;
                break;
            case 23:
                this.fullTextSummary = (String) value;
                break;
            case 24:
                this.cover = (String) value;
                break;
            case 25:
                this.coverStyleUrlModel = (CoverStyleUrlModel) value;
                break;
            case 26:
                this.creator = (MinutesUserInfoModel) value;
                break;
            case 27:
                this.avList = (List) value;
                break;
            case 28:
                this.playInfo = (QueryPlayInfo) value;
                break;
            case 29:
                this.sourceInfoModel = (SourceInfoModel) value;
                break;
            case 30:
                this.hardwareFileInfoModel = (HardwareFileInfoModel) value;
                break;
            case 31:
                this.enableMinutesDetailTab = (Boolean) value;
                break;
        }
    }
}
