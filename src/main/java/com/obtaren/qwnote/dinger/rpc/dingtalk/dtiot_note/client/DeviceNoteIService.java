package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.client;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models.CreateNoteRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models.CreateNoteResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models.QueryNoteListRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models.QueryNoteListResultModel;

import unnamed.ResultCallback5;
import unnamed.RpcService;

/** The notes taken on recorder files (the minutes detail's notes tab; notes marked on the device). */
public interface DeviceNoteIService extends RpcService {
    void queryNoteList(QueryNoteListRequestModel request, ResultCallback5<QueryNoteListResultModel> callback);

    void createNote(CreateNoteRequestModel request, ResultCallback5<CreateNoteResultModel> callback);
}
