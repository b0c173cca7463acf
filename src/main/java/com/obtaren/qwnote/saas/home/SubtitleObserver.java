/*
 * Rewrites the sheet's success title with the device name from each emission, formatted through
 * the fragment's discovery_success_title string.
 */
package com.obtaren.qwnote.saas.home;

import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import unnamed.LambdaBase;
import com.obtaren.qwnote.app.R;
import kotlin.Unit;

public final class SubtitleObserver extends LambdaBase implements Function1 {
    public final TextView $this_apply;
    public final DiscoverySheetFragment this$0;

    public SubtitleObserver(TextView textView, DiscoverySheetFragment fragment) {
        super(1);
        this.$this_apply = textView;
        this.this$0 = fragment;
    }

    public final void invoke(String deviceName) {
        this.$this_apply.setText(this.this$0.getString(R.string.discovery_success_title, deviceName));
    }

    /**
     * Casts the generic value to String and returns Unit.
     */
    @Override
    public Object invoke(Object value) {
        this.invoke(((String)value));
        return Unit.INSTANCE;
    }
}
