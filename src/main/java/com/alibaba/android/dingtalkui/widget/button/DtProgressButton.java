/*
 * A button that can show a loading indicator next to its label or in place of it. Construction
 * reads a shape type, a loading type and text from XML attributes. It then builds a ButtonStyle
 * from the theme and shape factories, and a LoadingStyle that gives the indicator its color and
 * size. The loading type is kept in a field because showLoading reads it later to decide whether
 * the label stays visible. hideLoading shows the label again and clears its padding.
 */
package com.alibaba.android.dingtalkui.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.widget.loading.DtLoadingViewIft;

import unnamed.ActivityUtils;
import unnamed.ButtonShapeFactory;
import unnamed.ButtonStyle;
import unnamed.ButtonThemeFactory;
import unnamed.ConfigStore2;
import unnamed.ExtendedIntSetting;
import unnamed.FeatureFlags5;
import unnamed.FrameDimensions;
import unnamed.IntOption;
import unnamed.IntSetting;
import unnamed.LoadingStyle;
import androidx.annotation.Nullable;
import com.obtaren.qwnote.app.R;
import unnamed.SettingValue;

public class DtProgressButton extends AbstractProgressButton {
    public static final int STATE_ACTIVE = 1;

    /**
     * Set in initAttributes and read by showLoading: values 1 and 2 hide the label while loading,
     * and any other value keeps the label beside the indicator.
     */
    public int loadingType = 0;

    public DtProgressButton(Context context) {
        super(context);
        initAttributes(null);
    }

    public DtProgressButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public DtProgressButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        int shapeType = 0;
        // Reset here so that a view built without attributes uses type 0 for theme, shape and
        // loading style.
        loadingType = 0;
        String text = "";

        if (attrs != null) {
            Context context = getContext();
            // Missing attributes fall back to 0, and the text stays null when absent, which the
            // TextView shows as empty.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.attrIdsOverlay);

            // 背景
            shapeType = typedArray.getInt(R.styleable.attrIdsOverlay_shapeType, 0);

            // 类型
            loadingType = typedArray.getInt(R.styleable.attrIdsOverlay_loadingType, 0);

            // 文字
            text = typedArray.getString(R.styleable.attrIdsOverlay_text);
            // recycle hands the TypedArray back to the framework, so it must come after the last
            // read.
            typedArray.recycle();
        }
        textView.setText(text);


        // apply theme
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // The theme is chosen by shapeType and the frame dimensions by loadingType; setStyle then
        // applies both together.
        SettingValue settingValue = ButtonThemeFactory.create(shapeType);
        FrameDimensions shape = ButtonShapeFactory.create(loadingType);
        ButtonStyle style = new ButtonStyle(settingValue, shape);
        setStyle(style);


        // apply loading style
        LoadingStyle loadingStyle = createLoadingStyle(shapeType, loadingType);
        // The loading style uses the same two attribute values, so the indicator matches the
        // chosen theme and loading type.
        setLoadingStyle(loadingStyle);
    }

    private void setLoadingStyle(LoadingStyle loadingIndicatorStyle) {
        int sparkDrawableId = loadingIndicatorStyle.getValue();
        int sparkColorId = loadingIndicatorStyle.getDefaultValue();
        loadingView.setColor(sparkColorId);
        loadingView.setSize(sparkDrawableId);
    }

    @Override
    public View getContentContainerInParent() {
        return findViewById(R.id.dtProgressBtn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dt_wi_widget_default_depressed_button;
    }

    /**
     * 显示loadingview
     */
    @Override
    public void showLoading() {
        // Nothing changes when the layout has no loading view.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            if (loadingType == 2 || loadingType == 1) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                // The left padding spaces the visible label away from the indicator: 6dp when the
                // FeatureFlags5 gate isGateLowD is on, otherwise 2dp, converted to pixels for this
                // context.
                if (FeatureFlags5.getInstance().isGateLowD()) {
                    textView.setPadding(ActivityUtils.dipToPx(getContext(), 6.0F), 0, 0, 0);
                } else {
                    textView.setPadding(ActivityUtils.dipToPx(getContext(), 2.0F), 0, 0, 0);
                }
            }
        }
    }

    /**
     * 隐藏loadingview
     */
    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            // Clears the left padding that showLoading may have added; any other padding on the
            // label is cleared as well.
            textView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Maps the loading type to a value read through ConfigStore2.getDimen: 0 and 1 share the spark
     * resource, 2 uses the stroke resource, and any other value yields 0.
     */
    public final int getLoadingColorRes(int loadingIndicatorSize) {
        switch (loadingIndicatorSize) {
            case 0:
            case 1:
                return ConfigStore2.getDimen(R.dimen.dt_cm_progress_spark_primary);
            case 2:
                return ConfigStore2.getDimen(R.dimen.dt_cm_progress_stroke_primary);
        }
        return 0;
    }

    /**
     * Picks the LoadingStyle subclass by shapeType and stores the value from getLoadingColorRes in
     * it. For example, shapeType 3 with loadingIndicatorSize 2 gives an IntOption holding the
     * stroke value, while shapeType 5 falls through to a plain IntSetting whose value is never
     * assigned.
     */
    public final LoadingStyle createLoadingStyle(int shapeType, int loadingIndicatorSize) {
        int progressColorRes = getLoadingColorRes(loadingIndicatorSize);
        switch (shapeType) {
            case 0:
            case 4: {
                IntSetting intSetting = new IntSetting();
                intSetting.value = progressColorRes;
                return intSetting;
            }
            case 2:
            case 3:
            case 7:
            case 8: {
                IntOption intOption = new IntOption();
                intOption.value = progressColorRes;
                return intOption;
            }
            case 9: {
                IntSetting extendedSetting = new ExtendedIntSetting();
                extendedSetting.value = progressColorRes;
                return extendedSetting;
            }
        }
        IntSetting plainSetting = new IntSetting();

        return plainSetting;
    }

    @Override
    public DtLoadingViewIft getLoadingViewInParent() {
        // Looked up by id in the inflated layout; the cast requires that view to implement
        // DtLoadingViewIft.
        return (DtLoadingViewIft) findViewById(R.id.dtLoadingView);
    }

    @Override
    public TextView getTextViewInParent() {
        return (TextView) findViewById(R.id.dtProgressText);
    }
}
