package unnamed;

public final class StopWorkerAction extends el4 implements xj4 {
    /**
     * Worker task posted by onEvent. Runs stopOnWorker on the engine given as receiver.
     */
    public StopWorkerAction(Object receiver) {
        super(0, receiver, NuiAudioMemoAsrEngine.class, "stopOnWorker", "stopOnWorker()V", 0);
    }

    public final void invokeStopWorker() {
        NuiAudioMemoAsrEngine engine = (NuiAudioMemoAsrEngine) b_3;
        engine.stopOnWorker();
    }

    @Override
    public Object invoke() {
        invokeStopWorker();
        return rqc.a;
    }
}
