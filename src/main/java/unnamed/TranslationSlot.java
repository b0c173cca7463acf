package unnamed;

/** Which language of a translation a setting is about: the spoken (source) or the translated (target) one. */
public enum TranslationSlot {
    SOURCE,
    TARGET
}
