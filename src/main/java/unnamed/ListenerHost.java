package unnamed;

public interface ListenerHost extends Render {

    /**
     * Every callback gets the CaptureSource and the RenderType that draws it. onProgress also gets
     * the completed and total counts, and onWarning and onError also get a FrameType.
     */
    interface Listener {
        @ExperimentalApi3
        void onStart(
            CaptureSource source,
            Render.RenderType options
        );

        @Experimental2
        void onProgress(
            CaptureSource source,
            Render.RenderType options,
            int completed,
            int total
        );

        @ExperimentalApi3
        void onStop(
            CaptureSource source,
            Render.RenderType options
        );

        @Experimental2
        void onWarning(
            CaptureSource source,
            Render.RenderType options,
            FrameType type
        );

        @Experimental2
        void onError(
            CaptureSource source,
            Render.RenderType options,
            FrameType type
        );
    }
}
