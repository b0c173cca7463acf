package unnamed;

/** The device module's name for a Callback5: onSuccess with the result, or onException(code, msg). */
public interface Callback<T> extends Callback5<T> {
}
