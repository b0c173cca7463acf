package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One row of the recordings list: the server's task (PortalTaskModel) under its uuid. A refreshed
 * detail replaces the task and tells the row's listeners.
 */
public final class MinutesItem {
    /** The list's key: the task uuid (blank tasks get an empty key). */
    public final String key;
    public final String uuid;
    public volatile PortalTaskModel task;
    public volatile String title;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public MinutesItem(PortalTaskModel task) {
        this.task = task;
        this.uuid = task.uuid == null ? "" : task.uuid;
        this.key = this.uuid;
        this.title = task.title;
    }

    public final String getItemId() {
        return this.key;
    }

    public final String getTitle() {
        return this.title;
    }

    public final PortalTaskModel getPortalTask() {
        return this.task;
    }

    /** A fresh detail of the same task: stored, and the row's listeners hear of it. */
    public final void update(PortalTaskModel model) {
        this.task = model;
        this.title = model.title;
        notifyChanged(model);
    }

    public final void applyDetail(PortalTaskModel model) {
        update(model);
    }

    public final void notifyChanged(PortalTaskModel model) {
        for (Listener listener : this.listeners) {
            listener.onChanged(model);
        }
    }

    public final void addListener(Listener listener) {
        this.listeners.addIfAbsent(listener);
    }

    public final void removeListener(Listener listener) {
        this.listeners.remove(listener);
    }

    public interface Listener {
        void onChanged(PortalTaskModel task);
    }
}
