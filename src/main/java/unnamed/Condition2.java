/*
 * A single no-argument boolean check, annotated with Priority2.
 */
package unnamed;

@Priority2
public interface Condition2 {
	boolean test();
}
