package unnamed;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A short voice note: its id, the transcribed text, when it was made, where its audio is (a local
 * file while it uploads, the server's url after), its length and an optional title.
 */
public final class AudioMemo {
    public final String id;
    public final String content;
    public final long createdAt;
    public final String localPath;
    public final String url;
    public final long durationMs;
    public final String title;

    public AudioMemo(String id, String content, long createdAt, String localPath, String url, long durationMs, String title) {
        this.id = id;
        this.content = content;
        this.createdAt = createdAt;
        this.localPath = localPath;
        this.url = url;
        this.durationMs = durationMs;
        this.title = title;
    }

    /** Kotlin's default-arguments form: bits 8, 16 and 64 leave the local path, url and title empty. */
    public AudioMemo(String id, String content, long createdAt, String localPath, String url, long durationMs, String title,
            int mask, DefaultConstructorMarker marker) {
        this(id, content, createdAt, (mask & 8) != 0 ? null : localPath, (mask & 16) != 0 ? null : url, durationMs,
                (mask & 64) != 0 ? null : title);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AudioMemo)) {
            return false;
        }
        AudioMemo memo = (AudioMemo) other;
        return this.createdAt == memo.createdAt && this.durationMs == memo.durationMs && Objects.equals(this.id, memo.id)
                && Objects.equals(this.content, memo.content) && Objects.equals(this.localPath, memo.localPath)
                && Objects.equals(this.url, memo.url) && Objects.equals(this.title, memo.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id, this.content, this.createdAt, this.localPath, this.url, this.durationMs, this.title);
    }

    @Override
    public String toString() {
        return "AudioMemo(id=" + this.id + ", content=" + this.content + ", createdAt=" + this.createdAt + ", localPath="
                + this.localPath + ", url=" + this.url + ", durationMs=" + this.durationMs + ", title=" + this.title + ')';
    }
}
