package com.obtaren.qwnote.rpc.market.idl;

import unnamed.BaseRpcService;
import unnamed.ResultCallback5;
import unnamed.RuntimeClassAnnotation;
import unnamed.RpcProtocol;

/**
 * This extends BaseRpcService, not RpcService; the two product-code calls share one parameter type
 * but return different responses.
 */
@RuntimeClassAnnotation
@RpcProtocol("DD")
public interface MarketPurchaseService extends BaseRpcService {

    /**
     * 获取谷歌商品编码
     */
    void getGooglePlayProductCode(GetGooglePlayProductCodeParam param, ResultCallback5<GetGooglePlayProductCodeResponse> listener);

    /**
     * 获取升级订阅参数
     */
    void getGooglePlayUpgradeParam(GetGooglePlayProductCodeParam param, ResultCallback5<GooglePlayProductCodeResponse> listener);

    /**
     * 提交谷歌支付结果
     */
    void googlePlayPaid(PurchaseSubscribeRequest param, ResultCallback5<GooglePlayOperateResponse> listener);

}
