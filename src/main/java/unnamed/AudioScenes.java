package unnamed;

/** The audio scenes a published stream plays in (PublishService.setScene takes their names). */
public final class AudioScenes {
    private AudioScenes() {
    }

    public enum Type {
        COMMUNICATION,
        MULTIMEDIA
    }
}
