/*
 * Declares the remote operations of an AI agent service for conferences. They cover creating and
 * fetching summaries, triggering chapter actions, listing recommended skills, and running an agent
 * task from start, through tool-result reports and task queries, to stop. They also control
 * transcription: start, pause, settings, share range and live or final results. Every method
 * returns void and takes one request model plus a ResultCallback5 typed with the matching result
 * model, so each outcome arrives only through that callback. The interface holds no state, and the
 * code here enforces no order between calls, so any sequencing rests with the caller and the
 * remote side.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziChapterActionRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziChapterActionResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziCreateSummaryRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziCreateSummaryResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziListRecommendSkillsRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziListRecommendSkillsResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziPauseTranscribeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziPauseTranscribeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziQueryAgentTaskRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziQueryAgentTaskResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziQuerySummaryRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziQuerySummaryResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziQueryTranscribeRealTimeInfoRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziQueryTranscribeRealTimeInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziQueryTranscribeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziQueryTranscribeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziReportToolResultRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziReportToolResultResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziStartExecuteAgentRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziStartExecuteAgentResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziStartTranscribeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziStartTranscribeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziStopExecuteAgentRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziStopExecuteAgentResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeSettingRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeSettingResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeShareRangeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeShareRangeResultModel;

import unnamed.ResultCallback5;
import unnamed.RpcService;
import unnamed.ServiceDomain;

/**
 * The interface is tagged with the domain value "DD", the same value the interpreter and SI
 * channel interfaces in this package carry, and it extends RpcService. Request and result types
 * pair by name stem: createSummary, for example, takes MoziCreateSummaryRequestModel and reports
 * MoziCreateSummaryResultModel. Some method names differ from their model stems. updateShareRange
 * uses the UpdateTranscribeShareRange models, and queryAndTriggerChapterAction uses the
 * ChapterAction models. A new call added here should keep the same two-parameter shape, with the
 * request model first and the typed callback last, so that callers can rely on results arriving
 * through the callback.
 */
@ServiceDomain("DD")
public interface MoziConfAIAgentAppI extends RpcService
{


    /**
     * 重新生成总结
     * @param moziCreateSummaryRequestModel moziCreateSummaryRequestModel
     */
    void createSummary(MoziCreateSummaryRequestModel moziCreateSummaryRequestModel, ResultCallback5<MoziCreateSummaryResultModel> ResultCallback);


    /**
     * 触发章节操作
     *
     * @param moziChapterActionRequestModel moziChapterActionRequestModel
     * @param ResultCallback                the result callback
     */
    void queryAndTriggerChapterAction(MoziChapterActionRequestModel moziChapterActionRequestModel, ResultCallback5<MoziChapterActionResultModel> ResultCallback);

    /**
     * 获取推荐的技能
     *
     * @param moziListRecommendSkillsRequestModel moziListRecommendSkillsRequestModel
     * @param ResultCallback                the result callback
     */
    void listRecommendSkills(MoziListRecommendSkillsRequestModel moziListRecommendSkillsRequestModel, ResultCallback5<MoziListRecommendSkillsResultModel> ResultCallback);

    /**
     * 开始执行 Agent
     *
     * @param moziStartExecuteAgentRequestModel moziStartExecuteAgentRequestModel
     * @param ResultCallback                the result callback
     */
    void startExecuteAgent(MoziStartExecuteAgentRequestModel moziStartExecuteAgentRequestModel, ResultCallback5<MoziStartExecuteAgentResultModel> ResultCallback);

    /**
     * 停止执行 Agent
     *
     * @param moziStopExecuteAgentRequestModel moziStopExecuteAgentRequestModel
     * @param ResultCallback                the result callback
     */
    void stopExecuteAgent(MoziStopExecuteAgentRequestModel moziStopExecuteAgentRequestModel, ResultCallback5<MoziStopExecuteAgentResultModel> ResultCallback);

    /**
     * 上报工具结果
     *
     * @param moziReportToolResultRequestModel moziReportToolResultRequestModel
     * @param ResultCallback                the result callback
     */
    void reportToolResult(MoziReportToolResultRequestModel moziReportToolResultRequestModel, ResultCallback5<MoziReportToolResultResultModel> ResultCallback);

    /**
     * 查询 Agent 任务
     *
     * @param moziQueryAgentTaskRequestModel moziQueryAgentTaskRequestModel
     * @param ResultCallback                the result callback
     */
    void queryAgentTask(MoziQueryAgentTaskRequestModel moziQueryAgentTaskRequestModel, ResultCallback5<MoziQueryAgentTaskResultModel> ResultCallback);

    /**
     * 更新转写分享的范围
     *
     * @param moziUpdateTranscribeShareRangeRequestModel moziUpdateTranscribeShareRangeRequestModel
     * @param ResultCallback                the result callback
     */
    void updateShareRange(MoziUpdateTranscribeShareRangeRequestModel moziUpdateTranscribeShareRangeRequestModel, ResultCallback5<MoziUpdateTranscribeShareRangeResultModel> ResultCallback);

    /**
     * 查询总结结果
     *
     * @param moziQuerySummaryRequestModel moziQuerySummaryRequestModel
     * @param ResultCallback                the result callback
     */
    void querySummary(MoziQuerySummaryRequestModel moziQuerySummaryRequestModel, ResultCallback5<MoziQuerySummaryResultModel> ResultCallback);

    /**
     * 更新转写配置
     *
     * @param moziUpdateTranscribeSettingRequestModel moziUpdateTranscribeSettingRequestModel
     * @param ResultCallback                the result callback
     */
    void updateTranscribeSetting(MoziUpdateTranscribeSettingRequestModel moziUpdateTranscribeSettingRequestModel, ResultCallback5<MoziUpdateTranscribeSettingResultModel> ResultCallback);

    /**
     * 开始转写
     *
     * @param moziStartTranscribeRequestModel moziStartTranscribeRequestModel
     * @param ResultCallback                the result callback
     */
    void startTranscribe(MoziStartTranscribeRequestModel moziStartTranscribeRequestModel, ResultCallback5<MoziStartTranscribeResultModel> ResultCallback);

    /**
     * 暂停转写
     *
     * @param moziStopTranscribeRequestModel moziStopTranscribeRequestModel
     * @param ResultCallback                the result callback
     */
    void pauseTranscribe(MoziPauseTranscribeRequestModel moziStopTranscribeRequestModel, ResultCallback5<MoziPauseTranscribeResultModel> ResultCallback);

    /**
     * 查询转写实时信息
     *
     * @param moziQueryTranscribeRealTimeInfoRequestModel moziQueryTranscribeRealTimeInfoRequestModel
     * @param ResultCallback                the result callback
     */
    void queryTranscribeRealTimeInfo(MoziQueryTranscribeRealTimeInfoRequestModel moziQueryTranscribeRealTimeInfoRequestModel, ResultCallback5<MoziQueryTranscribeRealTimeInfoResultModel> ResultCallback);


    /**
     * 查询转写结果
     *
     * @param moziQueryTranscribeRequestModel moziQueryTranscribeRequestModel
     * @param ResultCallback                the result callback
     */
    void queryTranscribe(MoziQueryTranscribeRequestModel moziQueryTranscribeRequestModel, ResultCallback5<MoziQueryTranscribeResultModel> ResultCallback);


}
