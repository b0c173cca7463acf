package unnamed;

/** The renderer of a render resource set (RenderResources.getRenderer). No caller uses one yet. */
public interface RenderEngine {
}
