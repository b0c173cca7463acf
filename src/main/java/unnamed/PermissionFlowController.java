/*
 * Throttles repeated permission requests per uid. shouldIntercept, synchronized on the instance,
 * returns true when the same permission set has been requested too often, and false otherwise.
 * Each uid maps to a list of PermissionRequest records, reachable from the cache only through a
 * weak reference. Each record is matched by its permission set and keeps the times it was let
 * through. Requests whose permissions all lie in the whitelist are never intercepted, nor is any
 * request while the feature switch is off.
 */
package unnamed;

import android.os.SystemClock;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PermissionFlowController {

    // <uid, weak reference list>
    public final SparseArray<WeakReference<List<PermissionRequest>>> frequencyCache = new SparseArray<>(10);

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * controller.
     */
    public static volatile PermissionFlowController instance;

    /**
     * Permissions exempt from throttling; filled once in the constructor.
     */
    public final Set<String> whitelistPermissions = new HashSet<>(8);

    public PermissionFlowController() {
        whitelistPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        whitelistPermissions.add("android.permission.READ_PHONE_STATE");
        whitelistPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
    }

    public static PermissionFlowController getInstance() {
        if (instance == null) {
            synchronized (PermissionFlowController.class) {
                if (instance == null) {
                    instance = new PermissionFlowController();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the first record whose permissions AndroidUtils.haveSameElements matches against the
     * given array, or null for a null or empty list.
     */
    public final PermissionRequest findRecord(List<PermissionRequest> requestList, String[] permissions) {
        if (requestList == null || requestList.isEmpty()) {
            return null;
        }

        for (PermissionRequest request : requestList) {
            if (AndroidUtils.haveSameElements(request.permissions, permissions)) {
                return request;
            }
        }

        return null;
    }

    public final boolean isTooFrequent(PermissionRequest request) {
        if (request == null) {
            return false;
        }

        // not frequent, first time request
        if (request.requestTimes.size() <= 1) {
            return false;
        }

        // last two request less than 5s
        long now = SystemClock.elapsedRealtime();
        // This is the entry ListUtils.getFromEnd gives at offset 1; if it is under 5000 ms old,
        // the request is intercepted without counting the rest.
        long lastElapsedRealTime = (Long) ListUtils.getFromEnd(request.requestTimes, 1);

        if (now - lastElapsedRealTime < 5 * 1000) {
            return true;
        }

        // 1min 内请求次数超过3次，超过则触发
        int frequencyCount = 0;
        // Counts the times within the last 60000 ms and removes older ones from the record, so the
        // list shrinks as a side effect. With times 50, 40, 30 and 20 seconds ago the count is 4
        // and the result is true; with three such times it is false.
        Iterator<Long> requestRecordIterator = request.requestTimes.iterator();

        while (requestRecordIterator.hasNext()) {
            long itTime = requestRecordIterator.next();
            if (now - itTime < 60 * 1000) {
                frequencyCount++;
            } else {
                requestRecordIterator.remove();
            }
        }

        return frequencyCount > 3;
    }

    public synchronized boolean shouldIntercept(String srcTag, int uid, String[] permissions) {
        if (!FeatureToggle.isFeatureOpen("permission_flow_control_enabled", true)) {
            return false;
        }

        // whitelist, we do not control flow
        if (permissions == null || whitelistPermissions.containsAll(Arrays.asList(permissions))) {
            return false;
        }

        WeakReference<List<PermissionRequest>> requestRecordRef = frequencyCache.get(uid);
        List<PermissionRequest> requestRecords;

        // A missing entry, or one whose list has been garbage-collected, starts a fresh history
        // for the uid, so its counts start over.
        if (requestRecordRef == null || requestRecordRef.get() == null) {
            requestRecords = new ArrayList<>();
            frequencyCache.put(uid, new WeakReference<>(requestRecords));
        } else {
            requestRecords = requestRecordRef.get();
        }

        PermissionRequest request = findRecord(requestRecords, permissions);
        // The first request for this permission set gets a new record in the uid's list.
        if (request == null) {
            request = new PermissionRequest(permissions);
            requestRecords.add(request);
        }

        if (isTooFrequent(request)) {
            Log2.log("It's too frequent to shouldIntercept permissions, name=" + srcTag + ", permissions=" + Arrays.toString(permissions));
            return true;
        }

        // Only allowed requests add a time; an intercepted request changes the record only through
        // the pruning in isTooFrequent.
        request.recordRequest();

        return false;
    }
}
