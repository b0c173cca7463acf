/*
 * Declares a second set of remote calls under the same ServiceDomain "DD" as MoziConfAppService,
 * with request and result types for paged user ids, users by uid and group-tag users. Each method
 * takes one request model and a ResultCallback5 of its reply model, and returns void. Unlike
 * MoziConfAppService, it has no ServiceName annotation and no RpcMethodFlag markers.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatSubscriptionCheckModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatSubscriptionCheckResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziPageQueryGroupTagUsersModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziPageQueryGroupTagUsersResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryPageUserIdsModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryPageUserIdsResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryPageUsersModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryPageUsersResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryUserByUidsModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryUserByUidsResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSearchGroupTagUsersModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSearchGroupTagUsersResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSubscriptionGroupTagUsersModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSubscriptionGroupTagUsersResultModel;

import unnamed.RpcService;
import unnamed.ResultCallback5;
import unnamed.ServiceDomain;

@ServiceDomain("DD")
public interface MoziConfAppV2I extends RpcService {
    /**
     * queryPageUserIds and queryPageUsers differ in request and result types. The choice of method
     * decides whether the callback receives the id result or the user result model.
     */
    void queryPageUserIds(MoziQueryPageUserIdsModel request, ResultCallback5<MoziQueryPageUserIdsResultModel> callback);

    void subscriptionGroupTagUsers(MoziSubscriptionGroupTagUsersModel request, ResultCallback5<MoziSubscriptionGroupTagUsersResultModel> callback);

    /**
     * The RPC proxy sends each call to the endpoint named after its method, so the search has a
     * name of its own, apart from subscriptionGroupTagUsers.
     */
    void searchGroupTagUsers(MoziSearchGroupTagUsersModel request, ResultCallback5<MoziSearchGroupTagUsersResultModel> callback);

    void queryPageUsers(MoziQueryPageUsersModel request, ResultCallback5<MoziQueryPageUsersResultModel> callback);

    void queryUserByUids(MoziQueryUserByUidsModel request, ResultCallback5<MoziQueryUserByUidsResultModel> callback);

    /**
     * Each group-tag method here, subscription, search and paged query, has its own request and
     * result pair. A callback for one does not fit the others.
     */
    void queryPageGroupTagUsers(MoziPageQueryGroupTagUsersModel request, ResultCallback5<MoziPageQueryGroupTagUsersResultModel> callback);

    /**
     * Separate from MoziConfAppService.heartbeat, with its own MoziHeartbeatSubscriptionCheck
     * models.
     */
    void heartbeatSubscriptionCheck(MoziHeartbeatSubscriptionCheckModel request, ResultCallback5<MoziHeartbeatSubscriptionCheckResultModel> callback);
}
