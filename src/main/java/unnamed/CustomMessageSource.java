package unnamed;

/** A session that carries custom messages (a type and a content) between its peers. */
public interface CustomMessageSource {
    void addCustomMessageListener(CustomMessageListener listener);

    void removeCustomMessageListener(CustomMessageListener listener);

    void sendCustomMessage(String type, String content, ResultCallback16 callback);

    interface CustomMessageListener {
        void onCustomMessage(String type, String content);
    }
}
