/*
 * Collects one feedback submission: a task id, an AI task type, a feedback type, a tag list,
 * remark text and a share flag. Fields use numbers 1, 2 and 4 to 7; number 3 has no field, so
 * decode ignores it like any unknown number.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/**
 * 提交会议的Feedback
 */
public final class SubmitMinutesFeedbackRequestModel implements ProtoMessage {

    //会议任务的唯一标识
    @ProtoField(1)
    public String taskUuid;

    //AI任务的类型
    @ProtoField(2)
    public Integer aiTaskType;

    //反馈的类型
    @ProtoField(4)
    public Integer feedbackType;

    //反馈的标签
    @ProtoField(5)
    public List<MinutesFeedbackTagModel> tags;

    //反馈提交的备注文字
    @ProtoField(6)
    public String remarks;

    //是否允许分享展示
    @ProtoField(7)
    public Boolean shareChecked;


    @Override
    public void decode(int i, Object val) {
        // Cases are listed out of numeric order; a switch matches by value, so that order has no
        // effect.
        switch (i) {
            case 1:
                this.taskUuid = (String) val;
                break;
            case 2:
                this.aiTaskType = (Integer) val;
                break;
            case 5:
                // The raw List cast is unchecked, so tag elements are not verified as
                // MinutesFeedbackTagModel until read.
                this.tags = (List) val;
                break;
            case 6:
                this.remarks = (String) val;
                break;
            case 7:
                // A Boolean rather than a boolean, so it stays null when field 7 is never
                // delivered.
                this.shareChecked = (Boolean) val;
                break;
            case 4:
                this.feedbackType = (Integer) val;
                break;

        }

    }
}
