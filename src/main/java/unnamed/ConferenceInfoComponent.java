package unnamed;

/**
 * The Mozi client's conference info component (added when conference info ids were given); it
 * only joins the client's life.
 */
public class ConferenceInfoComponent extends BaseComponent {
}
