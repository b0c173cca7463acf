package unnamed;

/**
 * One language of a conference's simultaneous interpretation, as LanguageServiceImpl
 * reads it from the "si"/translator JSON ({"language": [{"index", "type", "display_name"}]}):
 * the languages sort by index, so the first is the one with the lowest index.
 */
public class LanguageInfo implements Comparable<LanguageInfo> {
    public int index;
    /** The language code the media server is told (PublishService.setTranslateLanguage). */
    public String type;
    public String displayName;

    @Override
    public int compareTo(LanguageInfo other) {
        return other == null ? -1 : Integer.compare(index, other.index);
    }
}
