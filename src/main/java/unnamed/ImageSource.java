package unnamed;

/** The source a BitmapDecoder decodes. */
public interface ImageSource {
}
