package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Mixes a published audio stream into the room's mix (MoziPublisher.setMixer, after a publish). */
public interface StreamMixer {
    final class MixRequest {
        public final String roomId;
        public final String streamId;

        public MixRequest(String roomId, String streamId) {
            this.roomId = roomId;
            this.streamId = streamId;
        }
    }

    void mixStream(MixRequest request, Function0<Unit> onSuccess, Function1<ErrorFactory, Unit> onFailure);
}
