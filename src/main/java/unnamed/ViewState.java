/*
 * Config group "view" exposing its "visible" key as a nullable Boolean.
 */
package unnamed;

@ConfigGroup(
        value = "view"
)
public interface ViewState {
    @ConfigKey("visible")
    Boolean isVisible();
}
