/*
 * Takes a downloaded image and offers it to other apps through the system share chooser, then
 * replies on the responder. It turns the file into a content URI via FileProvider and builds a
 * SEND intent with the image's MIME type. It maps the three failures it catches to error codes: 1
 * for URI exposure or grant problems, 2 when no app can take the share.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class ShareImageCallback extends Lambda<Unit> implements Function1<RemoteImageFile, Unit> {

    public final Activity activity;

    public final ResultCallback9 responder;

    public ShareImageCallback(Activity activity, ResultCallback9 responder) {
        super(1);
        this.activity = activity;
        this.responder = responder;
    }

    @Override
    public Unit invoke(RemoteImageFile image) {
        share(image);
        return Unit.INSTANCE;
    }

    public final void share(@NotNull RemoteImageFile image) {
        try {
            // The authority is the app's package name plus a fixed suffix and must match a
            // declared FileProvider; a file outside its roots makes getUriForFile throw
            // IllegalArgumentException, caught below.
            Uri imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".qwennote.fileprovider", image.file);
            Intent shareIntent = new Intent("android.intent.action.SEND")
                    .setType(image.mimeType)
                    .putExtra("android.intent.extra.STREAM", imageUri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Putting the URI in the clip data lets the read grant from
            // FLAG_GRANT_READ_URI_PERMISSION reach the app picked in the chooser.
            shareIntent.setClipData(ClipData.newRawUri(null, imageUri));
            activity.startActivity(Intent.createChooser(shareIntent, null));
            // Success means the chooser was started, not that the user finished sharing.
            responder.onSuccess(new JSONObject());
        } catch (IllegalArgumentException e) {
            responder.onErrorCode(1, "Failed to expose image file");
        } catch (ActivityNotFoundException e2) {
            responder.onErrorCode(2, "No app available to handle share");
        } catch (SecurityException e3) {
            responder.onErrorCode(1, "Failed to grant image access");
        }
    }
}
