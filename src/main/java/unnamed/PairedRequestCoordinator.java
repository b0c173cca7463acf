/*
 * Runs two Glide requests as a primary and a fallback under one lock. begin starts only the first
 * request; if it fails, onRequestFailed starts the second, and only the second's failure is
 * reported upward. Each request's state moves among CLEARED, RUNNING, PAUSED, SUCCESS and FAILED,
 * and the queries combine the two: complete if either succeeded, running if either runs, cleared
 * only if both are. The permission checks defer to the parent coordinator when one exists.
 * setRequests must be called before begin or any other method that touches the requests.
 */
package unnamed;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;

public final class PairedRequestCoordinator implements RequestCoordinator, Request {
    /**
     * Every state read and change synchronizes on this caller-supplied object.
     */
    public final Object lock;
    @Nullable
    public final RequestCoordinator parentCoordinator;
    /**
     * Volatile because setRequests assigns these without taking the lock.
     */
    public volatile Request firstRequest;
    public volatile Request secondRequest;
    @GuardedBy("requestLock")
    public RequestCoordinator.RequestState firstStatus;
    @GuardedBy("requestLock")
    public RequestCoordinator.RequestState secondStatus;

    public PairedRequestCoordinator(Object obj, @Nullable RequestCoordinator parent) {
        // Both states start as CLEARED, so isCleared is true and begin will start the first
        // request.
        this.firstStatus = RequestCoordinator.RequestState.CLEARED;
        this.secondStatus = RequestCoordinator.RequestState.CLEARED;
        this.lock = obj;
        this.parentCoordinator = parent;
    }

    @Override
    public boolean isAnyResourceSet() {
        boolean z;
        synchronized (this.lock) {
            z = this.firstRequest.isAnyResourceSet() || this.secondRequest.isAnyResourceSet();
        }
        return z;
    }

    @Override
    public RequestCoordinator getRoot() {
        RequestCoordinator root;
        synchronized (this.lock) {
            // Climbs through parents to the topmost coordinator, or returns this one when there is
            // no parent.
            root = this.parentCoordinator != null ? this.parentCoordinator.getRoot() : this;
        }
        return root;
    }

    @Override
    public void clear() {
        synchronized (this.lock) {
            this.firstStatus = RequestCoordinator.RequestState.CLEARED;
            this.firstRequest.clear();
            // The first request is always cleared. The second is cleared only if it ever left
            // CLEARED, for example after a fallback started.
            if (this.secondStatus != RequestCoordinator.RequestState.CLEARED) {
                this.secondStatus = RequestCoordinator.RequestState.CLEARED;
                this.secondRequest.clear();
            }
        }
    }

    @Override
    public boolean canNotifyCleared(Request request) {
        boolean z;
        synchronized (this.lock) {
            // Only the first request may notify that it was cleared, and only when the parent
            // agrees.
            z = parentAllowsClear() && request.equals(this.firstRequest);
        }
        return z;
    }

    @Override
    public boolean isCleared() {
        boolean z;
        synchronized (this.lock) {
            z = this.firstStatus == RequestCoordinator.RequestState.CLEARED && this.secondStatus == RequestCoordinator.RequestState.CLEARED;
        }
        return z;
    }

    @Override
    public void onRequestFailed(Request request) {
        synchronized (this.lock) {
            // Failure of the second request means both have failed, so this coordinator reports
            // itself to the parent as the failed request.
            if (request.equals(this.secondRequest)) {
                this.secondStatus = RequestCoordinator.RequestState.FAILED;
                if (this.parentCoordinator != null) {
                    this.parentCoordinator.onRequestFailed(this);
                }
                return;
            }
            // The first request failed: fall back to the second one
            this.firstStatus = RequestCoordinator.RequestState.FAILED;
            // The guard stops a repeated first-request failure from restarting a fallback that is
            // already running.
            if (this.secondStatus != RequestCoordinator.RequestState.RUNNING) {
                this.secondStatus = RequestCoordinator.RequestState.RUNNING;
                this.secondRequest.begin();
            }
        }
    }

    @Override
    public boolean isComplete() {
        boolean z;
        synchronized (this.lock) {
            z = this.firstStatus == RequestCoordinator.RequestState.SUCCESS || this.secondStatus == RequestCoordinator.RequestState.SUCCESS;
        }
        return z;
    }

    @Override
    public boolean isEquivalentTo(Request request) {
        if (!(request instanceof PairedRequestCoordinator)) {
            return false;
        }
        PairedRequestCoordinator pairedRequestCoordinator = (PairedRequestCoordinator) request;
        return this.firstRequest.isEquivalentTo(pairedRequestCoordinator.firstRequest) && this.secondRequest.isEquivalentTo(pairedRequestCoordinator.secondRequest);
    }

    @Override
    public void onRequestSuccess(Request request) {
        synchronized (this.lock) {
            if (request.equals(this.firstRequest)) {
                this.firstStatus = RequestCoordinator.RequestState.SUCCESS;
            } else if (request.equals(this.secondRequest)) {
                this.secondStatus = RequestCoordinator.RequestState.SUCCESS;
            }
            // The parent is told this coordinator succeeded whichever request reported the
            // success.
            if (this.parentCoordinator != null) {
                this.parentCoordinator.onRequestSuccess(this);
            }
        }
    }

    @Override
    public boolean isRunning() {
        boolean z;
        synchronized (this.lock) {
            z = this.firstStatus == RequestCoordinator.RequestState.RUNNING || this.secondStatus == RequestCoordinator.RequestState.RUNNING;
        }
        return z;
    }

    @Override
    public boolean canSetImage(Request request) {
        boolean z;
        synchronized (this.lock) {
            // When the first request has FAILED, the second may set the image; while the first is
            // RUNNING, a request from the second is refused.
            z = parentAllowsImage() && (request.equals(this.firstRequest) || (this.firstStatus == RequestCoordinator.RequestState.FAILED && request.equals(this.secondRequest)));
        }
        return z;
    }

    @Override
    public boolean canNotifyStatusChanged(Request request) {
        boolean parentAllowsStatus;
        synchronized (this.lock) {
            // The result depends only on the parent, not on which request is asking.
            parentAllowsStatus = parentAllowsStatus();
        }
        return parentAllowsStatus;
    }

    @Override
    public void begin() {
        synchronized (this.lock) {
            // The guard makes repeated begin calls harmless. After pause, though, the state is
            // PAUSED, so begin starts the first request again.
            if (this.firstStatus != RequestCoordinator.RequestState.RUNNING) {
                this.firstStatus = RequestCoordinator.RequestState.RUNNING;
                this.firstRequest.begin();
            }
        }
    }

    /**
     * While the first request has not FAILED, only the first request qualifies. After the first
     * has failed, the second qualifies only once it reaches SUCCESS or FAILED.
     */
    @GuardedBy("requestLock")
    public final boolean isStatusAllowed(Request request) {
        if (this.firstStatus != RequestCoordinator.RequestState.FAILED) {
            return request.equals(this.firstRequest);
        }
        if (!request.equals(this.secondRequest)) {
            return false;
        }
        if (this.secondStatus == RequestCoordinator.RequestState.SUCCESS || this.secondStatus == RequestCoordinator.RequestState.FAILED) {
            return true;
        }
        return false;
    }

    /**
     * With no parent, each of these three parent checks allows the action.
     */
    @GuardedBy("requestLock")
    public final boolean parentAllowsClear() {
        return this.parentCoordinator == null || this.parentCoordinator.canNotifyCleared(this);
    }

    @GuardedBy("requestLock")
    public final boolean parentAllowsImage() {
        return this.parentCoordinator == null || this.parentCoordinator.canSetImage(this);
    }

    @GuardedBy("requestLock")
    public final boolean parentAllowsStatus() {
        return this.parentCoordinator == null || this.parentCoordinator.canNotifyStatusChanged(this);
    }

    public void setRequests(Request first, Request second) {
        this.firstRequest = first;
        this.secondRequest = second;
    }

    @Override
    public void pause() {
        synchronized (this.lock) {
            // Only RUNNING requests move to PAUSED, so finished or cleared requests keep their
            // state.
            if (this.firstStatus == RequestCoordinator.RequestState.RUNNING) {
                this.firstStatus = RequestCoordinator.RequestState.PAUSED;
                this.firstRequest.pause();
            }
            if (this.secondStatus == RequestCoordinator.RequestState.RUNNING) {
                this.secondStatus = RequestCoordinator.RequestState.PAUSED;
                this.secondRequest.pause();
            }
        }
    }
}
