/*
 * Tracks at most one device connection takeover at a time, and gives each takeover a timeout and
 * one reported outcome on its callback. startAttempt installs a new attempt under the lock and
 * arms its timeout. Any attempt it displaces is cancelled and failed with REPLACED_CODE. Success
 * needs two signals that may arrive in either order: completeForDevice sets successPending for a
 * matching device, and finishAttempt sets finished. Whichever signal comes second clears the slot
 * and calls completeAttempt. The failure paths (failCurrent, failAttemptIfCurrent and the timeout)
 * clear the slot and report an error code. The lock covers only the swaps of currentAttempt and
 * the flag checks; cancelling timeouts and invoking callbacks happen after it is released.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nConnectionTakeoverCompletion.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ConnectionTakeoverCompletion.kt\ncom/example/notes/dinger/ConnectionTakeoverCompletion\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,203:1\n1#2:204\n*E\n")
public final class ConnectionTakeoverTimer {
   /**
    * Receives the attempt's timeout Runnable and timeoutMillis; the caller-supplied function
    * decides where and when the task runs.
    */
   @NotNull
   public final Function2<Runnable, Long, Unit> scheduleTimeout;
   /**
    * Always called with the same Runnable instance that was passed to scheduleTimeout for that
    * attempt.
    */
   @NotNull
   public final Function1<Runnable, Unit> cancelTimeout;
   public final long timeoutMillis;
   /**
    * Guards currentAttempt and the finished/successPending flags of the attempt it holds.
    */
   @NotNull
   public final Object lock;
   /**
    * Null when no takeover is in flight; every completion or failure path sets it back to null
    * before calling the callback.
    */
   @Nullable
   public ConnectionTakeoverTimer.TakeoverAttempt currentAttempt;
   @NotNull
   public static final ConnectionTakeoverTimer.Companion Companion;
   @Deprecated
   @NotNull
   public static final String TIMEOUT_CODE = "dinger_connection_takeover_timeout";
   @Deprecated
   @NotNull
   public static final String REPLACED_CODE = "dinger_connection_takeover_replaced";

   public ConnectionTakeoverTimer(@NotNull Function2<? super Runnable, ? super Long, Unit> scheduleTimeout, @NotNull Function1<? super Runnable, Unit> cancelTimeout, long timeoutMillis) {
      Intrinsics.checkNotNullParameter(scheduleTimeout, "scheduleTimeout");
      Intrinsics.checkNotNullParameter(cancelTimeout, "cancelTimeout");
      this.scheduleTimeout = (Function2<Runnable, Long, Unit>)scheduleTimeout;
      this.cancelTimeout = (Function1<Runnable, Unit>)cancelTimeout;
      this.timeoutMillis = timeoutMillis;
      this.lock = new Object();
   }

   static {
      Companion = new ConnectionTakeoverTimer.Companion((DefaultConstructorMarker)null);
   }

   @NotNull
   public final ConnectionTakeoverTimer.TakeoverAttempt startAttempt(@NotNull String deviceId, @NotNull Callback5<Unit> callback) {
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      Intrinsics.checkNotNullParameter(callback, "callback");
      ConnectionTakeoverTimer.TakeoverAttempt attempt = new ConnectionTakeoverTimer.TakeoverAttempt(deviceId, callback);
      ConnectionTakeoverTimer.TakeoverAttempt previous = null;
      // The lambda captures this specific attempt, so a timeout that fires late only fails it if
      // it is still current. The task must be set before scheduling, because getTimeoutTask throws
      // while it is unset.
      attempt.setTimeoutTask(() -> onTimeout(this, attempt));
      synchronized(this.lock) {
         previous = this.currentAttempt;
         this.currentAttempt = attempt;
      }

      // The new timeout is armed outside the lock and before the displaced attempt is failed.
      this.scheduleTimeout.invoke(attempt.getTimeoutTask(), this.timeoutMillis);
      if (previous != null) {
         this.cancelTimeout.invoke(previous.getTimeoutTask());
         previous.getCallback().onException(REPLACED_CODE, "device connection takeover was replaced");
      }

      return attempt;
   }

   public final void failCurrent(@NotNull String code, @NotNull String message) {
      Intrinsics.checkNotNullParameter(code, "code");
      Intrinsics.checkNotNullParameter(message, "message");
      ConnectionTakeoverTimer.TakeoverAttempt attempt = null;
      synchronized(this.lock) {
         attempt = this.currentAttempt;
         // Clearing under the lock means a racing timeout, finish or device confirmation now sees
         // a different current attempt and does nothing.
         this.currentAttempt = null;
      }

      if (attempt != null) {
         this.cancelTimeout.invoke(attempt.getTimeoutTask());
         attempt.getCallback().onException(code, message);
      }
   }

   /**
    * Takes no lock: callers must already have removed the attempt from currentAttempt. Its timeout
    * is cancelled before onSuccess runs.
    */
   public final void completeAttempt(ConnectionTakeoverTimer.TakeoverAttempt attempt) {
      this.cancelTimeout.invoke(attempt.getTimeoutTask());
      attempt.getCallback().onSuccess(Unit.INSTANCE);
   }

   public final void failAttemptIfCurrent(@NotNull ConnectionTakeoverTimer.TakeoverAttempt attempt, @NotNull String code, @NotNull String message) {
      Intrinsics.checkNotNullParameter(attempt, "attempt");
      Intrinsics.checkNotNullParameter(code, "code");
      Intrinsics.checkNotNullParameter(message, "message");
      boolean isCurrent = false;
      synchronized(this.lock) {
         // Compares by reference, so a stale attempt object never clears a newer one.
         isCurrent = this.currentAttempt == attempt;
         if (isCurrent) {
            this.currentAttempt = null;
         }

      }

      if (isCurrent) {
         this.cancelTimeout.invoke(attempt.getTimeoutTask());
         attempt.getCallback().onException(code, message);
      }

   }

   public final boolean isAttemptFor(@NotNull String deviceId) {
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      synchronized(this.lock) {
         ConnectionTakeoverTimer.TakeoverAttempt attempt = this.currentAttempt;
         // The device ids are compared through DeviceIdentityMatcher rather than with
         // String.equals.
         return attempt != null && DeviceIdentityMatcher.INSTANCE.matchDeviceId(attempt.getDeviceId(), deviceId);
      }
   }

   public final void completeForDevice(@NotNull String deviceId) {
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      ConnectionTakeoverTimer.TakeoverAttempt attempt = null;
      synchronized(this.lock) {
         ConnectionTakeoverTimer.TakeoverAttempt current = this.currentAttempt;
         if (current != null && DeviceIdentityMatcher.INSTANCE.matchDeviceId(current.getDeviceId(), deviceId)) {
            // The pending flag is set even when the attempt is not finished yet, so a later
            // finishAttempt completes it. If finished is already true, completion happens here
            // instead.
            current.setSuccessPending(true);
            if (current.getFinished()) {
               this.currentAttempt = null;
               attempt = current;
            }
         }
      }

      if (attempt != null) {
         this.completeAttempt(attempt);
      }

   }

   public final boolean finishAttempt(@NotNull ConnectionTakeoverTimer.TakeoverAttempt attempt) {
      Intrinsics.checkNotNullParameter(attempt, "attempt");
      boolean shouldComplete = false;
      boolean waiting = false;
      synchronized(this.lock) {
         if (this.currentAttempt != attempt) {
            // A stale or already cleared attempt returns false and leaves every flag untouched.
            return false;
         }

         attempt.setFinished(true);
         if (attempt.getSuccessPending()) {
            this.currentAttempt = null;
            shouldComplete = true;
         } else {
            shouldComplete = false;
            // The attempt stays current, marked finished, until completeForDevice confirms the
            // device.
            waiting = true;
         }
      }

      if (shouldComplete) {
         this.completeAttempt(attempt);
      }

      // The result is true only while waiting for device confirmation. It is false both for a
      // stale attempt and when the attempt was completed just now.
      return waiting;
   }

   public static final void onTimeout(ConnectionTakeoverTimer owner, ConnectionTakeoverTimer.TakeoverAttempt attempt) {
      Intrinsics.checkNotNullParameter(owner, "this$0");
      Intrinsics.checkNotNullParameter(attempt, "$attempt");
      // Goes through failAttemptIfCurrent so that a timeout for an attempt already replaced,
      // failed or completed is ignored.
      owner.failAttemptIfCurrent(attempt, TIMEOUT_CODE, "device connection takeover timed out");
   }

   /**
    * Per-attempt state. Apart from the timeout task, the flags are read and written only while the
    * owner's lock is held in the code shown.
    */
   public static final class TakeoverAttempt {
      @NotNull
      public final Callback5<Unit> callback;
      @NotNull
      public final String deviceId;
      public boolean finished;
      public boolean successPending;
      public Runnable timeoutTask;

      public TakeoverAttempt(@NotNull String deviceId, @NotNull Callback5<Unit> callback) {
         Intrinsics.checkNotNullParameter(deviceId, "deviceId");
         Intrinsics.checkNotNullParameter(callback, "callback");
         this.deviceId = deviceId;
         this.callback = callback;
      }

      @NotNull
      public final Callback5<Unit> getCallback() {
         return this.callback;
      }

      public final boolean getSuccessPending() {
         return this.successPending;
      }

      public final void setSuccessPending(boolean successPending) {
         this.successPending = successPending;
      }

      @NotNull
      public final String getDeviceId() {
         return this.deviceId;
      }

      public final boolean getFinished() {
         return this.finished;
      }

      public final void setFinished(boolean finished) {
         this.finished = finished;
      }

      @NotNull
      public final Runnable getTimeoutTask() {
         // Throws UninitializedPropertyAccessException if setTimeoutTask was never called.
         Runnable task = this.timeoutTask;
         if (task != null) {
            return task;
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("timeoutTask");
            throw null;
         }
      }

      public final void setTimeoutTask(@NotNull Runnable timeoutTask) {
         Intrinsics.checkNotNullParameter(timeoutTask, "<set-?>");
         this.timeoutTask = timeoutTask;
      }
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
