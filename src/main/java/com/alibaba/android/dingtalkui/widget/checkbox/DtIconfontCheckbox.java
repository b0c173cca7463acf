package com.alibaba.android.dingtalkui.widget.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The list row's selector (AbstractDtBaseListItemView's selectView): a check box drawn as an
 * icon-font glyph instead of a button drawable. The primary style (glyph, unchecked color, checked
 * color) shows while the box is enabled, the secondary style while it is disabled. No icon font
 * ships, so the glyph is drawn in the default typeface (as IconFontDrawable does).
 */
public class DtIconfontCheckbox extends AppCompatCheckBox {
    private String primaryIcon;
    private int primaryUncheckedColor;
    private int primaryCheckedColor;
    private String secondaryIcon;
    private int secondaryUncheckedColor;
    private int secondaryCheckedColor;

    public DtIconfontCheckbox(Context context) {
        this(context, null);
    }

    public DtIconfontCheckbox(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public DtIconfontCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setButtonDrawable(null);
        setBackground(null);
        setGravity(Gravity.CENTER);
    }

    public void setPrimaryStyle(String icon, int uncheckedColor, int checkedColor) {
        primaryIcon = icon;
        primaryUncheckedColor = uncheckedColor;
        primaryCheckedColor = checkedColor;
        refreshIcon();
    }

    public void setSecondaryStyle(String icon, int uncheckedColor, int checkedColor) {
        secondaryIcon = icon;
        secondaryUncheckedColor = uncheckedColor;
        secondaryCheckedColor = checkedColor;
        refreshIcon();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        refreshIcon();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        refreshIcon();
    }

    private void refreshIcon() {
        // The super constructor calls setChecked before this class's fields are set.
        boolean enabled = isEnabled();
        String icon = enabled ? primaryIcon : secondaryIcon;
        if (icon == null) {
            return;
        }
        setText(icon);
        if (enabled) {
            setTextColor(isChecked() ? primaryCheckedColor : primaryUncheckedColor);
        } else {
            setTextColor(isChecked() ? secondaryCheckedColor : secondaryUncheckedColor);
        }
    }
}
