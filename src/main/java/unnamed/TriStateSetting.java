/*
 * A setting with a key and a flag that can be unset, true or false, stored as a nullable Boolean.
 */
package unnamed;

import android.text.TextUtils;

public class TriStateSetting {
    public Boolean flag;
    public String key;

    public void setFlag(boolean flag) {
        this.flag = Boolean.valueOf(flag);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean hasFlag() {
        return this.flag != null;
    }

    public boolean getFlag() {
        Boolean bool = this.flag;
        if (bool != null) {
            return bool.booleanValue();
        }
        // An unset flag reads as false, so call hasFlag to tell unset apart from false.
        return false;
    }

    public boolean isKeyEqual(String key) {
        // A null or empty argument never matches, even when the stored key is also null or empty.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return TextUtils.equals(this.key, key);
    }
}
