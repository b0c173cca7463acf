/*
 * Declares a remote service with two calls: one lists extensions and one sends a message to an
 * extension app. Each call passes its request model out and delivers its typed result only through
 * the supplied ResultCallback5.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.extension.MoziListExtensionsRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.extension.MoziListExtensionsResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.extension.MoziNotifyExtensionAppMessageRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.extension.MoziNotifyExtensionAppMessageResultModel;

import unnamed.ResultCallback5;
import unnamed.ServiceName;
import unnamed.RpcService;
import unnamed.ServiceDomain;

/**
 * The registered name is a literal that differs from the interface name, so renaming the Java
 * interface leaves it unchanged.
 */
@ServiceName("MoziConfExtensionAppI")
@ServiceDomain("DD")
public interface MoziConfExtensionAppService extends RpcService {

    void listExtensions(MoziListExtensionsRequestModel listExtensionsRequestModel, ResultCallback5<MoziListExtensionsResultModel> resultCallback);

    void notifyExtensionAppMessage(MoziNotifyExtensionAppMessageRequestModel notifyExtensionAppMessageRequestModel, ResultCallback5<MoziNotifyExtensionAppMessageResultModel> resultCallback);
}
