package unnamed;

/**
 * The default network as last seen (handle and validation), turning each callback into an event:
 * another network, or one that became validated, asks for a reconnect; losing the current one for
 * a disconnect.
 */
public final class NetworkSnapshot {
    public Long handle;
    public boolean validated;

    public NetworkSnapshot(Long handle, boolean validated) {
        this.handle = handle;
        this.validated = validated;
    }

    public synchronized NetworkEvent available(long networkHandle) {
        boolean changed = handle == null || handle != networkHandle;
        handle = networkHandle;
        return changed ? NetworkEvent.RECONNECT : NetworkEvent.NONE;
    }

    public synchronized NetworkEvent validated(long networkHandle, boolean isValidated) {
        boolean changed = handle == null || handle != networkHandle;
        boolean becameValid = isValidated && (!validated || changed);
        handle = networkHandle;
        validated = isValidated;
        return becameValid ? NetworkEvent.RECONNECT : NetworkEvent.NONE;
    }

    public synchronized NetworkEvent lost(long networkHandle) {
        if (handle == null || handle != networkHandle) {
            return NetworkEvent.NONE;
        }
        handle = null;
        validated = false;
        return NetworkEvent.DISCONNECT;
    }
}
