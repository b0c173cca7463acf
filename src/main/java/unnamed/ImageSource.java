package unnamed;

/** The source a BitmapDecoder decodes (part libs-a). */
public interface ImageSource {
}
