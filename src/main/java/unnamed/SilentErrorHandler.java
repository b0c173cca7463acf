package unnamed;

public final class SilentErrorHandler extends BaseExceptionHandler {
    public SilentErrorHandler(@Nullable3 Job coroutineJob) {
        super(coroutineJob);
    }

    /**
     * Never reports any throwable. All other handling comes from BaseExceptionHandler.
     */
    @Override
    public boolean shouldReport(@NonNull2 Throwable throwable) {
        return false;
    }
}
