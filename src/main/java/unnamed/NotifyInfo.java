package unnamed;

/**
 * The data of a conference notify message (MoziMessage.NotifyMessage.notifyData): its kind
 * (dataType; 4 is a virtual background notice) and its content (JSON text).
 */
public class NotifyInfo {
    public int dataType;
    public String content;
}
