package unnamed;

/** How EglRendererFactory makes a renderer: its name, the UI handler and the render settings. */
public class EglRenderOptions {
    public final String name;
    public UiHandler handler = new UiHandler();
    public RenderConfig2 renderConfig;

    public EglRenderOptions(String name) {
        this.name = name;
    }
}
