/*
 * Supplies fixed notification icon resource ids. The secondary and tertiary icons share one
 * mipmap, and the active icon reuses the primary drawable.
 */
package unnamed;

import com.obtaren.qwnote.app.R;

public class NotifyIconProvider extends BaseIconProvider {

    @Override
    public int getPrimaryIconRes() {
        return R.drawable.ic_notify_primary;
    }

    @Override
    public int getSecondaryIconRes() {
        return R.mipmap.ic_notify_secondary;
    }

    @Override
    public int getTertiaryIconRes() {
        return R.mipmap.ic_notify_secondary;
    }

    @Override
    public int getFallbackIconRes() {
        return R.drawable.ic_notify_fallback;
    }

    @Override
    public int getActiveIconRes()
    {
        return R.drawable.ic_notify_primary;
    }
}
