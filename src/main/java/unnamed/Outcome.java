/*
 * Joins the CoroutineContinuation and PtaCallback contracts into one type, adding nothing.
 */
package unnamed;

public interface Outcome<R> extends CoroutineContinuation<R>, PtaCallback {

}
