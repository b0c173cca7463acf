/*
 * Rebuilds a ModuleInstallIntentResponse from a safe-parcel Parcel by scanning field headers up to
 * the object's end. Field 1 is kept as the PendingIntent and every other field is skipped.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;

public final class ModuleInstallIntentResponseCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    android.app.PendingIntent pendingIntent = null;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      // The char cast keeps the low 16 bits of the header, which hold the field id. Unknown ids
      // are skipped, so extra fields do not break parsing.
      if ((char) readInt != 1) {
        SafeParcelReader.skipUnknownField(parcel, readInt);
      } else {
        pendingIntent =
            SafeParcelReader.createParcelable(parcel, readInt, android.app.PendingIntent.CREATOR);
      }
    }
    // Fails if reading did not stop exactly at the object's end. If field 1 was absent, the
    // response gets a null PendingIntent.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new ModuleInstallIntentResponse(pendingIntent);
  }

  @Override
  public final Object[] newArray(int n) {
    return new ModuleInstallIntentResponse[n];
  }
}
