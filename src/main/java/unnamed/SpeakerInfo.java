package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.ParagraphID;

import java.util.List;

/** One speaker of a transcript: its key, its shown name, its paragraphs and where it first speaks. */
public final class SpeakerInfo {
    public final String key;
    public final String name;
    public final List<ParagraphID> speakerIds;
    public final Long startTime;

    public SpeakerInfo(String key, String name, List<ParagraphID> speakerIds, Long startTime) {
        this.key = key;
        this.name = name;
        this.speakerIds = speakerIds;
        this.startTime = startTime;
    }

    public final String getKey() {
        return key;
    }

    public final String getName() {
        return name;
    }

    public final List<ParagraphID> getSpeakerIds() {
        return speakerIds;
    }

    public final Long getStartTime() {
        return startTime;
    }
}
