package unnamed;

/** A cached log line: the arguments of its holmesLog call (log id, module, level, class path, line, method, text), in order. */
public final class HolmesLogEntry extends HolmesEvent {
    public final String module;
    public final String tag;
    public final HolmesLevel level;
    public final String extra;
    public final Integer code;
    public final String keyValues;
    public final String message;

    public HolmesLogEntry(String module, String tag, HolmesLevel level, String extra, Integer code, String keyValues, String message) {
        this.module = module;
        this.tag = tag;
        this.level = level;
        this.extra = extra;
        this.code = code;
        this.keyValues = keyValues;
        this.message = message;
    }
}
