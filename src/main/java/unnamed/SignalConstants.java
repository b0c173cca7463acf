package unnamed;

import com.obtaren.qwnote.app.R;

/** The sub tab's MODE_2 look (DtSubTabView.createStyle): titles in the primary color. */
public class SignalConstants extends DefaultTabStyle {
    @Override
    public int getTitleColor() {
        return R.color.dt_cm_normal_1;
    }
}
