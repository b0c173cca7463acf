/*
 * Takes each emitted URL and loads it into the sheet's two device images, the discovered one and
 * the connecting one, with the device placeholder drawable.
 */
package com.obtaren.qwnote.saas.home;

import android.view.View;

import com.obtaren.qwnote.ui.widget.QNImageView;

import kotlin.jvm.functions.Function1;
import unnamed.LambdaBase;
import com.obtaren.qwnote.app.R;
import kotlin.Unit;

public final class ImageUrlObserver extends LambdaBase implements Function1 {
    public final View $root;

    public ImageUrlObserver(View root) {
        super(1);
        this.$root = root;
    }

    public final void invoke(String url) {
        ((QNImageView)this.$root.findViewById(R.id.discovery_device_image)).setRemoteImageUrlWithPlaceholder(url, R.drawable.device_placeholder);
        ((QNImageView)this.$root.findViewById(R.id.discovery_connecting_image)).setRemoteImageUrlWithPlaceholder(url, R.drawable.device_placeholder);
    }

    /**
     * Generic entry point that casts the value to String and returns Unit.
     */
    @Override
    public Object invoke(Object value) {
        this.invoke(((String)value));
        return Unit.INSTANCE;
    }
}
