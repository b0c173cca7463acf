/* Stand-in for the tixel stage's skin beautifier layer (native media SDK): only held. */
package com.taobao.tixel.api.stage.compat;

public class SkinBeautifierLayer {
    public boolean enabled;
    public float[] parameterSet;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setBeautifierParameterSet(float[] parameterSet) {
        this.parameterSet = parameterSet;
    }
}
