/*
 * Holds two helpers for the realtime minutes screen. One tells whether a session update moves from
 * an ended session to no session; the other pulls a readable error message out of a create state.
 */
package com.obtaren.qwnote.saas.recordui;

import unnamed.CreateState;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import unnamed.RealtimeMinutesSession;
import unnamed.ServiceError;
import kotlin.jvm.internal.SourceDebugExtension;
import unnamed.State;
import kotlin.text.StringsKt;

@SourceDebugExtension({"SMAP\nMinutesRealtimeFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesRealtimeFragment.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRealtimeFragmentKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,359:1\n1#2:360\n*E\n"})
public final class RealtimeStateUtilsKt {
    // True only when the previous session exists and is ENDED and the next is null. For example,
    // ENDED to null gives true, and ENDED to another session gives false.
    public static final boolean isEndedWithoutNext(@Nullable RealtimeMinutesSession previousSession, @Nullable RealtimeMinutesSession nextSession) {
        return (previousSession != null ? previousSession.getState() : null) == State.ENDED && nextSession == null;
    }

    // Returns the trimmed error message, or null when there is no error, no message, or only
    // whitespace; for example, "  Timeout " becomes "Timeout".
    @Nullable
    public static final CharSequence getStateMessage(@NotNull CreateState createState) {
        Intrinsics.checkNotNullParameter(createState, "state");
        ServiceError error = createState.error;
        if (error != null) {
            String message = error.message;
            if (message != null) {
                CharSequence charSequence = StringsKt.trim(message).toString();
                if (charSequence != null && charSequence.length() > 0) {
                    return charSequence;
                }
            }
        }
        return null;
    }
}
