/*
 * Models the changes the cloud-file service reports to its observers as four final subclasses of
 * one abstract base. Each subclass only holds final fields set once in its constructor. Created
 * and info-changed events name a single file, while the removal event carries a list, so one event
 * can cover several files. The base class has no fields of its own, so an observer tells the kinds
 * apart by their type.
 */
package unnamed;

import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A change in the cloud-file service's files, as its observers are told it. */
public abstract class CloudFileChangeEvent {

    /** A file was created. */
    public static final class CreatedEvent extends CloudFileChangeEvent {
        @NotNull
        public final DingerFileIdentity file;

        public CreatedEvent(@NotNull DingerFileIdentity file) {
            this.file = file;
        }
    }

    /** Files were removed. */
    public static final class FilesRemovedEvent extends CloudFileChangeEvent {
        @NotNull
        public final List<DingerFileIdentity> files;

        public FilesRemovedEvent(@NotNull List<DingerFileIdentity> files) {
            this.files = files;
        }
    }

    /** A file's info (its cloud file id) changed. */
    public static final class FileInfoChangedEvent extends CloudFileChangeEvent {
        @NotNull
        public final DingerFileIdentity file;
        /**
         * Nullable, so an info change can be reported without a cloud file id.
         */
        @Nullable
        public final String fileId;

        public FileInfoChangedEvent(@NotNull DingerFileIdentity file, @Nullable String fileId) {
            this.file = file;
            this.fileId = fileId;
        }
    }

    /** A file's minutes changed. */
    public static final class MinutesInfoChangedEvent extends CloudFileChangeEvent {
        @NotNull
        public final DingerFileIdentity file;
        @Nullable
        public final String fileId;
        @Nullable
        public final String minutesUrl;
        /**
         * Declared NotNull, unlike the file id and minutes URL beside it, so each minutes event is
         * meant to carry a status.
         */
        @NotNull
        public final MinutesStatus state;

        public MinutesInfoChangedEvent(@NotNull DingerFileIdentity file, @Nullable String fileId, @Nullable String minutesUrl,
                                       @NotNull MinutesStatus state) {
            this.file = file;
            this.fileId = fileId;
            this.minutesUrl = minutesUrl;
            this.state = state;
        }
    }
}
