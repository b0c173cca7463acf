/*
 * Builds its children in code: a 24 dp icon, a spinner of the same size and a label. Both bind and
 * setSpinning route through show, the one place that sets visibility, image, label, content
 * description and the ring sweep; they differ only in the view tag they leave. dispatchDraw then
 * paints the battery ring over the icon from the sweep that show stored.
 */
package com.obtaren.qwnote.saas.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obtaren.qwnote.app.R;

import unnamed.DeviceRecord2;
import unnamed.Indicator;

/**
 * The home title bar's recorder indicator (and each row of its device popup): a connected
 * recorder shows its battery icon, ring and percentage (IndicatorMapper), a connecting one a
 * spinner, any other the disconnected icon.
 */
public final class MinutesHomeDeviceIndicatorView extends LinearLayout {
    private final ImageView icon;
    private final ProgressBar spinner;
    private final TextView label;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    /**
     * Arc length in degrees for the battery ring; 0 means no ring is drawn.
     */
    private float ringSweep;
    /**
     * Replaced on every show call, so getState returns the last state shown.
     */
    private BatteryState state = BatteryState.Unknown.INSTANCE;

    public MinutesHomeDeviceIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setWillNotDraw(false);
        // 24 dp in pixels, e.g. 72 px at density 3.0; icon and spinner use it, and a quarter of it
        // (18 px there) pads the label's start.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(size, size));
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        addView(spinner, new LayoutParams(size, size));
        label = new TextView(context);
        label.setTextSize(13);
        label.setPadding(size / 4, 0, 0, 0);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ringPaint.setStyle(Paint.Style.STROKE);
        // Stroke of 2 dp, e.g. 6 px at density 3.0.
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(getResources().getColor(R.color.minutes_home_battery_normal, null));
        // Unknown takes the non-connected branch, so a fresh view shows the disconnected icon and
        // text.
        show(BatteryState.Unknown.INSTANCE);
    }

    public MinutesHomeDeviceIndicatorView(Context context) {
        this(context, null);
    }

    /** The state the indicator shows now. */
    public BatteryState getState() {
        return state;
    }

    /** A recorder's row or the selected recorder: its state as the view model works it out. */
    public void bind(DeviceRecord2 device, BatteryState state) {
        // The device id is kept as the view tag; setSpinning clears it to null.
        setTag(device.devId);
        show(state);
    }

    /** No recorder is selected: only a connecting state shows (spinning), anything else as disconnected. */
    public void setSpinning(BatteryState state) {
        setTag(null);
        // Every non-connecting state, Connected included, is shown as Disconnected here.
        show(state instanceof BatteryState.Connecting ? state : BatteryState.Disconnected.INSTANCE);
    }

    private void show(BatteryState state) {
        this.state = state;
        // Spinner and icon are exclusive: a connecting state shows the spinner, any other the
        // icon.
        boolean connecting = state instanceof BatteryState.Connecting;
        spinner.setVisibility(connecting ? VISIBLE : GONE);
        icon.setVisibility(connecting ? GONE : VISIBLE);
        // Reset first so only a Connected state sets a ring; every other state draws none.
        ringSweep = 0f;
        if (state instanceof BatteryState.Connected) {
            BatteryState.Connected connected = (BatteryState.Connected) state;
            // The mapper supplies both the battery icon and the ring sweep for the connected
            // state.
            Indicator indicator = IndicatorMapper.toIndicator(connected);
            icon.setImageResource(indicator.iconRes);
            ringSweep = indicator.sweepDegrees;
            // The label formats the reported battery percent into the string resource.
            label.setText(getResources().getString(R.string.minutes_title_device_battery, connected.batteryPercent));
        } else {
            icon.setImageResource(R.drawable.ic_minutes_device_disconnected);
            label.setText(connecting ? R.string.minutes_title_device_connecting : R.string.minutes_title_device_disconnected);
        }
        // The content description always mirrors the label text.
        setContentDescription(label.getText());
        // Redraw so the ring follows the new sweep.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the arc lies over the icon; skipped while the icon is hidden
        // or the sweep is 0.
        if (ringSweep > 0f && icon.getVisibility() == VISIBLE) {
            // Inset by half the stroke so the whole stroke stays inside the icon's box, e.g. 3 px
            // for a 6 px stroke.
            float inset = ringPaint.getStrokeWidth() / 2;
            ringBounds.set(icon.getLeft() + inset, icon.getTop() + inset, icon.getRight() - inset, icon.getBottom() - inset);
            // -90 starts the arc at twelve o'clock and positive sweep runs clockwise, so a sweep
            // of 180 covers the right half.
            canvas.drawArc(ringBounds, -90f, ringSweep, false, ringPaint);
        }
    }
}
