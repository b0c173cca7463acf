package unnamed;

/** A Callback5 written as an anonymous class by the device services (OTA, record, files). */
public interface FunctorCallback<T> extends Callback5<T> {
}
