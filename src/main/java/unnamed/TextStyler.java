package unnamed;

/**
 * Receives text, size, style and theme, and exposes the current style.
 */
public interface TextStyler {
	TextStyle getStyle();

	void setSize(FrameDimensions size);

	void setStyle(TextStyle style);

	void setText(String text);

	void setTheme(SettingValue theme);
}
