package unnamed;

/**
 * The common type of the IPC message helpers (ExceptionBundleCodec, IpcNetResult, IpcMessages,
 * TimeBundleHelper ...): each reads and writes Bundles tagged under "type-ipc-msg".
 */
public interface Parcelable2 {
}
