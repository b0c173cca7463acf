/*
 * ItemSource whose createSources delegates to ItemFactory.newSources; both constructors are empty.
 */
package unnamed;

public final class ItemProvider implements ItemSource {

	public ItemProvider() {
	}

	@Override
	public final TaskSource[] createSources() {
		return ItemFactory.newSources();
	}

	public ItemProvider(int unused) {
	}
}
