/*
 * Declares two remote calls in the domain DD for sounds. One fetches a single sound model by its
 * id; the other lists the visible sounds.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziSoundModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSoundResultModel;

import unnamed.ResultCallback5;
import unnamed.RpcService;
import unnamed.ServiceDomain;

/**
 * No ServiceName annotation is present, unlike most sibling services.
 */
@ServiceDomain("DD")
public interface MoziSoundAppI extends RpcService {

    void getSoundModel(String soundId, ResultCallback5<MoziSoundModel> result);

    /**
     * Takes no request model at all, only the callback.
     */
    void queryVisibleSounds(ResultCallback5<MoziSoundResultModel> result);

}
