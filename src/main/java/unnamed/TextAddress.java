/*
 * Holds an email-address parsed result: to, cc and further recipient arrays, plus a display name
 * and a reply-to value. describe passes these to the AbstractDescriptor helpers in field order.
 */
package unnamed;

public final class TextAddress extends AbstractDescriptor {
    public final String[] to;
    public final String[] cc;
    public final String[] ccRecipients;
    public final String displayName;
    public final String replyTo;

    public TextAddress(String address) {
        // A single address becomes a one-element to array, and every other part is null.
        this(new String[]{address}, null, null, null, null);
    }

    @Deprecated
    public String getFirstTo()
    {
        // A null or empty to array gives null rather than throwing.
        return (to == null || to.length == 0) ? null : to[0];
    }

    /**
     * The getters return the stored arrays themselves, and the constructor keeps the caller's
     * arrays, so changes to their contents are shared.
     */
    public String[] getTo() {
        return to;
    }
    public String[] getCc() {
        return cc;
    }
    public String[] getCcRecipients() {
        return ccRecipients;
    }
    public String getDisplayName() {
        return displayName;
    }

    public String getReplyTo(){ return replyTo;}

    @Deprecated
    public String getScheme() {
        return "mailto:";
    }

    public TextAddress(String[] to, String[] cc, String[] ccRecipients, String displayName, String replyTo) {
        super(com.google.zxing.client.result.ParsedResultType.EMAIL_ADDRESS);
        this.to = to;
        this.cc = cc;
        this.ccRecipients = ccRecipients;
        this.displayName = displayName;
        this.replyTo = replyTo;
    }

    @Override
    public String describe() {
        // 30 is only the starting capacity; the builder grows as text is appended.
        StringBuilder result = new StringBuilder(30);
        AbstractDescriptor.appendAll(to, result);
        AbstractDescriptor.appendAll(cc, result);
        AbstractDescriptor.appendAll(ccRecipients, result);
        AbstractDescriptor.appendLine(displayName, result);
        AbstractDescriptor.appendLine(replyTo, result);
        return result.toString();
    }
}
