/*
 * Empty marker interface annotated with FlagMarker; it declares no members.
 */
package unnamed;

@FlagMarker
public interface VoiceMarker {
}
