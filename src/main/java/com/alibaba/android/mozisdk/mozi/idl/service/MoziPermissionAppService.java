/*
 * Declares the remote service for per-user meeting permissions. A user can apply for a permission
 * and cancel that application, a request can be acknowledged, a permission can be offered by
 * invitation, and current permissions can be queried. Four of the five calls answer with the
 * shared MoziConfCommonResult, and only queryUserPermissions has its own
 * MoziQueryUserPermissionsResultModel. Each call returns void, so every outcome reaches the caller
 * only through the callback.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziAcknowledgeUserPermissionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziApplyUserPermissionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCancelUserPermissionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziInviteUserPermissionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryUserPermissionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryUserPermissionsResultModel;

import unnamed.ResultCallback5;
import unnamed.ServiceName;
import unnamed.RpcService;
import unnamed.ServiceDomain;

/**
 * Registered under MoziPermissionAppI, a literal kept apart from the interface name, so renaming
 * the interface does not change it.
 */
@ServiceName("MoziPermissionAppI")
@ServiceDomain("DD")
public interface MoziPermissionAppService extends RpcService {

    /**
     * 申请会议的某个用户权限
     *
     * @param applyUserPermissionModel 请求实例
     * @param resultCallback           结果回调
     */
    void applyUserPermission(MoziApplyUserPermissionModel applyUserPermissionModel, ResultCallback5<MoziConfCommonResult> resultCallback);

    /**
     * 查询会议的某个用户权限
     *
     * @param queryUserPermissionModel 请求实例
     * @param resultCallback           结果回调
     */
    void queryUserPermissions(MoziQueryUserPermissionModel queryUserPermissionModel, ResultCallback5<MoziQueryUserPermissionsResultModel> resultCallback);

    /**
     * 取消申请会议的某个用户权限
     *
     * @param cancelUserPermissionModel 请求实例
     * @param resultCallback            结果回调
     */
    void cancelUserPermission(MoziCancelUserPermissionModel cancelUserPermissionModel, ResultCallback5<MoziConfCommonResult> resultCallback);

    /**
     * 对会议某个用户权限进行处理
     *
     * @param acknowledgeUserPermissionModel 请求实例
     * @param resultCallback                 结果回调
     */
    void acknowledgeUserPermission(MoziAcknowledgeUserPermissionModel acknowledgeUserPermissionModel, ResultCallback5<MoziConfCommonResult> resultCallback);

    /**
     * 邀请用户开启权限
     *
     * @param moziInviteUserPermissionModel 请求实例
     * @param resultCallback                结果回调
     */
    void inviteUserPermission(MoziInviteUserPermissionModel moziInviteUserPermissionModel, ResultCallback5<MoziConfCommonResult> resultCallback);
}
