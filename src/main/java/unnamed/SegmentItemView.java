package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.obtaren.qwnote.app.R;

/**
 * One item of DtSegmentView: its type gives its place (0 left, 1 middle, 2 right), whose outer
 * corners are rounded. A selected item is filled with the segment color and shows its text in
 * white; a disabled item is faded.
 */
public class SegmentItemView extends AppCompatTextView {
    public static final float DISABLED_ALPHA = 0.4F;

    public final int itemType;
    public boolean disabled;

    public SegmentItemView(Context context, int itemType) {
        super(context);
        this.itemType = itemType;
        setGravity(Gravity.CENTER);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int color = ConfigStore2.getColor(getContext(), R.color.dt_cm_normal_1);
        float radius = getResources().getDimension(R.dimen.dt_segment_corner_radius);
        float left = itemType == 0 ? radius : 0;
        float right = itemType == 2 ? radius : 0;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadii(new float[] {left, left, right, right, right, right, left, left});
        background.setStroke(getResources().getDimensionPixelSize(R.dimen.dt_cm_button_border_width), color);
        background.setColor(selected ? color : ConfigStore2.getColor(getContext(), R.color.dt_cm_white));
        setBackground(background);
        setTextColor(selected ? ConfigStore2.getColor(getContext(), R.color.dt_cm_white) : color);
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        setAlpha(disabled ? DISABLED_ALPHA : 1F);
    }
}
