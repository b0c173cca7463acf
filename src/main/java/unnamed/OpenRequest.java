package unnamed;

/**
 * The home's request to open the live recording screen (MinutesHomeViewModel.openRequestLive): the
 * recording to create or join, or null for none.
 */
public final class OpenRequest {
    public final SessionRequest request;

    public OpenRequest(SessionRequest request) {
        this.request = request;
    }
}
