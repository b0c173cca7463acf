/*
 * Tab item view that centers a horizontal row inside a horizontally padded FrameLayout: an
 * optional left icon, a single-line ellipsized title and an optional right icon. Setters for
 * colors and background resources only store values; the look changes when the owner calls
 * applyTextColor for the selected state or applyNormalColors for the normal one. A custom text
 * color, once set, replaces the normal colors and leaves the background untouched in the normal
 * state. Construction ends in the selected look.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import androidx.core.view.ViewCompat;
import com.obtaren.qwnote.app.R;

public class TabItemWithIconView extends FrameLayout implements TabItemView {

    public static final String TAG = "TabItemWithIconView";

    public LinearLayout container;
    public TextView titleView;
    public DtIconFontTextView leftIcon;
    public DtIconFontTextView rightIcon;

    /**
     * Read during field initialization, which runs before the constructor body calls initViews, so
     * the title's max width is ready in time.
     */
    public final int maxTitleWidth = ConfigStore2.getDimen(R.dimen.tab_title_max_width);

    public ColorStateList textColorNormal;
    public ColorStateList textColorSelected;

    public int normalBgResId = 0;
    public int selectedBgResId;

    public ColorStateList customTextColor;

    /**
     * Same context as the one passed to the constructor; setBgRes resolves drawables through it,
     * while the other methods use getContext().
     */
    public Context context;

    public TabItemWithIconView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TabItemWithIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public TabItemWithIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {

        container = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(container, layoutParams);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);

        // Each ColorStateList lists the pressed state first and then an empty state that matches
        // everything else. The normal list uses one color for both, while the selected list has a
        // separate pressed color.
        int[] colors = new int[] { getResources().getColor(R.color.tab_text_normal),getResources().getColor(R.color.tab_text_normal) };
        int[] states = new int[] { android.R.attr.state_pressed};
        textColorNormal = new ColorStateList(new int[][] {states, new int[] { } },  colors);

        int[] colorsSelected = new int[] { getResources().getColor(R.color.tab_text_selected_pressed),getResources().getColor(R.color.tab_text_selected) };
        textColorSelected = new ColorStateList(new int[][] {states, new int[] { } },  colorsSelected);

        // set left icon
        leftIcon = new DtIconFontTextView(getContext());
        leftIcon.setTextColor(getResources().getColor(R.color.tab_text_normal));
        LayoutParams layoutLeft = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // The icon margin always faces the title: a right margin here and a left margin for the
        // right icon.
        layoutLeft.rightMargin = ConfigStore2.getDimen(getContext(),R.dimen.tab_icon_margin);
        container.addView(leftIcon,layoutLeft);
        leftIcon.setVisibility(GONE);

        // title
        titleView = new TextView(getContext());
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        container.addView(titleView,titleParams);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxWidth(maxTitleWidth);

        // set right icon visibility gone
        rightIcon = new DtIconFontTextView(getContext());
        rightIcon.setTextColor(getResources().getColor(R.color.tab_text_normal));
        LayoutParams layoutRight = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        layoutRight.leftMargin = ConfigStore2.getDimen(getContext(), R.dimen.tab_icon_margin);
        container.addView(rightIcon,layoutRight);
        rightIcon.setVisibility(GONE);

        // Applies the selected colors at once, so a new item shows the selected look until
        // applyNormalColors is called. selectedBgResId is still 0 here, so no background is set.
        applyTextColor();

        int h = getContext().getResources().getDimensionPixelOffset(R.dimen.tab_item_padding);
        setPadding(h,0,h,0);
    }

    @Override
    public View getContainer() {
        return container;
    }

    /**
     * Both sizes are in pixels, and the two icons always share one size.
     */
    @Override
    public void setTextSizes(int textSize, int iconSize) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        leftIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize);
        rightIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize);
    }

    /**
     * Null or empty text hides the icon and keeps its previous text.
     */
    @Override
    public void setLeftIconText(String leftIconText) {
        if (TextUtils.isEmpty(leftIconText)) {
            leftIcon.setVisibility(GONE);
        } else {
            leftIcon.setText(leftIconText);
            leftIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * Only stores the lists; nothing is repainted until applyTextColor or applyNormalColors runs.
     */
    @Override
    public void setTextColors(ColorStateList colorNormal, ColorStateList colorSelect) {
        textColorNormal = colorNormal;
        textColorSelected = colorSelect;
    }

    @Override
    public void setRightIconText(String rightIconText) {
        if (TextUtils.isEmpty(rightIconText)) {
            rightIcon.setVisibility(GONE);
        } else {
            rightIcon.setText(rightIconText);
            rightIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * A zero id for either state means that state leaves the current background as it is.
     */
    @Override
    public void setBgResIds(int bgNormal, int selectedBg) {
        normalBgResId = bgNormal;
        selectedBgResId = selectedBg;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTypeface(Typeface typeface) {
        titleView.setTypeface(typeface);
    }

    /**
     * Used only by applyNormalColors; passing null brings back the normal colors and background
     * there.
     */
    @Override
    public void setCustomTextColor(ColorStateList allTextColor) {
        customTextColor = allTextColor;
    }

    /**
     * The selected state always uses textColorSelected and ignores customTextColor. It sets the
     * background only when selectedBgResId is nonzero; otherwise the previous background stays.
     */
    @Override
    public void applyTextColor() {

        titleView.setTextColor(textColorSelected);
        leftIcon.setTextColor(textColorSelected);
        rightIcon.setTextColor(textColorSelected);

        if (selectedBgResId != 0) {
            ViewCompat.setBackground(this, ColorCompat.DrawableResolver.getDrawable(getContext(),selectedBgResId));
        }
    }

    @Override
    public void applyNormalColors() {

        // With a custom color set, the normal background is not applied, so whatever background
        // the selected state left remains.
        if (customTextColor == null) {
            titleView.setTextColor(textColorNormal);
            leftIcon.setTextColor(textColorNormal);
            rightIcon.setTextColor(textColorNormal);

            if (normalBgResId != 0) {
                ViewCompat.setBackground(this, ColorCompat.DrawableResolver.getDrawable(getContext(),normalBgResId));
            }
        } else {
            titleView.setTextColor(customTextColor);
            leftIcon.setTextColor(customTextColor);
            rightIcon.setTextColor(customTextColor);
        }

    }

    /**
     * Sets a background at once, outside the stored normal and selected ids, so the next apply
     * call with a nonzero id overrides it.
     */
    @Override
    public void setBgRes(int bgResId) {
        ViewCompat.setBackground(this, ColorCompat.DrawableResolver.getDrawable(context, bgResId));
    }
}
