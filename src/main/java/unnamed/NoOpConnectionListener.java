package unnamed;

import androidx.annotation.NonNull;

/**
 * Every connection callback is empty, so subclasses override only the events they need.
 */
public class NoOpConnectionListener implements Connection3.ConnectionListener {

    @Override
    public void onConnectionCancel(@NonNull Connection3 connection) {
    }

    @Override
    public void onConnectionEnd(@NonNull Connection3 connection) {
    }

    @Override
    public void onConnectionPause(@NonNull Connection3 connection) {
    }

    @Override
    public void onConnectionStart(@NonNull Connection3 connection) {
    }

    @Override
    public void onConnectionResume(@NonNull Connection3 connection) {
    }
}
