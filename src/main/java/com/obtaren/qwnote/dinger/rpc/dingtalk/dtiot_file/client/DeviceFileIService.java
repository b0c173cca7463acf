/*
 * Declares fifteen void calls, each taking one request model and a ResultCallback5 typed to the
 * result model with the same stem, so request and result types always pair by name. Three method
 * names differ from their model stems: listNews, loadHistory and queryGenerateMinutesConfig. A
 * search by model name will not find those three. The interface holds no state, and methods are
 * kept in alphabetical order by name.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.client;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.BatchUpdateFileToGroupRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.BatchUpdateFileToGroupResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.CreateFileGroupRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.CreateFileGroupResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.CreateFileRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.CreateFileResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.DeleteFileGroupsRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.DeleteFileGroupsResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.DeleteFilesRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.DeleteFilesResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.GenerateMinutesConfigQueryRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.GenerateMinutesConfigQueryResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.ListNewFileListRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.ListNewFileListResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.LoadHistoryFileListRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.LoadHistoryFileListResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.QueryFileDownloadInfoRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.QueryFileDownloadInfoResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.QueryFileGroupListRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.QueryFileGroupListResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.QueryFileListRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.QueryFileListResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.QueryFileRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.QueryFileResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.RecoverFilesRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.RecoverFilesResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.UpdateFileGroupRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.UpdateFileGroupResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.UpdateFileRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.UpdateFileResultModel;

import unnamed.ResultCallback5;
import unnamed.RpcService;
import unnamed.ServiceDomain;

/**
 * The cloud file RPC of the recorder's files and file groups, in group "DD", as A1RpcServer calls
 * it. Results come back only through the callback.
 */
@ServiceDomain("DD")
public interface DeviceFileIService extends RpcService {
    /**
     * The callback is typed to a single BatchUpdateFileToGroupResultModel for the whole batch, not
     * to one result per file.
     */
    void batchUpdateFileToGroup(BatchUpdateFileToGroupRequestModel request, ResultCallback5<BatchUpdateFileToGroupResultModel> callback);

    /**
     * Creating a file and creating a group take distinct request types, so one request object
     * cannot serve both calls.
     */
    void createFile(CreateFileRequestModel request, ResultCallback5<CreateFileResultModel> callback);

    /**
     * Takes CreateFileGroupRequestModel, not the file request above, even though the two method
     * names share a prefix.
     */
    void createFileGroup(CreateFileGroupRequestModel request, ResultCallback5<CreateFileGroupResultModel> callback);

    /**
     * Deleting groups and deleting files are separate calls with their own models. Nothing in this
     * interface ties removing a group to removing its files.
     */
    void deleteFileGroups(DeleteFileGroupsRequestModel request, ResultCallback5<DeleteFileGroupsResultModel> callback);

    /**
     * Has its own request model, separate from recoverFiles, so the two calls cannot share a
     * request object.
     */
    void deleteFiles(DeleteFilesRequestModel request, ResultCallback5<DeleteFilesResultModel> callback);

    /**
     * Method name and model stem differ here: this call uses the ListNewFileList models.
     */
    void listNews(ListNewFileListRequestModel request, ResultCallback5<ListNewFileListResultModel> callback);

    /**
     * Method name and model stem differ here: this call uses the LoadHistoryFileList models.
     */
    void loadHistory(LoadHistoryFileListRequestModel request, ResultCallback5<LoadHistoryFileListResultModel> callback);

    /**
     * Each of queryFile, queryFileDownloadInfo, queryFileGroupList and queryFileList has its own
     * request type. A single-file query and a list query are not interchangeable.
     */
    void queryFile(QueryFileRequestModel request, ResultCallback5<QueryFileResultModel> callback);

    /**
     * Download details come back in their own result model, apart from the QueryFileResultModel of
     * queryFile.
     */
    void queryFileDownloadInfo(QueryFileDownloadInfoRequestModel request, ResultCallback5<QueryFileDownloadInfoResultModel> callback);

    /**
     * Lists groups rather than files; its result type differs from queryFileList's.
     */
    void queryFileGroupList(QueryFileGroupListRequestModel request, ResultCallback5<QueryFileGroupListResultModel> callback);

    /**
     * Its result type differs from queryFileGroupList's.
     */
    void queryFileList(QueryFileListRequestModel request, ResultCallback5<QueryFileListResultModel> callback);

    /**
     * The word order is reversed between method and models: the models are named
     * GenerateMinutesConfigQuery.
     */
    void queryGenerateMinutesConfig(GenerateMinutesConfigQueryRequestModel request, ResultCallback5<GenerateMinutesConfigQueryResultModel> callback);

    /**
     * Takes RecoverFilesRequestModel, a type distinct from the delete request.
     */
    void recoverFiles(RecoverFilesRequestModel request, ResultCallback5<RecoverFilesResultModel> callback);

    /**
     * Updating a file and updating a group take distinct models.
     */
    void updateFile(UpdateFileRequestModel request, ResultCallback5<UpdateFileResultModel> callback);

    /**
     * Its request type is UpdateFileGroupRequestModel, not the file update model.
     */
    void updateFileGroup(UpdateFileGroupRequestModel request, ResultCallback5<UpdateFileGroupResultModel> callback);
}
