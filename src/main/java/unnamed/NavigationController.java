package unnamed;

/** What a detail page's child screen asks of the page's navigation. */
public interface NavigationController {
    void clearOverlays();

    void navigateBack();
}
