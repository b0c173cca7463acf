/*
 * Supplies base values for SettingValue that subclasses override where needed. Sizes, text size,
 * line spacing and text color are looked up through ConfigStore2.resolve from ResourceIds.Values
 * entries on every call. Offsets, margins, radius, border width and gravity are fixed at 0, and
 * both setters ignore their argument.
 */
package unnamed;

public abstract class DefaultLayoutConfig implements SettingValue {
    @Override 
    public int getOffset() {
        return 0;
    }

    @Override 
    public int getIconSize() {
        // Resolves the same default_size entry as getSize, so icon size and size match unless a
        // subclass overrides one of them.
        return ConfigStore2.resolve(ResourceIds.Values.default_size);
    }

    @Override 
    public int getSize() {
        return ConfigStore2.resolve(ResourceIds.Values.default_size);
    }

    @Override 
    public int getTextSize() {
        return ConfigStore2.resolve(ResourceIds.Values.text_size);
    }

    @Override 
    public int getLineSpacing() {
        return ConfigStore2.resolve(ResourceIds.Values.line_spacing);
    }

    @Override 
    public int getMarginTop() {
        return 0;
    }

    @Override 
    public int getMarginBottom() {
        return 0;
    }

    @Override 
    public int getMarginStart() {
        return 0;
    }

    @Override 
    public int getMarginEnd() {
        return 0;
    }

    @Override 
    public int getRadius() {
        return 0;
    }

    @Override 
    public int getBorderWidth() {
        return 0;
    }

    @Override 
    public void setElevation(int elevation) {
    }

    @Override 
    public int getTextColor() {
        return ConfigStore2.resolve(ResourceIds.Values.text_color);
    }

    @Override 
    public int getGravity() {
        return 0;
    }

    @Override 
    public void setColor(int color) {
    }
}
