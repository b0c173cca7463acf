/*
 * A general button whose theme is chosen by the STYLE_ constants and whose shape is chosen by the
 * SHAPE_ constants, with a loading indicator that can take the label's place. Construction looks
 * up the loading view and content container, reads theme, shape, text and color from XML, and
 * builds a ButtonStyle. setStyle passes that style to the parent and then derives a LoadingStyle
 * from it, so the indicator's color follows the style. A SkinHelper seeded with the theme color
 * lets onSkinChanged recolor the button, and the view listens to the SkinManager only while
 * attached.
 */
package com.alibaba.android.dingtalkui.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.widget.loading.DtLoadingViewIft;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ButtonStyle;
import unnamed.ColorCompat;
import unnamed.ColorConfig;
import unnamed.ColoredOption;
import unnamed.ConfigurableInt;
import unnamed.DefaultSizeSpec;
import unnamed.FilledTheme;
import unnamed.FrameDimensions;
import unnamed.LoadingStyle;
import unnamed.LoadingViewHost;
import androidx.annotation.Nullable;
import unnamed.PillShapeCreator;
import com.obtaren.qwnote.app.R;
import unnamed.RoundRectSizeSpec;
import unnamed.SettingValue;
import unnamed.SkinHelper;
import unnamed.SkinAware;
import unnamed.SkinManager;
import unnamed.TextTheme;

public class DtTextButton extends AbstractButton implements SkinAware, LoadingViewHost {
    /**
     * These values match the cases in createThemeForSize and createShapeForType, and serve as the
     * defaults for the themeType and shapeType attributes.
     */
    public static final int STYLE_FILLED = 1;
    public static final int STYLE_OUTLINED = 2;
    public static final int STYLE_TEXT = 3;
    public static final int SHAPE_NONE = 0;
    public static final int SHAPE_ROUND = 1;
    public static final int SHAPE_PILL = 2;
    public SkinHelper skinHelper;
    public DtLoadingViewIft loadingView;
    /**
     * Resolves to the same dtText view as the label, so hiding the container hides the label.
     */
    public View contentContainer;

    public DtTextButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public DtTextButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public DtTextButton(Context context) {
        super(context);
        initAttributes(null);
    }

    private void initAttributes(AttributeSet attrs) {
        String text = "";
        int color;
        //初始化 loadingView
        loadingView = getLoadingViewInParent();
        contentContainer = getContentContainerInParent();
        color = ColorCompat.ColorHelper.getColor(getContext(), R.color.dt_cm_normal_1);


        // These defaults apply when the view has no attributes or an attribute is absent.
        int themeType = STYLE_FILLED;
        int shapeType = SHAPE_ROUND;

        if (attrs != null) {
            Context context = getContext();
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.attrIdsPadding);

            // 类型
            themeType = typedArray.getInt(R.styleable.attrIdsPadding_themeType, STYLE_FILLED);

            // 形状
            shapeType = typedArray.getInt(R.styleable.attrIdsPadding_shapeType, SHAPE_ROUND);

            // 文字
            text = typedArray.getString(R.styleable.attrIdsPadding_text);

            // 主体色
            color = typedArray.getColor(R.styleable.attrIdsPadding_color, color);
            typedArray.recycle();
        }
        textView.setText(text);

        // dependent on skin color
        SettingValue settingValue = createThemeForSize(themeType);
        settingValue.setColor(color);
        FrameDimensions shape = createShapeForType(shapeType);
        ButtonStyle style = new ButtonStyle(settingValue, shape);
        setStyle(style);

        // apply skin color
        skinHelper = new SkinHelper(getContext(), attrs);
        // The skin default is the theme's color read back after setColor, so it starts from the
        // XML color or dt_cm_normal_1.
        skinHelper.register("skin_color", ColorStateList.valueOf(settingValue.getColor()));
    }

    /**
     * Maps themeType to a theme; any value other than 1, 2 or 3 (for example 0) falls back to
     * FilledTheme, the same result as STYLE_FILLED.
     */
    private SettingValue createThemeForSize(int buttonSize) {
        switch (buttonSize) {
            case 1:
                FilledTheme filledThemeCreator = new FilledTheme();
                return filledThemeCreator;
            case 2:
                ColorConfig outlinedThemeCreator = new ColorConfig();
                return outlinedThemeCreator;
            case 3:
                TextTheme textThemeCreator = new TextTheme();
                return textThemeCreator;
        }

        FilledTheme filledThemeCreator = new FilledTheme();
        return filledThemeCreator;
    }

    /**
     * Maps shapeType to frame dimensions; an unknown value such as 5 gets RoundRectSizeSpec, the
     * same result as SHAPE_ROUND.
     */
    private FrameDimensions createShapeForType(int shapeType) {
        switch (shapeType) {
            case 0:
                DefaultSizeSpec noneRoundShapeCreator = new DefaultSizeSpec();
                return noneRoundShapeCreator;
            case 1:
                RoundRectSizeSpec roundRectShapeCreator = new RoundRectSizeSpec();
                return roundRectShapeCreator;
            case 2:
                PillShapeCreator pillShapeCreator = new PillShapeCreator();
                return pillShapeCreator;
        }

        // round shape
        RoundRectSizeSpec roundRectShapeCreator = new RoundRectSizeSpec();
        return roundRectShapeCreator;
    }


    private void setLoadingStyle(LoadingStyle loadingIndicatorStyle) {
        int sparkDrawableId = loadingIndicatorStyle.getDefaultValue();
        int sparkColorId = loadingIndicatorStyle.getValue();
        loadingView.setColor(sparkColorId);
        loadingView.setSize(sparkDrawableId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dt_wi_widget_wukong_general_button;
    }

    @Override
    public View getContentContainerInParent() {
        return findViewById(R.id.dtText);
    }

    @Override
    public TextView getTextViewInParent() {
        return (TextView) findViewById(R.id.dtText);
    }

    @Override
    public DtLoadingViewIft getLoadingViewInParent() {
        return (DtLoadingViewIft) findViewById(R.id.dtProgress);
    }

    @Override
    public boolean isSkinSupported() {
        return SkinManager.SingletonHolder.INSTANCE.isReady() && skinHelper.isSupportSkin();
    }

    @Override
    public void onSkinChanged() {
        // The skin color replaces the theme color only when the SkinManager is ready, the
        // SkinHelper supports skins, and a "skin_color" option exists.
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
        // Registering and then recoloring at once picks up a skin change made while the view was
        // detached.
        SkinManager.SingletonHolder.INSTANCE.addListener(this);
        onSkinChanged();
    }

    @Override
    public void onDetachedFromWindow() {
        // Removed before the parent detaches, so the SkinManager stops notifying this view once it
        // leaves the window.
        SkinManager.SingletonHolder.INSTANCE.removeListener(this);
        super.onDetachedFromWindow();
    }

    /**
     * doesn't support user define
     */
    @Override
    public void setSupportSkin(boolean isSupport) {
        // do not support
    }

    @Override
    public void showLoading() {
        // The container becomes INVISIBLE rather than GONE, so it keeps its layout space while the
        // indicator shows. This relies on loadingView and contentContainer having been set in
        // initAttributes.
        loadingView.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.INVISIBLE);
    }


    @Override
    public void hideLoading() {
        // The indicator becomes GONE and takes no space once the label is back.
        loadingView.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
    }


    /**
     * Takes the loading color from whatever ButtonStyle is passed; setStyle passes the style it is
     * applying.
     */
    public final LoadingStyle createLoadingStyle(ButtonStyle disabledButtonStyle) {
        ConfigurableInt loadingStyle = new ConfigurableInt();
        loadingStyle.value = disabledButtonStyle.getLoadingColor();
        return loadingStyle;
    }


    @Override
    public void setStyle(ButtonStyle style) {
        // The parent applies the style first, and then the indicator is recolored from the same
        // style, so every style change updates both label and indicator.
        super.setStyle(style);
        LoadingStyle loadingStyle = createLoadingStyle(style);
        setLoadingStyle(loadingStyle);
    }

    /**
     * Source retention means the annotation is dropped at compile time; it declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Hint {
    }
}
