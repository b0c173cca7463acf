package unnamed;

/** The renderer of a render resource set (part rtc; RenderResources.getRenderer). No caller uses one yet. */
public interface RenderEngine {
}
