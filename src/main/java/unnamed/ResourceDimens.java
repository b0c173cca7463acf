/*
 * Reads width and height through ConfigStore2.getDimen on every call, using dimension ids from
 * ResourceIds2.
 */
package unnamed;

public class ResourceDimens implements Dimens {
	@Override
	public int getWidth() {
		return ConfigStore2.getDimen(ResourceIds2.dimen.width);
	}
	
	@Override
	public int getHeight() {
		return ConfigStore2.getDimen(ResourceIds2.dimen.height);
	}
}
