/*
 * Contract for an openable, closable connection sending typed channel messages.
 */
package unnamed;

public interface Connection2<T extends ChannelMessage> {
    boolean isOpen();

    void open();

    void putParam(String key, String value);

    void send(T message);

    void close();
}
