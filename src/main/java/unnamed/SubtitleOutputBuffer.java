package unnamed;

public class SubtitleOutputBuffer extends SubtitleOutputBufferBase {

  public final SubtitleDecoder subtitleDecoder;

  public SubtitleOutputBuffer(final SubtitleDecoder subtitleDecoder) {
    this.subtitleDecoder = subtitleDecoder;
  }

  @Override
  public void execute() {
    subtitleDecoder.releaseOutputBuffer(this);
  }
}
