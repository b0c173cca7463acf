/*
 * A round button drawn as a background icon glyph with a label on top, whose colors can follow the
 * app skin. Construction reads text and a main color from XML, builds a ButtonStyle from a
 * RoundButtonTheme and a CircleShape, and applies it through setStyle. setStyle colors the label
 * and sets the background icon's colors through a state list. A SkinHelper registered under
 * "skin_color" lets onSkinChanged recolor the theme, and the view listens to the SkinManager only
 * while it is attached to a window.
 */
package com.alibaba.android.dingtalkui.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.ButtonStyle;
import unnamed.CircleShape;
import unnamed.ColoredOption;
import unnamed.ConfigStore2;
import unnamed.FrameDimensions;
import unnamed.IconSizeSpec;
import androidx.annotation.Nullable;
import com.obtaren.qwnote.app.R;
import unnamed.RoundButtonTheme;
import unnamed.SettingValue;
import unnamed.SkinHelper;
import unnamed.SkinAware;
import unnamed.SkinManager;

public class DtRoundButton extends AbstractButton implements SkinAware {
    /**
     * Created at the end of initAttributes; isSkinSupported and onSkinChanged both read it.
     */
    public SkinHelper skinHelper;
    public TextView bgIconView;

    public DtRoundButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public DtRoundButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public DtRoundButton(Context context) {
        super(context);
        initAttributes(null);
    }

    private void initAttributes(AttributeSet attrs) {
        String text = "";

        // Must be looked up before setStyle below, because setBgStyle writes the state colors into
        // this view.
        bgIconView = getBgIconViewInParent();

        int defaultColor = getResources().getColor(R.color.dt_cm_normal_1);

        if (attrs != null) {
            Context context = getContext();
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.attrIdsOverlay);

            // 文字
            text = typedArray.getString(R.styleable.attrIdsOverlay_text);
            // The XML color replaces the dt_cm_normal_1 default only when the attribute is set.
            defaultColor = typedArray.getColor(R.styleable.attrIdsOverlay_color, defaultColor);
            typedArray.recycle();
        }
        textView.setText(text);

        // dependent on skin color
        SettingValue settingValue = createTheme(0);
        // Type 0 is passed, but createTheme and createShape ignore their argument and always
        // return a new RoundButtonTheme and CircleShape.
        settingValue.setColor(defaultColor);
        FrameDimensions shape = createShape(0);
        ButtonStyle style = new ButtonStyle(settingValue, shape);
        setStyle(style);

        // apply skin color
        skinHelper = new SkinHelper(getContext(), attrs);
        // The skin default registered here is dt_cm_skin_color_default, not the XML color applied
        // above.
        skinHelper.register("skin_color", ColorStateList.valueOf(ConfigStore2.getColor
            (R.color.dt_cm_skin_color_default)));
    }

    private TextView getBgIconViewInParent() {
        return (TextView) findViewById(R.id.dtBgIcon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dt_wi_widget_round_button;
    }

    @Override
    public TextView getTextViewInParent() {
        return (TextView) findViewById(R.id.dtRoundText);
    }

    private SettingValue createTheme(int shapeType) {
        RoundButtonTheme roundTheme = new RoundButtonTheme();
        return roundTheme;
    }

    private FrameDimensions createShape(int shapeType) {
        CircleShape circleShape = new CircleShape();
        return circleShape;
    }

    private void setBgStyle(ButtonStyle style) {
        // ColorStateList uses the first entry whose states match, so pressed takes priority over
        // disabled. The empty set matches every state and must stay last.
        int[][] states = new int[][] {
            new int[] {android.R.attr.state_pressed}, // pressed
            new int[] {-android.R.attr.state_enabled}, // disabled
            new int[] {} // other
        };

        int[] colors = new int[] {
            style.getPressedColor(), // pressed
            style.getDisabledColor(), // disabled
            style.getNormalColor()   // other
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        bgIconView.setTextColor(colorStateList);

        // Only a shape that is an IconSizeSpec gets the fixed 48sp glyph size; other shapes leave
        // the icon's text size unchanged.
        if (style.getShape() instanceof IconSizeSpec) {
            // fixed text size for the background icon glyph
            bgIconView.setTextSize(48.0F);
        }
        invalidate();
    }

    @Override
    public void setStyle(ButtonStyle style) {
        // Overrides the parent without calling it: the style is stored here, and the label and
        // background icon are styled directly.
        this.style = style;
        // apply text color convenience
        textView.setTextColor(style.getTextColor());
        textView.setTextSize(style.getTextSize());
        // apply bg style
        setBgStyle(style);

        invalidate();
    }

    /**
     * doesn't support user define
     */
    @Override
    public void setSupportSkin(boolean isSupport) {
        // do not support
    }

    @Override
    public boolean isSkinSupported() {
        return SkinManager.SingletonHolder.INSTANCE.isReady() && skinHelper.isSupportSkin();
    }

    @Override
    public void onSkinChanged() {
        // The registered skin color replaces the theme color only when the SkinManager is ready
        // and the SkinHelper reports skin support; a missing option leaves the theme unchanged.
        if (isSkinSupported()) {
            ColoredOption skinColor = skinHelper.getOption("skin_color");
            if (skinColor != null) {
                SettingValue newTheme = getTheme();
                newTheme.setColor(skinColor.getColor());
                setTheme(newTheme);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Calling onSkinChanged right after registering picks up a skin change made while the view
        // was detached.
        SkinManager.SingletonHolder.INSTANCE.addListener(this);
        onSkinChanged();
    }

    @Override
    public void onDetachedFromWindow() {
        // The listener is removed before the parent detaches, so the SkinManager stops notifying a
        // view that has left the window.
        SkinManager.SingletonHolder.INSTANCE.removeListener(this);
        super.onDetachedFromWindow();
    }
}
