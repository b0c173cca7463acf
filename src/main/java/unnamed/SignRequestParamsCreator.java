/*
 * Rebuilds SignRequestParams from a parcel in SafeParcel field format. It validates the object
 * header, reads each known field into a local by its id, skips unknown ids, checks the end
 * position and then passes all seven values to the builder. A field missing from the parcel stays
 * null when it reaches the builder.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;

import java.util.ArrayList;

/**
 * A Parcelable Creator for {@link SignRequestParams}.
 */
public final class SignRequestParamsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Integer integerValue = null;
        Double doubleValue = null;
        Uri uriValue = null;
        byte[] bArray = null;
        ArrayList<RegisteredKey> arrayListValue = null;
        ChannelIdValue channelIDValue = null;
        String str = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Loops until the end offset returned by validateObjectHeader; each reader call moves
        // dataPosition past the field it reads.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which the switch uses as the
            // field id. Ids 2 to 8 map, in order, to request id, timeout, app id, default
            // challenge, registered keys, channel id and display hint; a repeated id overwrites
            // the earlier value.
            switch ((char) header) {
                case 2:
                    integerValue = SafeParcelReader.readIntegerObject(parcel, header);
                    break;
                case 3:
                    doubleValue = SafeParcelReader.readDoubleObject(parcel, header);
                    break;
                case 4:
                    uriValue = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 5:
                    bArray = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 6:
                    arrayListValue = SafeParcelReader.createTypedList(parcel, header, RegisteredKey.CREATOR);
                    break;
                case 7:
                    channelIDValue = SafeParcelReader.createParcelable(parcel, header, ChannelIdValue.CREATOR);
                    break;
                case 8:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so a parcel carrying extra
                    // fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at end before any object is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignRequestParams.Builder().setRequestId(integerValue).setTimeoutSeconds(doubleValue).setAppId(uriValue).setDefaultSignChallenge(bArray).setRegisteredKeys(arrayListValue).setChannelIdValue(channelIDValue).setDisplayHint(str).build();
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the requested size with every slot null, as Parcelable.Creator
        // expects.
        return new SignRequestParams[size];
    }
}
