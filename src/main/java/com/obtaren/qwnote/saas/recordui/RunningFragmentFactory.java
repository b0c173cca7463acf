/*
 * Supplies a new MinutesRealtimeRunningFragment on each call, as one shared Function0 instance,
 * such as the factory that replaceFragment invokes only when it actually replaces the child.
 */
package com.obtaren.qwnote.saas.recordui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import unnamed.MinutesRealtimeRunningFragment;
import org.jetbrains.annotations.NotNull;

public final class RunningFragmentFactory extends FunctionReferenceImpl implements Function0 {
    public static final RunningFragmentFactory INSTANCE = new RunningFragmentFactory();

    @Override
    public Object invoke() {
        return new MinutesRealtimeRunningFragment();
    }

    @NotNull
    public final MinutesRealtimeRunningFragment createRunningFragment() {
        return new MinutesRealtimeRunningFragment();
    }

    public RunningFragmentFactory() {
        // Describes this reference as the no-argument constructor of
        // MinutesRealtimeRunningFragment.
        super(0, MinutesRealtimeRunningFragment.class, "<init>", "<init>()V", 0);
    }
}
