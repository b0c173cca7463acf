/*
 * Turns a marshalled Parcel byte range back into a CuesWithTiming. The Bundle read from the bytes
 * holds cue bundles under one key, and each one is mapped through Cue.fromBundle. A long sits
 * under another key.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import androidx.media3.common.text.Cue;
import androidx.media3.extractor.text.CuesWithTiming;

import java.util.ArrayList;
import java.util.Objects;
import androidx.annotation.Keep;

@Keep
public final class BundleParcelDecoder {
  public static final String parcelableListKey = "c";
  public static final String timestampKey = "d";

  /**
   * Decodes the byte range into a CuesWithTiming. startTime is passed through unchanged, and a missing
   * timestamp reads as 0.
   */
  public CuesWithTiming fromBytes(long startTime, byte[] bytes, int offset, int length) {
    Parcel parcel = Parcel.obtain();
    parcel.unmarshall(bytes, offset, length);
    // Unmarshalling leaves the data position at the end, so rewind before reading.
    parcel.setDataPosition(0);
    Bundle bundle = parcel.readBundle(Bundle.class.getClassLoader());
    parcel.recycle();
    ArrayList parcelableArrayList = bundle.getParcelableArrayList(parcelableListKey);
    // A missing list key fails here with NullPointerException.
    Objects.requireNonNull(parcelableArrayList);
    return new CuesWithTiming(BundleUtils.mapToImmutableList(Cue::fromBundle, parcelableArrayList), startTime, bundle.getLong(timestampKey));
  }
}
