package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziSoundModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSoundResultModel;

import unnamed.ResultCallback;
import unnamed.IService;
import unnamed.ServiceScope;

@ServiceScope("DD")
public interface MoziSoundAppI extends IService {

    /**
     * Looks up one sound by soundId. The model arrives only through result.
     */
    void getSoundModel(String soundId, ResultCallback<MoziSoundModel> result);

    /**
     * Takes no request. All visible sounds arrive together as one MoziSoundResultModel.
     */
    void queryVisibleSounds(ResultCallback<MoziSoundResultModel> result);

}
