/*
 * Makes a Records.Entry.Builder from item.
 */
package unnamed;

public final class BuilderFactory {
	public static Records.Entry.Builder createBuilder(Records.Entry $this$createBuilder, Records.Entry item) {
		// Throws NullPointerException for a null receiver before any builder is made.
		$this$createBuilder.getClass();
		return new Records.Entry.Builder(item);
	}
}
