package unnamed;

public final class NoOpLogger extends LambdaBase implements zj4 {
    /**
     * Shared instance used as the default log.
     */
    public static final NoOpLogger instance = new NoOpLogger(1);

    public NoOpLogger() {
        super(1);
    }

    /**
     * Discards the text. The argument check is its only effect.
     */
    public final void consume(@NonNull2 String text) {
        bn5.p(text, "it");
    }

    @Override
    public Object e(Object str) {
        consume((String) str);
        return rqc.a;
    }

    public NoOpLogger(int i) {
        super(i);
    }
}
