package unnamed;

/** What a ContextScore is asked about; FileAgeScorer reads nothing from it. */
public class ScoringContext {
}
