/*
 * Contract for a banner with a style from a ConfStatusSource, text, and separate bar and
 * close-button click listeners.
 */
package unnamed;

import android.view.View;

public interface BannerView {

    void setStyle(ConfStatusSource style);

    void setText(String text);

    void setCloseButtonOnClickListener(View.OnClickListener onClickListener);

    void setBarOnClickListener(View.OnClickListener onClickListener);
}
