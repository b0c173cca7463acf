/*
 * RPC interface with two query calls, each taking one request model and returning its result
 * through a typed callback. The poster query's result type ends in Response, while the text
 * background image query's ends in Result.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryDefaultPosterRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryDefaultPosterResponseModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryDefaultTextBackgroundImageRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryDefaultTextBackgroundImageResultModel;

import unnamed.RpcService;
import unnamed.ResultCallback5;
import unnamed.ServiceDomain;

@ServiceDomain("DD")
public interface MoziCallPosterAppI extends RpcService {
    void queryDefaultPosters(MoziQueryDefaultPosterRequestModel moziQueryDefaultPosterRequestModel, ResultCallback5<MoziQueryDefaultPosterResponseModel> callback);

    /**
     * Separate from queryDefaultPosters, with its own request model, so neither query depends on
     * the other.
     */
    void queryDefaultTextBackgroundImages(MoziQueryDefaultTextBackgroundImageRequestModel moziQueryDefaultTextBackgroundImageRequestModel, ResultCallback5<MoziQueryDefaultTextBackgroundImageResultModel> callback);
}
