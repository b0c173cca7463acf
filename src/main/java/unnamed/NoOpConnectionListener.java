package unnamed;

/**
 * Every connection callback is empty, so subclasses override only the events they need.
 */
public class NoOpConnectionListener implements Connection3.ConnectionListener {

    @Override
    public void onConnectionCancel(@ke8 Connection3 connection) {
    }

    @Override
    public void onConnectionEnd(@ke8 Connection3 connection) {
    }

    @Override
    public void onConnectionPause(@ke8 Connection3 connection) {
    }

    @Override
    public void onConnectionStart(@ke8 Connection3 connection) {
    }

    @Override
    public void onConnectionResume(@ke8 Connection3 connection) {
    }
}
