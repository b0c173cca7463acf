/*
 * Declares the account profile calls: one reads a profile, one lists industry options, one looks
 * up an account by phone number, and four update the avatar, industry, job details or nickname.
 * Every call is asynchronous and hands its result to a callback instead of returning it.
 */
package com.obtaren.qwnote.rpc.auth.idl.accountinfo.client;

import com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.AccountProfileDTO;
import com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.CommonResponseModel;
import com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.DingTalkAccountDTO;
import com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.GetProfileRequestModel;
import com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.IndustryListDTO;
import com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.ListIndustriesRequestModel;
import com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.QueryDingTalkAccountRequestModel;
import com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.UpdateAvatarRequestModel;
import com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.UpdateIndustryRequestModel;
import com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.UpdateJobInfoRequestModel;
import com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.UpdateNicknameRequestModel;

import unnamed.ResultCallback5;
import unnamed.RpcService;

public interface AccountInfoI extends RpcService {
    /**
     * The result arrives as an AccountProfileDTO carrying the account's contact, display and job
     * fields.
     */
    void getProfile(GetProfileRequestModel request, ResultCallback5<AccountProfileDTO> callback);

    void listIndustries(ListIndustriesRequestModel request, ResultCallback5<IndustryListDTO> callback);

    /**
     * Looks up by phone number and answers with a DTO holding a hasAccount flag plus a nickname
     * and avatar URL.
     */
    void queryDingTalkAccount(QueryDingTalkAccountRequestModel request, ResultCallback5<DingTalkAccountDTO> callback);

    /**
     * The four update calls reply with CommonResponseModel, which declares no fields, so the reply
     * carries no data.
     */
    void updateAvatar(UpdateAvatarRequestModel request, ResultCallback5<CommonResponseModel> callback);

    void updateIndustry(UpdateIndustryRequestModel request, ResultCallback5<CommonResponseModel> callback);

    void updateJobInfo(UpdateJobInfoRequestModel request, ResultCallback5<CommonResponseModel> callback);

    void updateNickname(UpdateNicknameRequestModel request, ResultCallback5<CommonResponseModel> callback);
}
