package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;

/** AudioPlayer over the platform's MediaPlayer (audio from a url or a file). */
public final class DefaultAudioPlayer implements AudioPlayer {
    private final Context context;
    private MediaPlayer player;
    private boolean prepared;

    public DefaultAudioPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    /** A plain Local file plays from its path, a Remote from its url; other sources have no audio. */
    @Override
    public void prepare(MediaSource2 source, PlayerListener listener) {
        if (source instanceof MediaSource2.Local && !((MediaSource2.Local) source).isEncrypted) {
            prepare(((MediaSource2.Local) source).path, listener);
        } else if (source instanceof MediaSource2.Remote) {
            prepare(((MediaSource2.Remote) source).url, listener);
        } else {
            release();
            listener.onError("no playable audio source");
        }
    }

    /** MediaPlayer reads the length while preparing, so this is a plain prepare. */
    @Override
    public void prepareMetadata(String source, PlayerListener listener) {
        prepare(source, listener);
    }

    @Override
    public void prepare(String url, PlayerListener listener) {
        release();
        MediaPlayer next = new MediaPlayer();
        player = next;
        next.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        next.setOnPreparedListener(mp -> {
            if (mp == player) {
                prepared = true;
                listener.onPrepared(mp.getDuration());
            }
        });
        next.setOnCompletionListener(mp -> {
            if (mp == player) {
                listener.onCompletion();
            }
        });
        next.setOnErrorListener((mp, what, extra) -> {
            if (mp == player) {
                prepared = false;
                listener.onError("audio error " + what + "/" + extra);
            }
            return true;
        });
        try {
            next.setDataSource(context, android.net.Uri.parse(url));
            next.prepareAsync();
        } catch (java.io.IOException | RuntimeException e) {
            prepared = false;
            listener.onError(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void play() {
        if (player != null && prepared) {
            player.start();
        }
    }

    @Override
    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void seekTo(long positionMs) {
        if (player != null && prepared) {
            player.seekTo((int) Math.min(positionMs, Integer.MAX_VALUE));
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (player != null && prepared) {
            boolean playing = player.isPlaying();
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            if (!playing) {
                player.pause();
            }
        }
    }

    @Override
    public long getDuration() {
        return player != null && prepared ? player.getDuration() : 0L;
    }

    @Override
    public long getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0L;
    }

    @Override
    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    @Override
    public void release() {
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
