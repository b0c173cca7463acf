/*
 * Guava Supplier that returns, on every get, the BandwidthMeter it was constructed with.
 */
package unnamed;

import com.google.common.base.Supplier;

import androidx.media3.exoplayer.upstream.BandwidthMeter;

public final class ConstantSupplier2 implements Supplier {
    public final BandwidthMeter value;

    public ConstantSupplier2(BandwidthMeter value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return this.value;
    }
}
