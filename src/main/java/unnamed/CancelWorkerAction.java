package unnamed;

public final class CancelWorkerAction extends el4 implements xj4 {
    /**
     * Worker task posted by cancel(). Runs cancelOnWorker on the engine given as receiver.
     */
    public CancelWorkerAction(Object receiver) {
        super(0, receiver, NuiAudioMemoAsrEngine.class, "cancelOnWorker", "cancelOnWorker()V", 0);
    }

    public final void invokeCancelWorker() {
        NuiAudioMemoAsrEngine engine = (NuiAudioMemoAsrEngine) b_3;
        engine.cancelOnWorker();
    }

    @Override
    public Object invoke() {
        invokeCancelWorker();
        return rqc.a;
    }
}
