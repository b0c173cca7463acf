package unnamed;

/**
 * Where an info-flow item comes from (SourceProvider).
 */
public class InfoFlowSource {
}
