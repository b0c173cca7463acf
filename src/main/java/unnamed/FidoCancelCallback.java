package unnamed;

import android.os.IInterface;

/**
 * The FIDO service's cancel callback binder (ICancelCallback), handed to
 * FidoRemoteService.cancelRequest. Not the recorder's CancelCallback (a file-sync result callback).
 */
public interface FidoCancelCallback extends IInterface {
}
