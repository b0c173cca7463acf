package unnamed;

/** The host's sender, handed to the long link by LwpManager2.setSender and kept in LwpSenderHolder. */
public interface LwpSender {
}
