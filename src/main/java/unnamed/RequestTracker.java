package unnamed;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.request.Request;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A class for tracking, canceling, and restarting in progress and completed
 * {@link Request}s.
 */
public class RequestTracker {

  public static final String TAG = "RequestTracker";

  // Tracked requests are held weakly.
  public final Set<Request> trackedRequests = Collections.newSetFromMap(new WeakHashMap<>());
  // Requests that have not completed and are queued to be run again; held strongly so they are
  // not garbage collected while paused.
  public final Set<Request> pendingRequests = new HashSet<>();

  public boolean isPaused;

  /**
   * Starts tracking the given request.
   */
  @Priority2
  public void addRequest(Request request) {
    trackedRequests.add(request);
  }

  /**
   * Stops tracking the given request, clears it, and returns
   * {@code true} if the request was removed or is null or {@code false}
   * if the request was not found.
   */
  public boolean removeRequest(@Nullable Request request) {
    if (request == null) {
      return true;
    }
    boolean isOwnedByUs = trackedRequests.remove(request);
    // Avoid short circuiting.
    isOwnedByUs = pendingRequests.remove(request) || isOwnedByUs;
    // Only requests tracked by this instance are cleared. Unknown requests are left untouched and
    // reported as false.
    if (isOwnedByUs) {
      request.clear();
    }
    return isOwnedByUs;
  }

  /**
   * Cancels all requests and clears their resources.
   */
  public void clearAllRequests() {
    // Iterates over a snapshot because removeRequest changes trackedRequests during the loop.
    for (Request request : Util.getSnapshot(trackedRequests)) {
      removeRequest(request);
    }
    pendingRequests.clear();
  }

  public boolean isPaused() {
    return isPaused;
  }

  /**
   * Pauses all requests.
   */
  public void pauseAllRequests() {
    isPaused = true;
    for (Request request : Util.getSnapshot(trackedRequests)) {
      // Completed requests are cleared too, so they run again on resume. pauseRunningRequests
      // leaves them alone.
      if (request.isRunning() || request.isComplete()) {
        request.clear();
        pendingRequests.add(request);
      }
    }
  }

  /**
   * Pauses all running requests.
   */
  public void pauseRunningRequests() {
    isPaused = true;
    for (Request request : Util.getSnapshot(trackedRequests)) {
      if (request.isRunning()) {
        request.pause();
        pendingRequests.add(request);
      }
    }
  }

  /**
   * Restarts requests that are neither complete nor cleared.
   */
  public void restartUnfinishedRequests() {
    for (Request request : Util.getSnapshot(trackedRequests)) {
      if (!request.isComplete() && !request.isCleared()) {
        request.clear();
        // Restarted requests are cleared first. While paused, they wait in pendingRequests instead
        // of beginning.
        if (!isPaused) {
          request.begin();
        } else {
          pendingRequests.add(request);
        }
      }
    }
  }

  /**
   * Starts requests that are neither complete nor running.
   */
  public void resumeRequests() {
    isPaused = false;
    // Every tracked request that is neither complete nor running begins, not only the pending
    // ones.
    for (Request request : Util.getSnapshot(trackedRequests)) {
      if (!request.isComplete() && !request.isRunning()) {
        request.begin();
      }
    }
    pendingRequests.clear();
  }

  public void runRequest(@NonNull Request request) {
    trackedRequests.add(request);
    if (!isPaused) {
      request.begin();
    } else {
      // Cleared before queueing, so resumeRequests sees it as not running and begins it.
      request.clear();
      if (Log.isLoggable(TAG, Log.VERBOSE)) {
        Log.v(TAG, "Paused, delaying request");
      }
      pendingRequests.add(request);
    }
  }

  @Override
  public String toString() {
    return super.toString() + "{numRequests=" + trackedRequests.size() + ", isPaused=" + isPaused
        + "}";
  }
}
