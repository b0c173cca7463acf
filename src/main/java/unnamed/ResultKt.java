package unnamed;

/** Kotlin's Result failure box (kotlin.ResultKt.createFailure) for the tree's Result3. */
public final class ResultKt {
    private ResultKt() {
    }

    public static Object createFailure(Throwable exception) {
        return new Result3.Failure(exception);
    }
}
