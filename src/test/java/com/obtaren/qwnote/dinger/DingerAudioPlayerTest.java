/*
 * Plays generated WAV files through DingerAudioPlayer after StandInGattLink.startApp. The test
 * writes a header plus silent PCM, registers an AudioTrack listener that sums the bytes written,
 * and starts playback with a callback that keeps the last PlayerEvent. It then polls for up to 60
 * s for an ENDED event. The shadow class gives AudioTrack default PlaybackParams, and tearDown
 * stops the player and resets the test session after each test.
 */
package com.obtaren.qwnote.dinger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.dingersdk.nativeInterface.DingerAudioTools;

import android.media.AudioTrack;
import android.media.PlaybackParams;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

import unnamed.AudioCommandResult;
import unnamed.BackendTestSession;
import unnamed.EventType2;
import unnamed.PlaybackSource;
import unnamed.PlaybackStatus;
import unnamed.PlayerEvent;
import unnamed.StandInGattLink;

/** After the start, a recorder recording on the phone plays to its end through the app's audio player. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DingerAudioPlayerTest.AudioTrackWithParams.class)
public class DingerAudioPlayerTest {

    /** Robolectric's track has no playback parameters until some are set; a device's track has its defaults. */
    @Implements(AudioTrack.class)
    public static class AudioTrackWithParams extends ShadowAudioTrack {
        /**
         * Starting from a new PlaybackParams means getPlaybackParams returns an object even before
         * anything is set.
         */
        private PlaybackParams params = new PlaybackParams();

        @Implementation
        @Override
        public void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }

        @Implementation
        @Override
        protected PlaybackParams getPlaybackParams() {
            return params;
        }
    }

    @Before
    public void startApp() {
        StandInGattLink.startApp();
    }

    @After
    public void tearDown() {
        // This is Kotlin's default-argument bridge: the mask 2 marks the second parameter as
        // defaulted, so the null passed for it is ignored.
        DingerAudioPlayer.stopWithDefaults$default(DingerAudioPlayer.instance, "", null, false, 2, null);
        BackendTestSession.reset();
    }

    @Test
    public void aRecordingPlaysToItsEndAndReportsItsLength() throws Exception {
        // 64000 bytes at 16000 Hz, mono, 16-bit is 32000 bytes per second, so the recording lasts
        // 2.0 s. Both the reported duration and the final position are checked against that.
        File wav = File.createTempFile("rec", ".wav");
        try (FileOutputStream out = new FileOutputStream(wav)) {
            out.write(DingerAudioTools.wavHeader(64000, 16000, 1, 16));
            out.write(new byte[64000]);
        }
        AtomicLong received = new AtomicLong();
        // The listener adds every PCM buffer written to any AudioTrack, so the total shows whether
        // all the data bytes reached the track.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> received.addAndGet(data.length));
        AtomicReference<PlayerEvent> finished = new AtomicReference<>();
        PlaybackSource source = new PlaybackSource(wav.getPath(), wav.getPath(), "dev1", null, 0L, 0, null, false, false, 504, null);

        // The callback is a Kotlin function type, so it must return Unit.INSTANCE.
        AudioCommandResult started = DingerAudioPlayer.instance.playSourceWithCallback(source, 1f, event -> {
            finished.set(event);
            return Unit.INSTANCE;
        });

        // errorMessage is given as the assertion message, so a failed start shows why.
        assertTrue(started.errorMessage, started.isSuccess());
        assertEquals(PlaybackStatus.PLAYING, started.snapshot.status);
        assertEquals(2.0, started.snapshot.durationSeconds, 0.001);
        long deadline = System.currentTimeMillis() + 60_000;
        // Playback ends on another thread; the test polls every 20 ms until an event arrives or 60
        // s pass.
        while (finished.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(EventType2.ENDED, finished.get().type);
        assertEquals(PlaybackStatus.ENDED, finished.get().state.status);
        assertEquals(2.0, finished.get().state.positionSeconds, 0.001);
        // Exactly 64000 bytes must arrive: every data byte and none of the header.
        assertEquals(64000, received.get());

        // A 44.1 kHz stereo recording (176.4 bytes per ms) also reaches the track to its last byte.
        File cd = File.createTempFile("rec", ".wav");
        try (FileOutputStream out = new FileOutputStream(cd)) {
            out.write(DingerAudioTools.wavHeader(529200, 44100, 2, 16));
            out.write(new byte[529200]);
        }
        // The listener is still registered, so only the counter and the last event are reset
        // before the second file.
        received.set(0);
        finished.set(null);
        PlaybackSource cdSource = new PlaybackSource(cd.getPath(), cd.getPath(), "dev1", null, 0L, 0, null, false, false, 504, null);

        AudioCommandResult cdStarted = DingerAudioPlayer.instance.playSourceWithCallback(cdSource, 1f, event -> {
            finished.set(event);
            return Unit.INSTANCE;
        });

        assertTrue(cdStarted.errorMessage, cdStarted.isSuccess());
        deadline = System.currentTimeMillis() + 60_000;
        while (finished.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(EventType2.ENDED, finished.get().type);
        assertEquals(529200, received.get());
    }
}
