package unnamed;

/** What a ContextScore is asked about (part infra); FileAgeScorer reads nothing from it. */
public class ScoringContext {
}
