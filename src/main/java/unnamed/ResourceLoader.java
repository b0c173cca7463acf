/*
 * Deprecated Glide request listener base with an empty load-cleared hook and an abstract
 * loadResource callback for subclasses.
 */
package unnamed;

@Deprecated
public abstract class ResourceLoader<ResourceT> implements com.bumptech.glide.request.RequestListener<ResourceT> {
  public void onLoadCleared(Object placeholder) { }

  public abstract boolean loadResource(ResourceT resource, Object any,
      ImageTarget<ResourceT> target, com.bumptech.glide.load.DataSource source, boolean firstFlag, boolean secondFlag);
}
