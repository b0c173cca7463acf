package unnamed;

import android.util.SparseArray;
import androidx.annotation.Keep;

/**
 * A {@link ChangeListener} that wraps another {@link ChangeListener} and wraps its tracks of
 * type 3 in {@link TextTrackOutput}s. All other calls are passed on to the wrapped
 * {@link ChangeListener}.
 */
@Keep
public final class TextTrackExtractorOutput implements ChangeListener {

  /**
   * Receives every non-text track request, and the underlying output for each wrapped type-3
   * track.
   */
  public final ChangeListener delegate;
  public final Decoder2.Factory outputFactory;
  public final SparseArray<TextTrackOutput> textTracks;

  /**
   * Set by any track whose type is neither 3 nor 5. Nothing here clears it, so endTracks marks
   * text tracks ended on every later call.
   */
  public boolean hasNonTextTrack;

  public TextTrackExtractorOutput(ChangeListener delegate, Decoder2.Factory outputFactory) {
    this.delegate = delegate;
    this.outputFactory = outputFactory;
    textTracks = new SparseArray<>();
  }

  /** Flushes all wrapped text track outputs. */
  public void flushAll() {
    for (int i = 0; i < textTracks.size(); i++) {
      textTracks.valueAt(i).flush();
    }
  }

  @Override
  public TrackSink track(int id, int type) {
    if (type != 3 && type != 5) {
      hasNonTextTrack = true;
    }
    if (type == 3) {
      // One wrapped output per track id.
      TextTrackOutput textTrackOutput = textTracks.get(id);
      if (textTrackOutput == null) {
        // The delegate is asked for a given id only once. Later requests return the same wrapper.
        textTrackOutput = new TextTrackOutput(delegate.track(id, type), outputFactory);
        textTracks.put(id, textTrackOutput);
      }
      return textTrackOutput;
    } else {
      return delegate.track(id, type);
    }
  }

  @Override
  public void seekMap(androidx.media3.extractor.SeekMap seekMap) {
    delegate.seekMap(seekMap);
  }

  @Override
  public void endTracks() {
    delegate.endTracks();
    if (hasNonTextTrack) {
      // A track of another type was seen, so all wrapped text tracks are marked as ended.
      for (int i = 0; i < textTracks.size(); i++) {
        textTracks.valueAt(i).ended = true;
      }
    }
  }
}
