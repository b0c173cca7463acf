/*
 * Zero-argument function that always returns null. VoicePrintRecordViewModel uses its shared
 * INSTANCE as the default availability check, where null means no reason blocks recording.
 * nullValue likewise only returns null.
 */
package com.obtaren.qwnote.saas.voiceprint;

import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class DefaultRecordingUnavailable extends Lambda implements Function0 {
   public static final DefaultRecordingUnavailable INSTANCE = new DefaultRecordingUnavailable(0);

   @Nullable
   public final Void nullValue() {
      return null;
   }

   public DefaultRecordingUnavailable() {
      super(0);
   }

   @Override
   public Object invoke() {
      return null;
   }

   public DefaultRecordingUnavailable(int arity) {
      super(arity);
   }
}
