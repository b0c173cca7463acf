package unnamed;

/**
 * A toolbar's icon set (AbstractIntSetting, DisplayIconProvider): an icon size and tint, the
 * drawable of each action icon. It shared the name SettingValue with the UI kit buttons' theme,
 * so it has its own name.
 */
public interface IconSettingValue {
    int getFirstValue();

    void setFirstValue(int value);

    int getSecondValue();

    void setSecondValue(int value);

    int getThirdValue();

    void setThirdValue(int value);

    int getFourthValue();

    int getSecondValueCode();

    int getSearchIcon();

    int getShareIcon();

    int getAddIcon();

    int getDeleteIcon();

    int getEditIcon();

    int getMoreIcon();

    int getOverflowIcon();

    int getBackIcon();

    int getCloseIcon();

    int getHelpIcon();
}
