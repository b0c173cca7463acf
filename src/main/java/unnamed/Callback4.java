package unnamed;

/** Takes the one result of an asynchronous step (a route lookup, a routed request's response); null when it failed. */
public interface Callback4<T> {
    void apply(T result);
}
