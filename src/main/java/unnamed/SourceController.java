/*
 * Tracks which stream item is chosen for one conference member and notifies listeners when that
 * choice changes. setSelection rebuilds the resolver and item handle from the chosen stream. The
 * target-name and usability queries fall back from the explicit selection to a resolver pick among
 * candidate items from the host's video settings. TimeWindow holds a start and an optional end
 * used for ordering.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public class SourceController {

    public final static int MODE_NONE = 0;
    /**
     * Both mode constants have the value 0.
     */
    public final static int MODE_DEFAULT = 0;

    public interface Listener {
        public void onSelectionChanged();
    }

    public StreamItem selection;
    @Nullable
    public ObservableItems sourceHandle;
    public StreamSelector resolver;
    public ConfMember session;
    public ConferenceClient host;
    /**
     * Listeners stay unique because addListener skips nulls and entries that are already
     * registered.
     */
    public List<Listener> listeners = new LinkedList<Listener>();
    public boolean ready;
    public boolean enabled;
    public TimeWindow window;

    public SourceController(@NotNull ConferenceClient host, @NotNull ConfMember session, boolean enabled) {
        this.host = host;
        this.session = session;
        this.enabled = enabled;
        resolver = new SourceSelector();
        window = new TimeWindow(0L);
    }

    public void addListener(Listener l) {
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void setSelection(StreamItem stream) {
        // Only a change of reference fires the event, yet the resolver and handle are rebuilt on
        // every call, even for the same stream.
        boolean dispatchEvent = selection != stream;
        selection = stream;

        if (selection == null) {
            // Clearing the selection also clears the handle, so getActiveCandidate falls back to
            // getCandidate.
            resolver = new SourceSelector();
            sourceHandle = null;
        }
        else {
            resolver = new SourceSelectorImpl(selection);
            sourceHandle = new ObservableItemsImpl(selection);
        }

        if (dispatchEvent) {
            // Listeners run after the state is updated. They are notified from a copy, so a
            // listener may remove itself here.
            for (Listener l : new LinkedList<Listener>(listeners)) {
                l.onSelectionChanged();
            }
        }
    }

    public StreamItem getSelection() {
        return selection;
    }

    public String getSelectionName() {
        return selection == null ? "" : selection.getName();
    }

    @Nullable
    public final ObservableItems<StreamItem> getCandidate() {
        if (session == null)
            return null;

        // The local member reads the host's own observable items, and a null video-settings result
        // for it yields null. Any other member is looked up by session id.
        if(session.isSelf()) {
            CallSession ss = host.getVideoSettings();
            if (ss != null) {
                return ss.getObservableItems();
            }
        }
        else {
            return StreamLookup.findStreams(host.getVideoSettings(), session.getSessionId());
        }

        return null;
    }

    @Nullable
    public ObservableItems getActiveCandidate() {
        if (sourceHandle != null) {
            return sourceHandle;
        }
        return getCandidate();
    }

    public StreamSelector getResolver() {
        return resolver;
    }

    public ConfMember getSession() {
        return session;
    }

    public StreamItem getResolvedTarget() {
        if (selection != null) {
            return selection;
        }
        // Unlike getTargetName, this uses only the stored handle and not getCandidate, so with no
        // selection and no handle it returns null.
        return sourceHandle != null ? resolver.select(sourceHandle.getItems()) : null;
    }

    public String getTargetName() {
        StreamItem stream = null;
        if (selection != null) {
            stream = selection;
        }
        else {
            ObservableItems source = getActiveCandidate();
            if (source != null && resolver != null) {
                stream = resolver.select(source.getItems());
            }
        }
        // When no stream is resolved, the name is the empty string.
        return stream != null ? stream.getName() : "";
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isUsable() {
        if (session == null)
            return false;

        // For the local member, a "camera" target is usable when the camera is enabled. Any other
        // target needs a selection that is a CaptureSource with video.
        if (session.isSelf()) {
            if (StringUtils9.isEqual(getTargetName(), "camera")) {
                return this.session.isCameraEnabled();
            }
            else {
                return selection instanceof CaptureSource && ((CaptureSource) selection).hasVideo();
            }
        }
        else {
            // A remote member must be Active and have a non-empty target with video enabled; if
            // the target is "camera", the camera must be enabled too. An Active member whose
            // target is "screen", with video on for it, is usable regardless of camera state.
            if (session.getAttendState() != ConfMember.AttendState.Active)
                return false;

            String targetName = getTargetName();
            if (StringUtils9.isEmpty(targetName) || !this.session.isVideoEnabled(targetName)) {
                return false;
            }
            return (!StringUtils9.isEqual(targetName, "camera"))
                    || this.session.isCameraEnabled();
        }
    }

    public String getDescription() {
        return "";
    }

    public void removeListener(Listener l) {
        if (l != null) {
            listeners.remove(l);
        }
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @ExperimentalApi3
    public TimeWindow getWindow() {
        return window;
    }

    @ExperimentalApi3
    public void setWindow(TimeWindow window) {
        this.window = window;
    }

    public void setCandidate(@Nullable ObservableItems sourceHandle) {
        this.sourceHandle = sourceHandle;
    }

    public String getSubtitle() {
        return "";
    }

    public static class TimeWindow implements Comparable<TimeWindow> {
        public TimeWindow(long startTimestamp) {
            this.start = startTimestamp;
        }

        public TimeWindow(long startTimestamp, long endTimestamp) {
            this(startTimestamp);
            this.end = endTimestamp;
        }

        public long getStart() {
            return start;
        }

        public long getEnd() {
            return end;
        }

        public void setEnd(long timestamp) {
            end = timestamp;
        }

        public boolean hasEnd() {
            // An end of 0 means no end was set, which is the case after the one-argument
            // constructor.
            return end != 0;
        }

        @Override
        public int compareTo(TimeWindow other) {
            // A null argument sorts before any window.
            if (other == null) {
                return 1;
            }

            // Orders by start, then by end. For example, (5,0) comes before (5,9), and (3,20)
            // comes before both.
            return start < other.start ? -1 : (start > other.start ? 1 : (end < other.end ? -1 : (end > other.end ? 1 : 0)));
        }

        public final long start;
        public long end;
    }
}
