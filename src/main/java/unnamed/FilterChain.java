/*
 * Runs an ordered list of texture filters as a single filter. Each frame's texture info has its
 * type reset to OES and is then passed through every filter that reports itself working, in list
 * order. Adding, removing, filtering and releasing all lock the same list, so a change from
 * another thread lands between passes over the list, never during one. Because the chain always
 * reports working, it can be placed inside another chain.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.SurfaceTextureHelper;
import org.webrtc.mozi.VideoFrame;

public final class FilterChain implements SurfaceTextureHelper.TextureFilter {
    public boolean releaseIdle;
    /**
     * List order is run order. Each filter appears at most once, because both add methods check
     * contains first.
     */
    public final LinkedList<SurfaceTextureHelper.TextureFilter> filters = new LinkedList<>();

    public void addFilterFirst(SurfaceTextureHelper.TextureFilter filter) {
        synchronized (this.filters) {
            // A filter that is already present keeps its position, so adding it again at the front
            // does not move it.
            if (!this.filters.contains(filter)) {
                this.filters.addFirst(filter);
            }
        }
    }

    public void addFilterLast(SurfaceTextureHelper.TextureFilter filter) {
        synchronized (this.filters) {
            if (!this.filters.contains(filter)) {
                this.filters.addLast(filter);
            }
        }
    }

    public void removeFilter(SurfaceTextureHelper.TextureFilter filter) {
        synchronized (this.filters) {
            this.filters.remove(filter);
        }
    }

    public final void applyFilters(EglBase eglBase, SurfaceTextureHelper.TextureInfo info) {
        synchronized (this.filters) {
            // The type is reset before any filter runs. Each filter then receives the same info
            // object as left by the filters before it.
            info.type = VideoFrame.TextureBuffer.Type.OES;
            Iterator<SurfaceTextureHelper.TextureFilter> it = this.filters.iterator();
            while (it.hasNext()) {
                SurfaceTextureHelper.TextureFilter next = it.next();
                // A filter that reports not working is skipped for this frame but stays in the
                // list.
                if (next.isWorking()) {
                    next.filter(eglBase, info);
                }
            }
        }
    }

    public void setReleaseIdle(boolean releaseIdle) {
        this.releaseIdle = releaseIdle;
    }

    @Override // org.webrtc.mozi.SurfaceTextureHelper.TextureFilter
    public void filter(EglBase eglBase, SurfaceTextureHelper.TextureInfo textureInfo) {
        applyFilters(eglBase, textureInfo);
    }

    @Override // org.webrtc.mozi.SurfaceTextureHelper.TextureFilter
    public boolean isWorking() {
        return true;
    }

    // Releases the working filters, or every filter when releaseIdle is set.
    @Override // org.webrtc.mozi.SurfaceTextureHelper.TextureFilter
    public void release() {
        synchronized (this.filters) {
            Iterator<SurfaceTextureHelper.TextureFilter> it = this.filters.iterator();
            while (it.hasNext()) {
                SurfaceTextureHelper.TextureFilter next = it.next();
                if (this.releaseIdle || next.isWorking()) {
                    next.release();
                }
            }
        }
    }
}
