package unnamed;

/** Result3's failure box, as Result3.Companion.createFailure calls it. */
public final class ResultFailures {
    private ResultFailures() {
    }

    public static Object create(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
