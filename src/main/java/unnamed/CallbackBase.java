package unnamed;

/** The base of the long link's Binder callbacks (DeviceCallback); it declares no members. */
public interface CallbackBase {
}
