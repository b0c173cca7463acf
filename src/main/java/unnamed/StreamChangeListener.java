package unnamed;

import owt.base.api.IStream;

/** Told when the stream a renderer shows is replaced by another. */
public interface StreamChangeListener {
    void onStreamChanged(IStream from);
}
