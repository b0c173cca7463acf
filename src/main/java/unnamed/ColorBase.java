/*
 * Base color holder whose default is GRAY and whose setColor does nothing unless a subclass
 * overrides it.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class ColorBase {

    @NonNull
    public ColorName getDefaultColor() {
        return ColorName.GRAY;
    }

    public void setColor(ColorName colorName){

    }

}
