/*
 * Turns cues and a long into bytes: each Cue becomes a bundle, the list and the long go into one
 * Bundle, and that Bundle is marshalled through a Parcel.
 */
package unnamed;

import androidx.media3.common.text.Cue;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.Keep;

@Keep
public final class ParcelSerializer {
    public byte[] serialize(List<Cue> imgIds, long fromType) {
        ArrayList bundleList = BundleUtils.toBundleList(imgIds, Cue::toSerializableBundle);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", bundleList);
        bundle.putLong("d", fromType);
        Parcel obtain = Parcel.obtain();
        obtain.writeBundle(bundle);
        byte[] marshall = obtain.marshall();
        // Recycled only after marshall has produced the array; the Parcel must not be used
        // afterwards.
        obtain.recycle();
        return marshall;
    }
}
