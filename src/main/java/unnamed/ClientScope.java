package unnamed;

/** Which client a conference member is reached through; members join through the app (part rtc). */
public enum ClientScope {
    App
}
