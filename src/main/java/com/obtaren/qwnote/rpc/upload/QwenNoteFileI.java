package com.obtaren.qwnote.rpc.upload;

import unnamed.ResultCallback5;
import unnamed.ServiceDomain;
import unnamed.RpcService;

/** 通用上传 RPC（DD） */
@ServiceDomain("DD")
public interface QwenNoteFileI extends RpcService {

    /**
     * 申请上传签名
     * @param req 业务类型/文件名/扩展名
     * @param cb  返回 OSS 上传签名等信息
     */
    void requestCommonFileUpload(RequestCommonFileUploadRequestModel req,
                                 ResultCallback5<RequestCommonFileUploadResultModel> cb);

    /**
     * 确认上传完成
     * @param req 文件元数据
     * @param cb  返回资源 URL
     */
    void commitCommonFile(CommitCommonFileRequestModel req,
                          ResultCallback5<CommitCommonFileResultModel> cb);
}
