/*
 * Event types for files. Created carries a list of file identities. FileInfoChanged carries one
 * identity and a file id. MinutesInfoChanged adds a minutes URL and a transcription status. Each
 * subclass has final fields, null-checked constructors and copy methods, field-by-field equals and
 * hashCode, and componentN accessors in declaration order. The static copy$default helpers take a
 * bit mask in which each set bit keeps the source event's value for that parameter, in parameter
 * order. Each subclass reaches the base class through the marker constructor, passing null.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class FileEvent {
    public FileEvent() {
    }

    /**
     * The marker argument is ignored; it only gives subclasses a distinct constructor to call, and
     * they pass null.
     */
    public FileEvent(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * Event holding the identities of created files.
     */
    public static final class Created extends FileEvent {
        @NotNull
        public final List<DingerFileIdentity> files;

        public Created(@NotNull List<DingerFileIdentity> files) {
            super(null);
            // Rejects a null list before any field is set, so no Created ever holds a null list.
            Intrinsics.checkNotNullParameter(files, "files");
            // The list is stored as given, not copied, so later changes to the caller's list show
            // in this event and in its equality.
            this.files = files;
        }

        @NotNull
        public final List<DingerFileIdentity> getFiles() {
            return this.files;
        }

        @NotNull
        public final Created copy(@NotNull List<DingerFileIdentity> files) {
            Intrinsics.checkNotNullParameter(files, "files");
            return new Created(files);
        }

        /**
         * Bit 1 of mask substitutes this event's files for list.
         */
        public static Created copy$default(Created created, List list, int mask, Object unused) {
            // With mask 0 the given list is used as is, and copy throws if it is null; other mask
            // bits and the last parameter have no effect.
            if ((mask & 1) != 0) {
                list = created.files;
            }
            return created.copy(list);
        }

        @NotNull
        public final List<DingerFileIdentity> component1() {
            return this.files;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            // instanceof also rejects null, so equals(null) is false.
            if (!(other instanceof Created)) {
                return false;
            }
            Created created = (Created) other;
            // areEqual compares null-safely through List.equals, so the same identities in a
            // different order are not equal.
            if (Intrinsics.areEqual(this.files, created.files)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses the list's own hash, matching equals, which compares only the list.
            return this.files.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return StringBuilders.finish(new StringBuilder("Created(files="), this.files, ')');
        }
    }

    /**
     * Event for a change to one file's info, pairing the identity with a file id.
     */
    public static final class FileInfoChanged extends FileEvent {
        @NotNull
        public final DingerFileIdentity file;

        @NotNull
        public final String fileId;

        public FileInfoChanged(@NotNull DingerFileIdentity file, @NotNull String fileId) {
            super(null);
            Intrinsics.checkNotNullParameter(file, "file");
            Intrinsics.checkNotNullParameter(fileId, "fileId");
            this.file = file;
            this.fileId = fileId;
        }

        /**
         * Bit 2 of mask replaces fileId with an empty string, so callers can omit fileId.
         */
        public FileInfoChanged(DingerFileIdentity file, String fileId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 1 is not checked here, so file is always taken as passed, and the two-argument
            // constructor still null-checks it.
            this(file, (mask & 2) != 0 ? "" : fileId);
        }

        @NotNull
        public final DingerFileIdentity getFile() {
            return this.file;
        }

        @NotNull
        public final String getFileId() {
            return this.fileId;
        }

        @NotNull
        public final FileInfoChanged copy(@NotNull DingerFileIdentity file, @NotNull String fileId) {
            Intrinsics.checkNotNullParameter(file, "file");
            Intrinsics.checkNotNullParameter(fileId, "fileId");
            return new FileInfoChanged(file, fileId);
        }

        /**
         * Bits 1 and 2 of mask keep the current file and fileId.
         */
        public static FileInfoChanged copy$default(FileInfoChanged fileInfoChanged, DingerFileIdentity file, String fileId, int mask, Object unused) {
            if ((mask & 1) != 0) {
                file = fileInfoChanged.file;
            }
            if ((mask & 2) != 0) {
                fileId = fileInfoChanged.fileId;
            }
            // Example: mask 3 takes both fields from the source, so the result equals the source;
            // mask 0 uses both arguments.
            return fileInfoChanged.copy(file, fileId);
        }

        @NotNull
        public final DingerFileIdentity component1() {
            return this.file;
        }

        @NotNull
        public final String component2() {
            return this.fileId;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FileInfoChanged)) {
                return false;
            }
            FileInfoChanged fileInfoChanged = (FileInfoChanged) other;
            // Both fields must match; either one differing makes the events unequal.
            if (!Intrinsics.areEqual(this.file, fileInfoChanged.file) || !Intrinsics.areEqual(this.fileId, fileInfoChanged.fileId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Computes 31 × file hash + fileId hash over the same two fields that equals compares,
            // so equal events hash alike.
            return this.fileId.hashCode() + (this.file.hashCode() * 31);
        }

        @Override
        @NotNull
        public String toString() {
            return StringBuilders.finish(new StringBuilder("FileInfoChanged(file=").append(this.file).append(", fileId="), this.fileId, ')');
        }
    }

    /**
     * Event carrying a file's identity, id, minutes URL and transcription status.
     */
    public static final class MinutesInfoChanged extends FileEvent {
        @NotNull
        public final DingerFileIdentity file;

        @NotNull
        public final String fileId;

        @NotNull
        public final String minutesUrl;

        @NotNull
        public final TranscriptionStatus state;

        /**
         * Checks each of the four arguments in order before storing any of them.
         */
        public MinutesInfoChanged(@NotNull DingerFileIdentity file, @NotNull String fileId, @NotNull String minutesUrl, @NotNull TranscriptionStatus state) {
            super(null);
            Intrinsics.checkNotNullParameter(file, "file");
            Intrinsics.checkNotNullParameter(fileId, "fileId");
            Intrinsics.checkNotNullParameter(minutesUrl, "minutesUrl");
            Intrinsics.checkNotNullParameter(state, "state");
            this.file = file;
            this.fileId = fileId;
            this.minutesUrl = minutesUrl;
            this.state = state;
        }

        @NotNull
        public final DingerFileIdentity getFile() {
            return this.file;
        }

        @NotNull
        public final String getFileId() {
            return this.fileId;
        }

        @NotNull
        public final String getMinutesUrl() {
            return this.minutesUrl;
        }

        @NotNull
        public final TranscriptionStatus getState() {
            return this.state;
        }

        @NotNull
        public final MinutesInfoChanged copy(@NotNull DingerFileIdentity file, @NotNull String fileId, @NotNull String minutesUrl, @NotNull TranscriptionStatus state) {
            Intrinsics.checkNotNullParameter(file, "file");
            Intrinsics.checkNotNullParameter(fileId, "fileId");
            Intrinsics.checkNotNullParameter(minutesUrl, "minutesUrl");
            Intrinsics.checkNotNullParameter(state, "state");
            return new MinutesInfoChanged(file, fileId, minutesUrl, state);
        }

        /**
         * Bits 1, 2, 4 and 8 of mask keep the current file, fileId, minutesUrl and state.
         */
        public static MinutesInfoChanged copy$default(MinutesInfoChanged minutesInfoChanged, DingerFileIdentity file, String fileId, String minutesUrl, TranscriptionStatus transcriptionStatus, int mask, Object unused) {
            if ((mask & 1) != 0) {
                file = minutesInfoChanged.file;
            }
            if ((mask & 2) != 0) {
                fileId = minutesInfoChanged.fileId;
            }
            if ((mask & 4) != 0) {
                minutesUrl = minutesInfoChanged.minutesUrl;
            }
            if ((mask & 8) != 0) {
                transcriptionStatus = minutesInfoChanged.state;
            }
            // Example: mask 8 keeps the source's state but takes the new file, fileId and
            // minutesUrl.
            return minutesInfoChanged.copy(file, fileId, minutesUrl, transcriptionStatus);
        }

        @NotNull
        public final DingerFileIdentity component1() {
            return this.file;
        }

        @NotNull
        public final String component2() {
            return this.fileId;
        }

        @NotNull
        public final String component3() {
            return this.minutesUrl;
        }

        @NotNull
        public final TranscriptionStatus component4() {
            return this.state;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MinutesInfoChanged)) {
                return false;
            }
            MinutesInfoChanged minutesInfoChanged = (MinutesInfoChanged) other;
            // state is compared by reference with !=, while the other three fields go through
            // null-safe equals.
            if (!Intrinsics.areEqual(this.file, minutesInfoChanged.file) || !Intrinsics.areEqual(this.fileId, minutesInfoChanged.fileId) || !Intrinsics.areEqual(this.minutesUrl, minutesInfoChanged.minutesUrl) || this.state != minutesInfoChanged.state) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds file, fileId, minutesUrl and state in that order. Keep this in step with
            // equals, which compares the same four fields.
            return this.state.hashCode() + HashUtils.combine(this.minutesUrl, HashUtils.combine(this.fileId, this.file.hashCode() * 31, 31), 31);
        }

        @Override
        @NotNull
        public String toString() {
            return "MinutesInfoChanged(file=" + this.file + ", fileId=" + this.fileId + ", minutesUrl=" + this.minutesUrl + ", state=" + this.state + ')';
        }
    }
}
