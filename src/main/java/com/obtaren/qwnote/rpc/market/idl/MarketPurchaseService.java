package com.obtaren.qwnote.rpc.market.idl;

import unnamed.RpcService;
import unnamed.ResultCallback5;
import unnamed.RuntimeClassAnnotation;
import unnamed.ServiceDomain;
import unnamed.ServiceName;

/**
 * The two product-code calls share one parameter type
 * but return different responses.
 */
@RuntimeClassAnnotation
@ServiceDomain("DD")
@ServiceName("MarketPurchase")
public interface MarketPurchaseService extends RpcService {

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
