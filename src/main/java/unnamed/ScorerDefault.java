package unnamed;

/**
 * Declares no members of its own; everything comes from RequestParams.
 */
public class ScorerDefault extends RequestParams {
}
