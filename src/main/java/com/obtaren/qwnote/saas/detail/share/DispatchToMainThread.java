package com.obtaren.qwnote.saas.detail.share;

import unnamed.MainThreadRunner;
import unnamed.bn5;
import unnamed.el4;
import unnamed.rqc;
import unnamed.xj4;
import unnamed.ye8;
import unnamed.zj4;

/**
 * The default dispatcher for ShareViewModel. Each call forwards the block to
 * MainThreadRunner.dispatchToMainThread and returns rqc.a.
 */
public final class DispatchToMainThread extends el4 implements zj4 {
    public static final DispatchToMainThread INSTANCE;

    public final void dispatchToMainThread2(@ye8 xj4<rqc> p0) {
        bn5.p(p0, "p0");
        MainThreadRunner.dispatchToMainThread(p0);
    }

    @Override
    public Object e(Object argument) {
        this.dispatchToMainThread2((xj4) argument);
        return rqc.a;
    }

    public DispatchToMainThread() {
        super(1, MainThreadRunner.class, "dispatchToMainThread", "dispatchToMainThread(Lkotlin/jvm/functions/Function0;)V", 1);
    }

    static {
        INSTANCE = new DispatchToMainThread();
    }
}
