package unnamed;

/** Part notes-home: the device sign-in request a SessionHost uploads (uploadFile). No member of it is called yet. */
public class DeviceLoginParam {
}
