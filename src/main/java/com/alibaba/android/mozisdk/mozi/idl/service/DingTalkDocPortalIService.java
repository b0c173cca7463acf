/*
 * RPC interface of sixteen document calls, each returning nothing and handing its result to a
 * callback typed with a matching view object. Most take a single param model. getTmpResAccessInfo
 * and getTmpResUploadInfo instead take one and two bare strings, so their arguments are positional
 * and the types do not check them. Ten methods use the FlashSharing param and view models: start,
 * join, compete, force-follow, send operation, open, fallback, restart, finish, and a pre-check.
 * Lightning share, recent docs and dentry URL calls stand apart. The interface itself puts no
 * order on these calls.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.DentryUrlParamV3;
import com.alibaba.android.mozisdk.mozi.idl.models.DentryUrlVOV3;
import com.alibaba.android.mozisdk.mozi.idl.models.FlashSharingCompeteParam;
import com.alibaba.android.mozisdk.mozi.idl.models.FlashSharingCompeteVO;
import com.alibaba.android.mozisdk.mozi.idl.models.FlashSharingFallbackParam;
import com.alibaba.android.mozisdk.mozi.idl.models.FlashSharingFallbackVO;
import com.alibaba.android.mozisdk.mozi.idl.models.FlashSharingFinishParam;
import com.alibaba.android.mozisdk.mozi.idl.models.FlashSharingFinishVO;
import com.alibaba.android.mozisdk.mozi.idl.models.FlashSharingForceFollowParam;
import com.alibaba.android.mozisdk.mozi.idl.models.FlashSharingForceFollowVO;
import com.alibaba.android.mozisdk.mozi.idl.models.FlashSharingJoinParam;
import com.alibaba.android.mozisdk.mozi.idl.models.FlashSharingJoinVO;
import com.alibaba.android.mozisdk.mozi.idl.models.FlashSharingOpenParam;
import com.alibaba.android.mozisdk.mozi.idl.models.FlashSharingOpenVO;
import com.alibaba.android.mozisdk.mozi.idl.models.FlashSharingPreCheckParam;
import com.alibaba.android.mozisdk.mozi.idl.models.FlashSharingPreCheckVO;
import com.alibaba.android.mozisdk.mozi.idl.models.FlashSharingRestartParam;
import com.alibaba.android.mozisdk.mozi.idl.models.FlashSharingRestartVO;
import com.alibaba.android.mozisdk.mozi.idl.models.FlashSharingSendOperationParam;
import com.alibaba.android.mozisdk.mozi.idl.models.FlashSharingSendOperationVO;
import com.alibaba.android.mozisdk.mozi.idl.models.FlashSharingStartParam;
import com.alibaba.android.mozisdk.mozi.idl.models.FlashSharingStartVO;
import com.alibaba.android.mozisdk.mozi.idl.models.LightningShareDocListParam;
import com.alibaba.android.mozisdk.mozi.idl.models.LightningShareDocListVO;
import com.alibaba.android.mozisdk.mozi.idl.models.LightningShareStartParam;
import com.alibaba.android.mozisdk.mozi.idl.models.LightningShareStartVO;
import com.alibaba.android.mozisdk.mozi.idl.models.RecentDocGetParam;
import com.alibaba.android.mozisdk.mozi.idl.models.RecentDocGetVO;
import com.alibaba.android.mozisdk.mozi.idl.models.TmpResAccessInfoVOSR;
import com.alibaba.android.mozisdk.mozi.idl.models.TmpResUploadInfoVOSR;

import unnamed.RpcService;
import unnamed.ResultCallback5;
import unnamed.ServiceDomain;

@ServiceDomain("DD")
public interface DingTalkDocPortalIService extends RpcService {
    /**
     * The method name says begin, while its models are the LightningShareStart param and view
     * object.
     */
    void beginLightningShare(LightningShareStartParam lightningShareStartParam, ResultCallback5<LightningShareStartVO> callback);

    void competeFlashSharing(FlashSharingCompeteParam flashSharingCompeteParam, ResultCallback5<FlashSharingCompeteVO> callback);

    void fallbackFlashSharingContent(FlashSharingFallbackParam flashSharingFallbackParam, ResultCallback5<FlashSharingFallbackVO> callback);

    void finishFlashSharing(FlashSharingFinishParam flashSharingFinishParam, ResultCallback5<FlashSharingFinishVO> callback);

    void forceFollowFlashSharing(FlashSharingForceFollowParam flashSharingForceFollowParam, ResultCallback5<FlashSharingForceFollowVO> callback);

    void generateDentryUrlV3(DentryUrlParamV3 dentryUrlParamV3, ResultCallback5<DentryUrlVOV3> callback);

    /**
     * Named as an admin-config getter, yet its parameter and result are the FlashSharingPreCheck
     * models, so look up callers by those types.
     */
    void getFlashSharingAdminConfig(FlashSharingPreCheckParam flashSharingPreCheckParam, ResultCallback5<FlashSharingPreCheckVO> callback);

    void getLightningShareDocList(LightningShareDocListParam lightningShareDocListParam, ResultCallback5<LightningShareDocListVO> callback);

    void getRecentDocList(RecentDocGetParam recentDocGetParam, ResultCallback5<RecentDocGetVO> callback);

    /**
     * Its only request argument is one bare string, with no model wrapping it.
     */
    void getTmpResAccessInfo(String str, ResultCallback5<TmpResAccessInfoVOSR> callback);

    /**
     * Takes two String arguments of the same type. Swapping them still compiles, so callers must
     * keep their order by hand.
     */
    void getTmpResUploadInfo(String str, String str2, ResultCallback5<TmpResUploadInfoVOSR> callback);

    void joinFlashSharing(FlashSharingJoinParam flashSharingJoinParam, ResultCallback5<FlashSharingJoinVO> callback);

    void openFlashSharingContent(FlashSharingOpenParam flashSharingOpenParam, ResultCallback5<FlashSharingOpenVO> callback);

    void restartFlashSharing(FlashSharingRestartParam flashSharingRestartParam, ResultCallback5<FlashSharingRestartVO> callback);

    void sendFlashSharingOperation(FlashSharingSendOperationParam flashSharingSendOperationParam, ResultCallback5<FlashSharingSendOperationVO> callback);

    /**
     * Start, restart and finish each have their own param and view object, and nothing in these
     * signatures links a finish or restart to an earlier start.
     */
    void startFlashSharing(FlashSharingStartParam flashSharingStartParam, ResultCallback5<FlashSharingStartVO> callback);
}
