/*
 * Final class that adds no members to ULongRanges; everything it does is inherited.
 */
package unnamed;

public final class DefaultContainer extends ULongRanges {

}
