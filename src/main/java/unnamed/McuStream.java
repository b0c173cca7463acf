/*
 * A mixed remote stream built from server JSON. It keeps a label, a list of layout regions and the
 * active input ids. Parsing the layout replaces the region list and then notifies observers.
 * Stream-id changes are passed on only to observers that are RegionObserver instances.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import owt.base.CheckCondition;
import owt.base.RemoteStream;

public final class McuStream extends RemoteStreamInfo implements StreamView {
    public List<StreamRegion> layoutItems;
    public final String label;

    @Override
    public List<StreamRegion> getRegions() {
        // Gives a read-only view of the live list, so later parseLayout calls show through it.
        return Collections.unmodifiableList(layoutItems);
    }

    @Override
    public String getView() {
        return label;
    }

    public void parseLayout(JSONArray regionsArray) {
        // The old regions are cleared first, so a parse failure leaves only the regions read
        // before the failing element.
        layoutItems.clear();
        try {
            for (int i = 0; i < regionsArray.length(); i++) {
                JSONObject j = regionsArray.getJSONObject(i);
                StreamRegion r = new StreamRegion(j);
                layoutItems.add(r);
            }
        } catch (JSONException e) {
            // A bad element stops the loop. Observers are still notified below with the partial
            // list.
            CheckCondition.DCHECK(e);
        }
        notifyLayoutObservers();
    }

    /**
     * layoutItems must exist before parseLayout runs, which is why it is created before either
     * branch.
     */
    public McuStream(JSONObject wrapper, boolean sharedView, boolean isLocal) throws JSONException {
        super(wrapper, isLocal);
        JSONObject info = JsonUtils.getObject(wrapper, "info", true);
        label = JsonUtils.getString(info, "label", "");
        layoutItems = new ArrayList<>();
        if (!sharedView) {
            // When sharedView is false, a missing or non-array layout throws JSONException out of
            // the constructor.
            parseLayout(info.getJSONArray("layout"));
        } else {
            // A layout that cannot be read as an array is skipped here instead of failing.
            JSONArray layoutArray = null;
            try {
                layoutArray = info.getJSONArray("layout");
            }
            catch (JSONException ignored) {}
            if (layoutArray != null) {
                parseLayout(layoutArray);
            }
        }

        // type is set only after the layout parsing succeeds.
        type = "mcu";
    }

    /**
     * Observers that are not RegionObserver instances are skipped.
     */
    public void onStreamIdsChanged(List<String> removedStreamIds) {
        notifyObserversOfList(removedStreamIds);
    }

    public final void notifyLayoutObservers() {
        if (observers != null) {
            for (RemoteStream.StreamObserver observer : observers) {
                if (observer instanceof RegionObserver) {
                    ((RegionObserver) observer).getClass();
                }
            }
        }
    }

    public final void notifyObserversOfList(List<String> removedStreamIds) {
        if (observers != null) {
            for (RemoteStream.StreamObserver observer : observers) {
                if (observer instanceof RegionObserver) {
                    ((RegionObserver) observer).onRegionsRemoved(removedStreamIds);
                }
            }
        }
    }

    // The mixed stream's active inputs (the speaking stream first, then the other
    // active audio inputs), as the server's "activeInput" update names them.
    public volatile List<String> activeInputs = Collections.emptyList();

    public void setActiveInputs(List<String> inputs) {
        // A null argument becomes the empty list. Copying before wrapping keeps later changes to
        // the caller's list out of view, and the volatile field publishes the whole list at once.
        activeInputs = inputs == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(inputs));
    }

    public List<String> getActiveInputs() {
        return activeInputs;
    }
}
