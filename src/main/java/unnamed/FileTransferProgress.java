/*
 * Holds a transfer's completion percent and byte rate as an immutable value whose equality and
 * hash use both fields. Each field has two accessors that return the same value, and copy builds a
 * new instance from its arguments rather than from this instance's fields.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FileTransferProgress {

    /**
     * 百分比
     */
    public final int percent;

    /**
     * 传输速率
     */
    public final long speedBytesPerSec;

    public FileTransferProgress(int percent, long speedBytesPerSec) {
        this.percent = percent;
        this.speedBytesPerSec = speedBytesPerSec;
    }

    public final int getPercent() {
        return this.percent;
    }

    public final long getSpeedBytesPerSec() {
        return this.speedBytesPerSec;
    }

    @NotNull
    public final FileTransferProgress copy(int percentage, long sppedBytesPerSec) {
        return new FileTransferProgress(percentage, sppedBytesPerSec);
    }

    public final int getPercentage() {
        return this.percent;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // An identical reference is equal at once; otherwise only another FileTransferProgress
        // with the same percent and speed matches, and null fails the instanceof test.
        if (this != obj) {
            if (obj instanceof FileTransferProgress) {
                FileTransferProgress other = (FileTransferProgress) obj;
                if (this.percent == other.percent && this.speedBytesPerSec == other.speedBytesPerSec) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public final long getSpeedBytesPerSecValue() {
        return this.speedBytesPerSec;
    }

    @Override
    public int hashCode() {
        int percentHash = Integer.hashCode(this.percent);
        // The hash is 31 × hash(percent) + hash(speed), which agrees with equals; for example,
        // percent 50 and speed 0 give 50 × 31 + 0 = 1550.
        return percentHash * 31 + Long.hashCode(this.speedBytesPerSec);
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BleFileTransferProgress(percent=");
        builder.append(this.percent);
        builder.append(", speedBytesPerSec=");
        builder.append(this.speedBytesPerSec);
        builder.append(')');
        return builder.toString();
    }
}
