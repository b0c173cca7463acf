package unnamed;

/** Gives a score for a scoring context (FileAgeScorer's type). */
public interface ContextScore {
    int computeScore(ScoringContext context);
}
