/*
 * Output buffer that, when released, returns itself through releaseOutputBuffer to the
 * SubtitleDecoder that created it.
 */
package unnamed;

public class SubtitleOutputBuffer extends SubtitleOutputBufferBase {

  public final SubtitleDecoder subtitleDecoder;

  public SubtitleOutputBuffer(final SubtitleDecoder subtitleDecoder) {
    this.subtitleDecoder = subtitleDecoder;
  }

  @Override
  public void release() {
    subtitleDecoder.releaseOutputBuffer(this);
  }
}
