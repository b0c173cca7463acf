/*
 * Supplies a LoadingStyle value. A value set explicitly wins; otherwise getValue composites the
 * configured background colour with white, and getDefaultValue reads a dimension resource.
 */
package unnamed;

import android.graphics.Color;

import com.obtaren.qwnote.app.R;

public class ConfigurableInt implements LoadingStyle {
    public Integer value;

    public ConfigurableInt setValue(int value) {
        this.value = value;
        return this;
    }

    @Override
    public int getValue() {
        // value stays null until setValue is called, so the fallback colour is recomputed on every
        // call.
        if (this.value != null) {
            return value;
        }
        int backgroundColor = ConfigStore2.getColor(R.color.colorBackground);
        int outerValue = ColorUtils.compositeColors(backgroundColor, Color.WHITE, 5);
        return outerValue;
    }

    @Override
    public int getDefaultValue() {
        return ConfigStore2.getDimen(R.dimen.defaultDimen);
    }
}
