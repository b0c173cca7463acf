package unnamed;

import com.obtaren.qwnote.app.R;

/** The sub tab's default look: the tab background, dark title, grey subtitles (blue pressed). */
public class DefaultTabStyle implements TabStyle {
    @Override
    public int getBackground() {
        return R.drawable.dd_sub_tab_background;
    }

    @Override
    public int getItemStyle() {
        return R.drawable.dd_sub_tab_background;
    }

    @Override
    public int getTitleColor() {
        return R.color.ui_list_item_title;
    }

    @Override
    public int getPressedSubtitleColor() {
        return R.color.dt_cm_normal_1;
    }

    @Override
    public int getSubtitleColor() {
        return R.color.ui_list_item_subtitle;
    }
}
