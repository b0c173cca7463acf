/*
 * Receives the result of creating an audio memo from a synced device file. A failure is logged
 * under the DingerAudioMemoService tag with the device id, fid, code and message. Success only
 * checks that the memo is not null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LocalFileCallback implements ResultCallback3 {
   	public final DingerSession session;
   	public final DingerSyncedFile record;

	/**
	 * Both values are used only to describe a failure in the log line.
	 */
	public LocalFileCallback(DingerSession session, DingerSyncedFile record) {

		this.session = session;
		this.record = record;
	}

	@Override
	public void onPair(@NotNull String code, @NotNull String message) {

		StringBuilder builder = LogMessageBuilder.build(code, "code", message, "message", "[onLocalFileReady] create failed deviceId=");
		builder.append(session.getDeviceId());
		builder.append(" fid=");
		builder.append(record.fid).append(" code=").append(code);
		LogWriter.write(builder.append(" message=").append(message).toString(), "DingerAudioMemoService");
	}

	@Override
	public void onResult(@NotNull AudioMemo audioMemo) {

		Intrinsics.checkNotNullParameter(audioMemo, "audioMemo");
	}
}
