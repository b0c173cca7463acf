/*
 * Supplies a dismiss callback that does nothing and returns Unit, through one shared instance, for
 * SyncDialog.Companion.create$default when no callback is given.
 */
package com.obtaren.qwnote.saas.home;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/** 空操作关闭回调，作为 {@link SyncDialog.Companion#create$default} 中 onDismiss 的默认值。*/
final class NoOpOnDismiss implements Function0<Unit> {
    public static final NoOpOnDismiss INSTANCE = new NoOpOnDismiss();

    private NoOpOnDismiss() {}

    @Override
    public Unit invoke() {
        noop();
        return Unit.INSTANCE;
    }

    private void noop() {}
}
