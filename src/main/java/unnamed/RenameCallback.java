package unnamed;

import kotlin.text.StringsKt;

public final class RenameCallback implements AsyncCallback<ManagedMinutesFile> {
    public final JsResponder responder;

    public RenameCallback(JsResponder responder) {
        this.responder = responder;
    }

    @Override
    public void onSuccess(@ye8 ManagedMinutesFile t) {
        // Success carries no file data; the renamed record is not sent back.
        RuntimeCompat.respondSuccess(responder);
    }

    @Override
    public void onException(@ye8 String code, @ye8 String msg) {
        JsResponder target = responder;
        Integer parsedCode = StringsKt.toIntOrNull(code);
        target.onErrorCode(parsedCode != null ? parsedCode.intValue() : 2, msg);
    }
}
