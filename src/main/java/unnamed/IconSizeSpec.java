package unnamed;

/** A button shape drawn as an icon glyph (DtRoundButton gives its glyph a fixed size). */
public interface IconSizeSpec extends FrameDimensions {
}
