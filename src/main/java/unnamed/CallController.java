/*
 * Declares call control on top of CallStateSource: deprecated start and end operations, a bindCall
 * taking a RenderConfig, access to the ConfMember connection, and muting.
 */
package unnamed;

public interface CallController extends CallStateSource {
    @Deprecated
    void startCall(SourceController sourceController, Converter2<StreamInfo, RenderParams> converter2);

    @Deprecated
    void startCallWithCallback(ConfMember confMember, Converter2<StreamInfo, RenderParams> converter2);

    @Deprecated
    void endCall(ConfMember confMember, RenderParams renderParams);

    void bindCall(SourceController sourceController, RenderConfig renderConfig);

    ConfMember getConnection();

    void setMuted(boolean muted);
}
