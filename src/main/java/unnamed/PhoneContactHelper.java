/*
 * Adds one contact to the device's address book. addPhoneContactNumbers checks its inputs and asks
 * for contact read and write permissions through the shared CommonService delegate. On grant it
 * runs addContact, which inserts the contact through ContactsUtil and then adds either a photo or
 * a number type. Outcomes reach the optional ResultListener as a success carrying a Boolean, or as
 * an exception with a string code and a message.
 */
package unnamed;

import android.app.Activity;
import androidx.annotation.NonNull;

public class PhoneContactHelper {
    public static final int REQUEST_CODE_WRITE_CONTACTS = 0;
    public static final String TAG = "PhoneContactHelper";
    public static final String[] PERMISSIONS = {"android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS"};

    /**
     * Static forwarder to the instance method addContact; it returns that method's result
     * unchanged.
     */
    public static boolean callAddContact(PhoneContactHelper phoneContactHelper, ContactModel contactModel) {
        return phoneContactHelper.addContact(contactModel);
    }

    public void addPhoneContactNumbers(Activity activity, @NonNull ContactModel contactModel, ResultListener<Boolean> listener) {
        // Input failures use code "-1". When the listener is null they end silently and nothing is
        // reported.
        if (activity == null) {
            if (listener != null) {
                listener.onException("-1", "activity is null.");
                return;
            }
            return;
        }
        if (!contactModel.isValid()) {
            if (listener != null) {
                listener.onException("-1", "contactModel name or phone is empty.");
                return;
            }
            return;
        }
        TraceLogger.trace2(TAG, "addPhoneContactNumbers " + contactModel);
        // Request code 0 here equals REQUEST_CODE_WRITE_CONTACTS. The contact is written only in
        // onGranted, so a denial never touches the address book.
        CommonService.getInstance().getDelegate().requestPermissions(activity, 0, PERMISSIONS, new PermissionCallback2() {
            @Override
            public void onGranted() {
                ResultListener callback = listener;
                if (callback != null) {
                    callback.onSuccess(Boolean.valueOf(PhoneContactHelper.this.addContact(contactModel)));
                }
            }

            @Override
            public void onDenied() {
                ResultListener callback = listener;
                if (callback != null) {
                    // Both refusal paths report code "4"; only the message tells a plain denial
                    // apart from a never-ask refusal.
                    callback.onException("4", "user not permit.");
                }
            }

            @Override
            public void onNeverAsk() {
                ResultListener callback = listener;
                if (callback != null) {
                    callback.onException("4", "user never ask");
                }
            }
        });
    }

    public final boolean addContact(@NonNull ContactModel contactModel) {
        long contactId = ContactsUtil.insertContact(contactModel.getName(), contactModel.getNumberType(), contactModel.getNumbers(), contactModel.getCompany(), contactModel.getEmail(), contactModel.getWebsite(), contactModel.getRemark(), contactModel.getAddress());
        // A non-positive id ends the method here. An id of -1 returns false, while any other id of
        // zero or below returns true without the photo or type step.
        if (contactId <= 0) {
            return contactId != -1;
        }
        // A non-empty photo takes precedence. The number type id is applied only when there is no
        // photo and the id is non-zero.
        if (contactModel.getPhotoData() != null && contactModel.getPhotoData().length > 0) {
            ContactsUtil.setPhotoData(contactId, contactModel.getPhotoData());
        } else if (contactModel.getNumberTypeId() != 0) {
            ContactsUtil.applyTypeId(contactId, contactModel.getNumberTypeId());
        }
        TraceLogger.trace2(TAG, "addContact success.");
        return true;
    }
}
