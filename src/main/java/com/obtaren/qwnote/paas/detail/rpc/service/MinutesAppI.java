/*
 * Declares five remote calls for meeting paragraphs, their translations, supported languages and
 * feedback. Each method returns nothing and delivers its result through a ResultCallback5 typed to
 * the matching response model. Both paragraph calls share MinutesParagraphResponseModel as their
 * result type.
 */
package com.obtaren.qwnote.paas.detail.rpc.service;

import com.obtaren.qwnote.paas.detail.rpc.model.MinutesLanguageRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesLanguageResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphTranslateRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.QueryMinutesFeedbackRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.QueryMinutesFeedbackResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.SubmitMinutesFeedbackRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.SubmitMinutesFeedbackResponseModel;

import unnamed.ResultCallback5;
import unnamed.RpcService;
import unnamed.ServiceDomain;

/**
 * 会议
 */
@ServiceDomain("DD")
public interface MinutesAppI extends RpcService {

    /**
     * 查询会议段落
     */
    void minutesParagraphList(MinutesParagraphRequestModel requestModel,
                              ResultCallback5<MinutesParagraphResponseModel> callback);


    /**
     * 查询会议多语言翻译
     */
    void minutesParagraphTranslateList(MinutesParagraphTranslateRequestModel requestModel,
                                       ResultCallback5<MinutesParagraphResponseModel> callback);

    /**
     * 查询会议支持的文字语言
     */
    void minutesSupportLanguages(MinutesLanguageRequestModel requestModel,
                                 ResultCallback5<MinutesLanguageResponseModel> callback);

    /**
     * Takes a query request and reports through the callback with a
     * QueryMinutesFeedbackResponseModel.
     */
    void queryFeedback(QueryMinutesFeedbackRequestModel request,
                       ResultCallback5<QueryMinutesFeedbackResponseModel> callback);

    /**
     * SubmitMinutesFeedbackResponseModel decodes nothing, so the value handed to this callback
     * carries no data.
     */
    void submitFeedback(SubmitMinutesFeedbackRequestModel request,
                        ResultCallback5<SubmitMinutesFeedbackResponseModel> callback);

}
