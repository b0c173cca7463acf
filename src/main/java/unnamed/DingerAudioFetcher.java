/*
 * Supplies a recording's audio in one of two ways. The first asks a live device session to sync
 * the file over BLE. The second links the file in the cloud service and turns it into a local
 * path. syncAudio goes to the device only when the active session is protocol-connected and
 * belongs to the identity's device; otherwise it reports Unavailable. fetchAudio links the file,
 * and AudioFileCallback then uses an existing local file, reports Empty for a file not ready to
 * start, or exports it as ogg for CloudDownloadCallback to check. SyncCallback sends every sync
 * event through deliverOnce with one shared AtomicBoolean, so each sync request produces a single
 * result.
 */
package unnamed;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DingerAudioFetcher implements AudioProvider {
   @Deprecated
   public static final String OGG_FORMAT = "ogg";
   @Deprecated
   public static final String ERROR_UNAVAILABLE = "dinger_unavailable";
   @Deprecated
   public static final String ERROR_CLOUD_AUDIO_MISSING = "dinger_cloud_audio_missing";
   @Deprecated
   public static final String ERROR_EMPTY_SYNC_RESULT = "dinger_empty_sync_result";
   @Deprecated
   public static final String ERROR_INVALID_FILE_OPERATION = "dinger_invalid_file_operation";
   public static final Companion Companion = new Companion();
   public final CloudFileService client;

   public DingerAudioFetcher(CloudFileService client) {
      this.client = client;
   }

   // Hands the result to the callback only on the first call.
   public static final void deliverOnce(AtomicBoolean delivered, SyncResultCallback callback, SyncResult result) {
      // compareAndSet lets exactly one caller flip the flag, even across threads, so later events
      // that share this flag are dropped.
      if (delivered.compareAndSet(false, true)) {
         callback.onResult(result);
      }

   }

   @Override
   public void syncAudio(MinutesA1AudioIdentity identity, SyncResultCallback callback) {
      CloudFileService service = this.client;
      DingerSession currentSession;
      if (service != null) {
         currentSession = service.getActiveSession();
      } else {
         currentSession = null;
      }

      if (currentSession != null) {
         // The cast requires the active session to be a DingerSessionImpl; any other
         // implementation throws ClassCastException here.
         DingerSessionImpl uploadSession = (DingerSessionImpl) currentSession;
         // Objects.equals tolerates a null device id on either side, and two null ids count as a
         // match.
         if (uploadSession.connection.isProtocolConnected() && Objects.equals(uploadSession.deviceId, identity.deviceId)) {
            // A fresh flag for each request keeps one sync's events from suppressing another's
            // result.
            AtomicBoolean delivered = new AtomicBoolean(false);
            uploadSession.fileService.syncFileById(identity.fid, ConnectivityType.BLE, new SyncCallback(delivered, callback));
            return;
         }
      }

      // Reached for a null client, no active session, a disconnected session or a session for a
      // different device.
      callback.onResult(SyncResult.Unavailable.INSTANCE);
   }

   @Override
   public void fetchAudio(MinutesA1AudioIdentity identity, ResultCallback11 callback) {
      CloudFileService service = this.client;
      if (service == null) {
         callback.onResult(new MediaSource2.Error("dinger_unavailable", "Dinger unavailable"));
      } else {
         // The result arrives later through AudioFileCallback, which keeps this service so it can
         // start an export if needed.
         service.linkCloudFile(identity.deviceId, identity.fid, identity.fileId, identity.accountType, identity.accountId, new AudioFileCallback(callback, this, service));
      }
   }

   /**
    * Builds the playable result from the file's ids, account and encryption flag plus the resolved
    * path; the path is the only value not taken from the file.
    */
   public final MediaSource2.Local toResult(ManagedMinutesFile file, String localPath) {
      return new MediaSource2.Local(localPath, file.deviceId, file.fileId, file.fid, file.accountType, file.accountId, file.isEncrypt);
   }

   public static final class Companion {
      public Companion() {
      }
   }

   public static final class AudioFileCallback implements Callback5<ManagedMinutesFile> {
      public final ResultCallback11 callback;
      public final DingerAudioFetcher fetcher;
      public final CloudFileService client;

      public AudioFileCallback(ResultCallback11 callback, DingerAudioFetcher fetcher, CloudFileService client) {
         this.callback = callback;
         this.fetcher = fetcher;
         this.client = client;
      }

      @Override
      public void onSuccess(ManagedMinutesFile file) {
         File localFile = new File(file.filePath);
         // A blank path, or a path that is missing or is not a regular file such as a directory,
         // falls through to the readiness check and export.
         if (!StringUtils6.isBlank(file.filePath) && localFile.isFile()) {
            String localPath = localFile.getAbsolutePath();
            this.callback.onResult(this.fetcher.toResult(file, localPath));
         } else {
            // Readiness is checked on a copy whose local path is cleared.
            ManagedMinutesFile withoutLocalPath = ManagedMinutesFile.copy$default(file, 0L, null, null, null, "", null, 0L, 0L, 0L, null, null, null, 0, false, false, false, 0, 0, null, null, 0, false, false, false, false, null, null, null, null, 536870895, null);
            if (!TaskStateKt.isReadyToStart(withoutLocalPath)) {
               // A file that is not ready yields Empty, not an error, so the caller gets no audio
               // without a failure.
               this.callback.onResult(MediaSource2.Empty.INSTANCE);
            } else {
               // The original file, local path included, is passed on so the result carries its
               // ids once the download resolves.
               this.client.exportFile(file.fileId, "ogg", file.accountType, file.accountId, new CloudDownloadCallback(this.callback, this.fetcher, file));
            }
         }
      }

      @Override
      public void onException(String code, String msg) {
         // An invalid file operation is treated as "no audio" instead of a failure; every other
         // code is passed through as an Error.
         MediaSource2 result = code.equals("dinger_invalid_file_operation") ? MediaSource2.Empty.INSTANCE : new MediaSource2.Error(code, msg);
         this.callback.onResult(result);
      }

      public static final class CloudDownloadCallback implements Callback5<String> {
         public final ResultCallback11 callback;
         public final DingerAudioFetcher fetcher;
         public final ManagedMinutesFile file;

         public CloudDownloadCallback(ResultCallback11 callback, DingerAudioFetcher fetcher, ManagedMinutesFile file) {
            this.callback = callback;
            this.fetcher = fetcher;
            this.file = file;
         }

         @Override
         public void onSuccess(String path) {
            File downloadedFile = new File(path);
            // A successful export is not enough: the returned path must name an existing regular
            // file, else a missing-audio Error is sent.
            if (downloadedFile.isFile()) {
               String absolutePath = downloadedFile.getAbsolutePath();
               this.callback.onResult(this.fetcher.toResult(this.file, absolutePath));
            } else {
               this.callback.onResult(new MediaSource2.Error("dinger_cloud_audio_missing", "Downloaded cloud audio is missing"));
            }

         }

         @Override
         public void onException(String code, String msg) {
            this.callback.onResult(new MediaSource2.Error(code, msg));
         }
      }
   }

   public static final class SyncCallback implements unnamed.SyncCallback {
      public final AtomicBoolean delivered;
      public final SyncResultCallback callback;

      public SyncCallback(AtomicBoolean delivered, SyncResultCallback callback) {
         this.delivered = delivered;
         this.callback = callback;
      }

      @Override
      public void onFailure(String code, String msg) {
         DingerAudioFetcher.deliverOnce(this.delivered, this.callback, SyncErrorMapper.toSyncResult(code, msg));
      }

      @Override
      public void onFileSynced(int uploadSuccess, int total, DingerSyncedFile record) {
         // The first synced file already settles the request as Synced; a later onComplete is then
         // ignored by deliverOnce.
         DingerAudioFetcher.deliverOnce(this.delivered, this.callback, SyncResult.Synced.INSTANCE);
      }

      @Override
      public void onFileFailed(long requestId, int attempt, int startOffset, String code, String msg) {
         DingerAudioFetcher.deliverOnce(this.delivered, this.callback, SyncErrorMapper.toSyncResult(code, msg));
      }

      /**
       * Header progress events carry no result, so they are ignored.
       */
      public void onHeadersSend(long requestId, int attempt, int startOffset, int endOffset) {
      }

      @Override
      public void onComplete(int uploaded, int total) {
         // For example uploaded=0, total=3 gives Failed with the empty-sync code and a message
         // that includes the total, while uploaded=1 gives Synced.
         if (uploaded > 0) {
            DingerAudioFetcher.deliverOnce(this.delivered, this.callback, SyncResult.Synced.INSTANCE);
         } else {
            DingerAudioFetcher.deliverOnce(this.delivered, this.callback, new SyncResult.Failed("dinger_empty_sync_result", MessageFormat2.format("No file was synchronized, total=", total)));
         }
      }
   }
}
