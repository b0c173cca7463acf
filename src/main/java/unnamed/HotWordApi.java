package unnamed;

import kotlin.Unit;

/** Adds the user's personal hot words (words the transcription should recognise). */
public interface HotWordApi {
    void addPersonalHotWord(String hotWord, ResultCallback20<Unit> callback);
}
