package unnamed;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Holds the parameters of an audio focus request and, on API 26 and above, the matching
 * {@code android.media.AudioFocusRequest}, so callers can work the same way on older
 * versions of the platform.
 */
@Keep
public final class AudioFocusRequestHolder {


    public final int focusGain;
    @Nullable
    public final Object focusRequest;
    public final boolean willPauseWhenDucked;
    public final OnAudioFocusChangeListener listener;
    public final android.os.Handler handler;
    public final AudioAttributes attributes;
    public final boolean acceptsDelayedFocusGain;

    public AudioFocusRequestHolder(int focusGain,
                                     OnAudioFocusChangeListener listener,
                                     android.os.Handler handler,
                                     AudioAttributes attributes,
                                     boolean willPauseWhenDucked,
                                     boolean acceptsDelayedFocusGain) {
        this.focusGain = focusGain;
        this.handler = handler;
        this.attributes = attributes;
        this.willPauseWhenDucked = willPauseWhenDucked;
        this.acceptsDelayedFocusGain = acceptsDelayedFocusGain;
        // Below API 26 the listener is wrapped so its callbacks go through FocusChangeDispatcher
        // on the handler's Looper. On 26+ the platform request receives the handler itself, so the
        // raw listener is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // For API 26+, the listener is used directly
            this.listener = listener;
        } else {
            // For API 25-, wrap the listener so its callbacks are invoked on
            // the specified Handler
            this.listener = new FocusChangeDispatcher(listener, handler);
        }
        // focusRequest exists only on API 26+ and is null below, so anything reading it must check
        // the version first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.focusRequest =
                    AudioFocusHelper.createFocusRequestBuilder(focusGain)
                    .setAudioAttributes(attributes.getAudioAttributesV21().audioAttributes)
                    .setWillPauseWhenDucked(willPauseWhenDucked)
                    .setOnAudioFocusChangeListener(listener, handler)
                    .setAcceptsDelayedFocusGain(acceptsDelayedFocusGain)
                    .build();
        } else {
            focusRequest = null;
        }

    }

/**
 * @return Indicates whether delayed focus gain is accepted
 * @see FocusRequestBuilder#setAcceptsDelayedFocusGain2(boolean)
 */
    public boolean isAcceptsDelayedFocusGain() {
        return acceptsDelayedFocusGain;
    }
    /**
* Creates a new {@link FocusRequestBuilder} instance using the parameters of
* this object.
*/
    public FocusRequestBuilder newBuilder() {
        return new FocusRequestBuilder(this);
    }


    /**
* Returns the {@link AudioAttributes} instance specified when creating this object.
* The method may return a default instance when AudioAttributes is not specified by the caller
* of {@link FocusRequestBuilder#setAttributes(AudioAttributes)}.
*/
    public AudioAttributes getAttributes() {
return attributes;
 }


    /**
     * Throws NullPointerException below API 26, where focusRequest is always null.
     */
    @RequiresApi(26)
    public AudioFocusRequest getAttributes2() {
return (AudioFocusRequest) Objects.requireNonNull(focusRequest);
 }


    /** The {@link Handler} for thread-safe dispatching of focus events */
    public Handler getHandler() {
        return handler;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioFocusRequestHolder)) {
            return false;
        }
        AudioFocusRequestHolder that = (AudioFocusRequestHolder) o;
        // Equality covers focusGain, willPauseWhenDucked, listener, handler and attributes.
        // hashCode must hash exactly the same fields to stay consistent.
        return focusGain == that.focusGain
                && willPauseWhenDucked == that.willPauseWhenDucked
                && Objects.equals(listener, that.listener)
                && Objects.equals(handler, that.handler)
                && Objects.equals(attributes, that.attributes);
    }

    public int getFocusGain() {
        return focusGain;
    }

    public OnAudioFocusChangeListener getListener() {
        return listener;
    }

    public boolean getWillPauseWhenDucked() {
        return willPauseWhenDucked;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals. Adding one to either method requires adding it to the
        // other.
        return Objects.hash(focusGain, listener, handler, attributes, willPauseWhenDucked);
    }


    /**
     * Wraps a listener so focus changes are passed to a Handler on the given Handler's Looper
     * rather than handled inline by the caller.
     */
    public static class FocusChangeDispatcher implements OnAudioFocusChangeListener {

        public final OnAudioFocusChangeListener listener;
        public final Handler handler;
        public FocusChangeDispatcher(
                OnAudioFocusChangeListener listener,
                Handler handler) {
            this.listener = listener;
            // Create a new Handler on the same Looper as the passed-in Handler
            this.handler =
                    Util.createHandler(
                            handler.getLooper(),
                            /* callback= */ null);
        }
        @Override
        public void onAudioFocusChange(int focusChange) {
            // focusChange is captured by the lambda, so the listener receives the value reported
            // at this call even when it runs later.
            Util.postOrRun(handler, () -> listener.onAudioFocusChange(focusChange));
        }
    }
    /**
* Builder for an {@link AudioFocusRequestHolder}.
*/
    public final static class FocusRequestBuilder {
    /**
     * listener and handler stay null until setListener or setListenerAndHandler runs. Those
     * setters always set both together.
     */
    public int focusGain;
    @Nullable
    public OnAudioFocusChangeListener listener;
    @Nullable
    public Handler handler;
    public AudioAttributes attributes;
    public boolean willPauseWhenDucked;
    public boolean acceptsDelayedFocusGain;
        /**
     * Builds a {@link AudioFocusRequestHolder} instance.
     * @throws IllegalStateException when no listener has been set
     * @see #setListener(OnAudioFocusChangeListener)
     */
    public AudioFocusRequestHolder build2() {
        // A listener is mandatory. Building without one fails here, before any platform request is
        // created.
        if (listener == null) {
            throw new IllegalStateException(
                    "Can't build an AudioFocusRequestCompat instance without a listener");
        }
        return new AudioFocusRequestHolder(
                focusGain,
                listener,
                Objects.requireNonNull(handler),
                attributes,
                willPauseWhenDucked,
                acceptsDelayedFocusGain);
    }

        /**
         * Accepts only the four AUDIOFOCUS_GAIN* constants. Every other int, including 0, is
         * rejected.
         */
        public static boolean isValidFocusGain(int focusGain) {
            return focusGain == AudioManager.AUDIOFOCUS_GAIN
                    || focusGain == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                    || focusGain == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
                    || focusGain == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE;
        }
    /**
     * Sets whether {@link OnAudioFocusChangeListener} will receive
     * {@link AudioManager#AUDIOFOCUS_GAIN} event after temporary loss when
     * a request was denied with {@link AudioManager#AUDIOFOCUS_REQUEST_DELAYED} earlier.
     *
     * <p>This method only effects when {@link Build.VERSION#SDK_INT} &gt;= 26.
     *
     * @param acceptsDelayedFocusGain Whether the listener will receive delayed focus granted result
     * @return The same Builder instance
     * @see AudioFocusRequest.Builder#setAcceptsDelayedFocusGain(boolean)
     */
    @CanIgnoreReturnValue
    public FocusRequestBuilder setAcceptsDelayedFocusGain2(boolean acceptsDelayedFocusGain) {
        this.acceptsDelayedFocusGain = acceptsDelayedFocusGain;
        return this;
    }

    /**
     * Sets the information describing the nature for the requested audio focus.
     *
     * @param attributes the {@link AudioAttributes} passed with the focus request
     * @return The same Builder instance
     */
    @CanIgnoreReturnValue
    public FocusRequestBuilder setAttributes(AudioAttributes attributes) {
            Objects.requireNonNull(attributes);
        this.attributes = attributes;
        return this;
    }

        @CanIgnoreReturnValue
        public FocusRequestBuilder setFocusGain(int focusGain) {
            // An invalid gain throws IllegalArgumentException and leaves the previous value
            // unchanged.
            Assertions.checkArgument(isValidFocusGain(focusGain));
            this.focusGain = focusGain;
            return this;
        }

    /**
     * Sets the listener to be notified of audio focus changes.
     * The listener will be called on the {@link Handler} for the main {@link Looper}
     * @param listener the {@link OnAudioFocusChangeListener} to receive focus change events
     * @return The same Builder instance
     */
    @CanIgnoreReturnValue
    public FocusRequestBuilder setListener(OnAudioFocusChangeListener listener) {
        // The convenience form always dispatches on a new Handler bound to the main Looper.
        return setListenerAndHandler(
                listener,
                new Handler(Looper.getMainLooper()));
    }

    /**
* Sets the listener to be notified of audio focus changes, and the
* {@link Handler} used to dispatch these events.
*
* @param listener the {@link OnAudioFocusChangeListener} to receive focus change events
* @param handler the Handler for running the listener
* @return The same Builder instance
*/
    @CanIgnoreReturnValue
    public FocusRequestBuilder setListenerAndHandler(
            OnAudioFocusChangeListener listener, Handler handler) {
        Objects.requireNonNull(listener);
        Objects.requireNonNull(handler);
        this.listener = listener;
        this.handler = handler;
        return this;
    }

    /**
     * Sets whether playback should be paused instead of ducked when the focus is lost
     * transiently while ducking is allowed.
     * @param willPauseWhenDucked true if playback should be paused instead of ducked.
     * @return the same Builder instance.
     * @see AudioFocusRequest.Builder#setWillPauseWhenDucked(boolean)
     */
    @CanIgnoreReturnValue
    public FocusRequestBuilder setWillPauseWhenDucked2(boolean willPauseWhenDucked) {
        this.willPauseWhenDucked = willPauseWhenDucked;
return this;
 }


    public FocusRequestBuilder(int focusGain) {
        // attributes start at DEFAULT_ATTRIBUTES and setAttributes rejects null. The API 26 path
        // calls toAudioAttributes() on them during construction.
        attributes = AudioAttributes.DEFAULT;
        this.focusGain = focusGain;
    }

    /**
     * Starts a builder from an existing holder's stored values, including the listener as stored
     * there.
     */
    public FocusRequestBuilder(AudioFocusRequestHolder requestCompat) {
        focusGain = requestCompat.focusGain;
        listener = requestCompat.listener;
        handler = requestCompat.handler;
        attributes = requestCompat.attributes;
        willPauseWhenDucked = requestCompat.willPauseWhenDucked;
        acceptsDelayedFocusGain = requestCompat.acceptsDelayedFocusGain;
    }
}
}
