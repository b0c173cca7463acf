package unnamed;

import com.obtaren.qwnote.app.R;

/**
 * The prompts of ConnectionPermissionDialog (the home title bar asks for them
 * before it connects a recorder): the nearby-devices permission, turning Bluetooth on and turning
 * location on. Each names its height, icon, icon margin, title, message and button; the permission
 * prompt's message takes the app's name.
 */
public enum DialogType {
    BLUETOOTH_PERMISSION(R.dimen.connection_dialog_height, R.drawable.ic_connection_bluetooth, R.dimen.connection_dialog_icon_top,
            R.string.connection_dialog_permission_title, true, R.string.connection_dialog_permission_message, R.string.connection_dialog_permission_button),
    BLUETOOTH(R.dimen.connection_dialog_height, R.drawable.ic_connection_bluetooth, R.dimen.connection_dialog_icon_top,
            R.string.connection_dialog_bluetooth_title, false, R.string.connection_dialog_bluetooth_message, R.string.connection_dialog_bluetooth_button),
    LOCATION(R.dimen.connection_dialog_height, R.drawable.ic_connection_location, R.dimen.connection_dialog_icon_top,
            R.string.connection_dialog_location_title, false, R.string.connection_dialog_location_message, R.string.connection_dialog_location_button);

    public final int heightResId;
    public final int iconResId;
    public final int topMarginResId;
    public final int title;
    public final boolean usesApplication;
    public final int messageResId;
    public final int buttonText;

    DialogType(int heightResId, int iconResId, int topMarginResId, int title, boolean usesApplication, int messageResId, int buttonText) {
        this.heightResId = heightResId;
        this.iconResId = iconResId;
        this.topMarginResId = topMarginResId;
        this.title = title;
        this.usesApplication = usesApplication;
        this.messageResId = messageResId;
        this.buttonText = buttonText;
    }
}
