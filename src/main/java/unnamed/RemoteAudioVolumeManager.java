/*
 * Tracks the latest audio volume reported for each remote participant in a conference. attach
 * registers an inner listener with the session's video settings. When an MCS event with the
 * remote-audio-volume code arrives, its attribute string is parsed from JSON into uid/volume
 * pairs, which are then written into the volumes map on the UI thread. getRemoteAudioVolume reads
 * that map by a member's uid, and onDestroy unregisters the listener. This code overwrites entries
 * per uid and never removes them, so a uid keeps its last reported value.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.McsEvent;

import owt.base.McsCode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@QrScope(QrScope.Scope2.MCS)
@LoadTiming(LoadTiming.Phase.PRE)
public final class RemoteAudioVolumeManager extends BaseService implements RemoteAudioVolumeService {
    @NotNull
    public final VolumeEventListener mcsEventListener = new VolumeEventListener();
    @NotNull
    public final Map<String, Integer> volumes = new LinkedHashMap<>();

    @Deprecated
    @NotNull
    public static final String REMOTE_AUDIO_VOLUME_INFO_KEY = "remote_audio_volume_info";
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Immutable pair of a speaker uid and a volume. getSpeakerUid and getUid return the same
     * field, and so do getVolumeLevel and getVolume.
     */
    public static final class VolumeInfo {
        @NotNull
        public final String uid;
        public final int volume;

        public VolumeInfo(@NotNull final String uid, final int volume) {
            this.uid = uid;
            this.volume = volume;
        }

        @Override
        @NotNull
        public String toString() {
            return "VolumeInfo(uid=" + this.uid + ", volume=" + this.volume + ')';
        }

        @NotNull
        public String getSpeakerUid() {
            return this.uid;
        }

        public int getVolumeLevel() {
            return this.volume;
        }

        @Override
        public int hashCode() {
            // Combines both fields that equals compares, so equal instances always hash alike.
            return this.uid.hashCode() * 31 + Integer.hashCode(this.volume);
        }

        @Override
        public boolean equals(@Nullable final Object other) {
            if (this == other) return true;
            if (!(other instanceof VolumeInfo)) return false;
            VolumeInfo volumeInfo = (VolumeInfo) other;
            if (!Intrinsics.areEqual(this.uid, volumeInfo.uid)) return false;
            return this.volume == volumeInfo.volume;
        }

        @NotNull
        public String getUid() {
            return this.uid;
        }

        public int getVolume() {
            return this.volume;
        }

        @NotNull
        public VolumeInfo copy(@NotNull final String uid, final int volume) {
            return new VolumeInfo(uid, volume);
        }

        /**
         * Bit 1 of the mask keeps the current uid and bit 2 keeps the current volume. For example,
         * a mask of 2 gives copy(uid, this.volume). The last argument is ignored.
         */
        public static VolumeInfo copy$default(VolumeInfo volumeInfo, String uid, int volume, int mask, Object unused) {
            if ((mask & 1) != 0) {
                uid = volumeInfo.uid;
            }
            if ((mask & 2) != 0) {
                volume = volumeInfo.volume;
            }
            return volumeInfo.copy(uid, volume);
        }
    }

    /**
     * Non-static inner class, so each listener is bound to the manager that created it.
     */
    public final class VolumeEventListener extends SessionListenerAdapter {
        public VolumeEventListener() {
        }

        @Override
        public void onMcsEvent(@Nullable final McsEvent event) {
            // Null events and events with any other code are ignored.
            if (event == null || event.getCode() != McsCode.kMcsRemoteAudioVolumeInfo.getCode()) {
                return;
            }
            String attr = event.getAttr();
            List parseVolumeInfoList = parseVolumeInfoList(attr);
            // Null means the payload was empty, lacked the array, or was malformed JSON, and
            // nothing is stored in that case.
            if (parseVolumeInfoList == null) {
                return;
            }
            RemoteAudioVolumeManager remoteAudioVolumeManager = RemoteAudioVolumeManager.this;

            // The volume map is only updated on the main thread
            Runnable r = new Runnable() {
                @Override
                public final void run() {
                    VolumeEventListener.storeVolumes(parseVolumeInfoList, remoteAudioVolumeManager);
                }
            };
            MainThread.runOnUiThread(r);
        }

        /**
         * Later entries for the same uid in one list overwrite earlier ones. Uids not in the list
         * keep their previous volume.
         */
        private static final void storeVolumes(List volumeDataList, RemoteAudioVolumeManager remoteAudioVolumeManager) {
            Iterator iterator = volumeDataList.iterator();
            while (iterator.hasNext()) {
                VolumeInfo volumeInfo = (VolumeInfo) iterator.next();
                Map volumeMap = remoteAudioVolumeManager.volumes;
                volumeMap.put(volumeInfo.getSpeakerUid(), volumeInfo.getVolume());
            }
        }
    }

    /**
     * Returns null for null or empty input, a missing or non-array key, or a JSONException;
     * otherwise it returns a list, possibly empty. For example,
     * {"remote_audio_volume_info":[{"uid":"a","volume":150},{"uid":"","volume":5}]} yields one
     * VolumeInfo with uid a and volume 100.
     */
    public final List<VolumeInfo> parseVolumeInfoList(String jsonString) {
        final String REMOTE_AUDIO_VOLUME_INFO_KEY$iv = "remote_audio_volume_info";
        String SPEAKER_UID_KEY = "uid";
        String VOLUME_KEY = "volume";

        if (jsonString == null || jsonString.length() == 0) {
            return null;
        }
        try {
            JSONArray volumeArray = new JSONObject(jsonString).optJSONArray(REMOTE_AUDIO_VOLUME_INFO_KEY$iv);
            if (volumeArray == null) {
                return null;
            }
            // Re-parses the array from its string form, so the loop works on a separate copy.
            JSONArray jsonArray = new JSONArray(volumeArray.toString());
            List<VolumeInfo> list = new ArrayList<>();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jSONObject = jsonArray.optJSONObject(i);

                // optString gives an empty string for a missing uid, so the check below drops that
                // entry. optInt gives 0 for a missing volume, so such an entry is kept with volume
                // 0.
                String uid = ((jSONObject != null) ? jSONObject.optString(SPEAKER_UID_KEY) : null);
                Integer volumeLevel = ((jSONObject != null) ? Integer.valueOf(jSONObject.optInt(VOLUME_KEY)) : null);

                // volumeLevel is null only when the element is not a JSON object, so this skips
                // non-object elements and entries with an empty uid.
                if ((uid == null || uid.length() == 0) || volumeLevel == null) {
                    continue;
                }

                // Volume is clamped to 0..100
                list.add(new VolumeInfo(uid, RangesKt.coerceIn(volumeLevel.intValue(), 0, 100)));
            }
            return list;
        } catch (JSONException unused) {
            return null;
        }
    }

    @Override
    public void attach(@NotNull final Context context, @NotNull final ConferenceClient confSession) {
        this.context = context;
        this.holder = confSession;
        // The listener added here is removed in onDestroy, which relies on holder having been
        // set here.
        confSession.getVideoSettings().addSessionListener(this.mcsEventListener);
    }

    @Override
    public void onDestroy() {
        this.destroyed = true;
        this.holder.getVideoSettings().removeSessionListener(this.mcsEventListener);
    }

    @Override
    @Nullable
    public Integer getRemoteAudioVolume(@Nullable final ConfMember participant) {
        // Returns null both for a null participant and for a uid with no reported volume yet.
        return (participant == null ? null : volumes.get(participant.getUid()));
    }

    /**
     * Static accessors that only delegate to the volumes field and to parseVolumeInfoList.
     */
    public static final Map access$getVolumeMap(
            final RemoteAudioVolumeManager remoteAudioVolumeManager
    ) {
        return remoteAudioVolumeManager.volumes;
    }

    public static final List access$parseVolumeInfoList(
            final RemoteAudioVolumeManager remoteAudioVolumeManager,
            final String jsonString
    ) {
        return remoteAudioVolumeManager.parseVolumeInfoList(jsonString);
    }

    /**
     * Holds no state; the marker constructor ignores its argument.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
