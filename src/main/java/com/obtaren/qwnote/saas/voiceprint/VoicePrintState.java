/*
 * Models the voiceprint feature's states as subclasses of one abstract type. States without data
 * are shared as INSTANCE singletons, while Completed carries the resulting voiceprint id and
 * Failed carries an error message. Completed and Failed compare, hash and print by their single
 * string field, so two separately built values with the same string are equal. The data-free
 * states keep Object identity, so callers should test them with instanceof or against INSTANCE.
 */
package com.obtaren.qwnote.saas.voiceprint;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

/**
 * 声纹功能状态
 */
public abstract class VoicePrintState {

    /**
     * Idle and the other data-free states do not override equals, so an instance made through the
     * public constructor is not equal to INSTANCE; reuse INSTANCE or check with instanceof.
     */
    public static final class Idle extends VoicePrintState {

        @NotNull
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super();
        }
    }

    public static final class Registering extends VoicePrintState {

        @NotNull
        public static final Registering INSTANCE = new Registering();

        public Registering() {
            super();
        }
    }

    public static final class Enrolling extends VoicePrintState {

        @NotNull
        public static final Enrolling INSTANCE = new Enrolling();

        public Enrolling() {
            super();
        }
    }

    public static final class Verifying extends VoicePrintState {

        @NotNull
        public static final Verifying INSTANCE = new Verifying();

        public Verifying() {
            super();
        }
    }

    // Waiting for the account to allow voiceprints (VoicePrintConfigService.authorize).
    public static final class Authorizing extends VoicePrintState {

        @NotNull
        public static final Authorizing INSTANCE = new Authorizing();

        public Authorizing() {
            super();
        }
    }

    public static final class Processing extends VoicePrintState {

        @NotNull
        public static final Processing INSTANCE = new Processing();

        public Processing() {
            super();
        }
    }

    public static final class Timeout extends VoicePrintState {

        @NotNull
        public static final Timeout INSTANCE = new Timeout();

        public Timeout() {
            super();
        }
    }

    public static final class Cancelled extends VoicePrintState {

        @NotNull
        public static final Cancelled INSTANCE = new Cancelled();

        public Cancelled() {
            super();
        }
    }

    public static final class Completed extends VoicePrintState {

        @NotNull
        public final String voicePrintId;

        public Completed(@NotNull String voicePrintId) {
            super();
            this.voicePrintId = voicePrintId;
        }

        @NotNull
        public final String component1() {
            return this.voicePrintId;
        }

        @NotNull
        public final Completed copy(@NotNull String voicePrintId) {
            // Builds a new value rather than changing this one, since voicePrintId is final.
            return new Completed(voicePrintId);
        }

        @NotNull
        public final String getVoicePrintId() {
            return this.voicePrintId;
        }

        @Override
        @NotNull
        public String toString() {
            return "Completed(voicePrintId=" + this.voicePrintId + ')';
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false without touching
            // voicePrintId.
            if (!(o instanceof Completed)) {
                return false;
            }
            Completed completed = (Completed) o;
            // voicePrintId is dereferenced here and in hashCode, so a null passed despite the
            // @NotNull annotation would throw NullPointerException.
            return this.voicePrintId.equals(completed.voicePrintId);
        }

        @Override
        public int hashCode() {
            return this.voicePrintId.hashCode();
        }
    }

    public static final class Failed extends VoicePrintState {

        @NotNull
        public final String message;

        /**
         * Follows the same value pattern as Completed, keyed on message: two instances built from
         * "x" are equal and both hash as "x".hashCode().
         */
        public Failed(@NotNull String message) {
            super();
            this.message = message;
        }

        @NotNull
        public final String component1() {
            return this.message;
        }

        @NotNull
        public final Failed copy(@NotNull String message) {
            return new Failed(message);
        }

        @NotNull
        public final String getMessage() {
            return this.message;
        }

        @Override
        @NotNull
        public String toString() {
            return "Failed(message=" + this.message + ')';
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Failed)) {
                return false;
            }
            Failed failed = (Failed) o;
            return this.message.equals(failed.message);
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }
    }
}
