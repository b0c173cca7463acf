package unnamed;

/** Gives a score for a scoring context (part infra; FileAgeScorer's type). */
public interface ContextScore {
    int computeScore(ScoringContext context);
}
