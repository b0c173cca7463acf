/*
 * Declares a getter for a ButtonStyle plus setters for size, style, text and theme.
 */
package unnamed;

public interface TextStyler {
	ButtonStyle getStyle();

	void setSize(FrameDimensions size);

	void setStyle(ButtonStyle style);

	void setText(String text);

	void setTheme(SettingValue theme);
}
