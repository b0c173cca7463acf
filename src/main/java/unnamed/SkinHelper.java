package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

/**
 * A view's skin state: its skinnable colors by key, the skin group they follow, and whether the
 * skin applies to it (supported by the view, and enabled).
 */
public final class SkinHelper {
    private final Map<String, ColoredOption> options = new HashMap<>();
    private String attrGroup = SkinManager.SKIN_COLOR;
    private boolean supportSkin;
    private boolean enabled = true;

    public SkinHelper(Context context, AttributeSet attrs) {
        this(context, attrs, true);
    }

    public SkinHelper(Context context, AttributeSet attrs, boolean supportSkin) {
        this.supportSkin = supportSkin;
    }

    public void register(String key, ColorStateList colors) {
        options.put(key, new ColoredOption(attrGroup, colors));
    }

    public void setColorOption(String key, String group, ColorStateList colors) {
        options.put(key, new ColoredOption(group, colors));
    }

    public ColoredOption getOption(String key) {
        return options.get(key);
    }

    /** The skin group the registered colors follow from now on. */
    public void setAttrGroup(String group) {
        attrGroup = group;
        for (Map.Entry<String, ColoredOption> entry : options.entrySet()) {
            entry.setValue(new ColoredOption(group, entry.getValue().colors));
        }
    }

    public void setEnabledState(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSupportSkin(boolean supportSkin) {
        this.supportSkin = supportSkin;
    }

    public boolean isSupportSkin() {
        return supportSkin && enabled;
    }

    public boolean isActive() {
        return isSupportSkin();
    }
}
