/*
 * Holds an optional color override. getValue returns the override when set, otherwise the themed
 * purple attribute; getDefaultValue blends the purple color resource with opaque white.
 */
package unnamed;

import com.obtaren.qwnote.app.R;

public class IntOption implements LoadingStyle {

    public Integer value = null;

    @Override
    public int getDefaultValue() {
        return ColorUtils.compositeColors(ThemeColors.getColor(R.color.base_dt_purple_500), 0xFFFFFFFF, 5);
    }

    @Override
    public int getValue() {
        if (value == null)
            return ThemeColors.resolveColorAttr(R.attr.base_dt_purple_500);
        return value;
    }

    public IntOption setValue(int color) {
        value = color;
        return this;
    }

}
