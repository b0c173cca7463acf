/*
 * Writes and reads GetServiceRequest in the SafeParcel layout, where each field is a tagged header
 * followed by its value. The writer emits fields 1 to 8 and 10 to 15; no field 9 is written or
 * read. Reading loops over headers until the recorded end, so fields may come in any order,
 * unknown ids are skipped, and absent fields keep their defaults. Field numbers and value kinds
 * must stay identical in writeRequestToParcel and createFromParcel.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GetServiceRequestCreator implements Parcelable.Creator {
  public static void writeRequestToParcel(
      GetServiceRequest getServiceRequest, Parcel parcel, int flags) {
    // beginObjectHeader reserves the object header and returns its position. finishObjectHeader
    // uses that position at the end to record the total length.
    int headerStart = SafeParcelWriter.beginObjectHeader(parcel, 20293);
    int field1 = getServiceRequest.a_4;
    // Int fields are written as an explicit header with a 4-byte size, followed by the raw int.
    SafeParcelWriter.writeHeader(parcel, 1, 4);
    parcel.writeInt(field1);
    int field2 = getServiceRequest.b_3;
    SafeParcelWriter.writeHeader(parcel, 2, 4);
    parcel.writeInt(field2);
    int field3 = getServiceRequest.c;
    SafeParcelWriter.writeHeader(parcel, 3, 4);
    parcel.writeInt(field3);
    // Passing false for the last argument omits a null value entirely, so the reader keeps its
    // default for that field.
    SafeParcelWriter.writeString(parcel, 4, getServiceRequest.d, false);
    SafeParcelWriter.writeIBinder(parcel, 5, getServiceRequest.e, false);
    SafeParcelWriter.writeTypedArray(parcel, 6, getServiceRequest.f, flags, false);
    SafeParcelWriter.writeBundle(parcel, 7, getServiceRequest.g, false);
    SafeParcelWriter.writeParcelable(parcel, 8, getServiceRequest.h, flags, false);
    SafeParcelWriter.writeTypedArray(parcel, 10, getServiceRequest.i, flags, false);
    SafeParcelWriter.writeTypedArray(parcel, 11, getServiceRequest.j, flags, false);
    boolean field12 = getServiceRequest.k;
    // Booleans travel as a 4-byte int, 1 or 0, which is what readBoolean on the other side
    // expects.
    SafeParcelWriter.writeHeader(parcel, 12, 4);
    parcel.writeInt(field12 ? 1 : 0);
    int field13 = getServiceRequest.l;
    SafeParcelWriter.writeHeader(parcel, 13, 4);
    parcel.writeInt(field13);
    boolean field14 = getServiceRequest.m;
    SafeParcelWriter.writeHeader(parcel, 14, 4);
    parcel.writeInt(field14 ? 1 : 0);
    SafeParcelWriter.writeString(parcel, 15, getServiceRequest.n, false);
    SafeParcelWriter.finishObjectHeader(parcel, headerStart);
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Defaults for fields that may be absent: scopes starts as GetServiceRequest.o, both feature
    // arrays start as GetServiceRequest.p, and bundle starts as a new empty Bundle.
    Scope[] scopes = GetServiceRequest.o;
    Bundle bundle = new Bundle();
    Feature[] features = GetServiceRequest.p;
    Feature[] moreFeatures = features;
    IBinder binder = null;
    Account account = null;
    String field4 = null;
    int field3 = 0;
    int field1 = 0;
    int field2 = 0;
    boolean field12 = false;
    int field13 = 0;
    boolean field14 = false;
    String field15 = null;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      // The cast to char keeps the low 16 bits of the header, which hold the field id. The char
      // cases equal ids 8 ('\b'), 10 ('\n'), 12 ('\f') and 13 ('\r').
      switch ((char) readInt) {
        case 1:
          field1 = SafeParcelReader.readInt(parcel, readInt);
          break;
        case 2:
          field2 = SafeParcelReader.readInt(parcel, readInt);
          break;
        case 3:
          field3 = SafeParcelReader.readInt(parcel, readInt);
          break;
        case 4:
          field4 = SafeParcelReader.createString(parcel, readInt);
          break;
        case 5:
          binder = SafeParcelReader.readIBinder(parcel, readInt);
          break;
        case 6:
          scopes = SafeParcelReader.createTypedArray(parcel, readInt, Scope.CREATOR);
          break;
        case 7:
          bundle = SafeParcelReader.createBundle(parcel, readInt);
          break;
        case '\b':
          account = SafeParcelReader.createParcelable(parcel, readInt, Account.CREATOR);
          break;
        case '\n':
          features = SafeParcelReader.createTypedArray(parcel, readInt, Feature.CREATOR);
          break;
        case 11:
          moreFeatures = SafeParcelReader.createTypedArray(parcel, readInt, Feature.CREATOR);
          break;
        case '\f':
          field12 = SafeParcelReader.readBoolean(parcel, readInt);
          break;
        case '\r':
          field13 = SafeParcelReader.readInt(parcel, readInt);
          break;
        case 14:
          field14 = SafeParcelReader.readBoolean(parcel, readInt);
          break;
        case 15:
          field15 = SafeParcelReader.createString(parcel, readInt);
          break;
        default:
          // Unknown ids are skipped using the size stored in their header, so newer writers stay
          // readable.
          SafeParcelReader.skipUnknownField(parcel, readInt);
          break;
      }
    }
    // Throws if the loop did not stop exactly at the end recorded in the header.
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Argument order must match the GetServiceRequest constructor, which is not the field-number
    // order for the feature arrays and the account.
    return new GetServiceRequest(
            field1,
            field2,
            field3,
            field4,
            binder,
            scopes,
            bundle,
            account,
            features,
            moreFeatures,
            field12,
            field13,
            field14,
            field15);
  }

  @Override
  public final Object[] newArray(int i) {
    // Lets Parcel build typed arrays of requests.
    return new GetServiceRequest[i];
  }
}
