/*
 * Tracks which registered checkable views are checked, keyed by view id, and keeps that id set in
 * step with each view's checked state. Each view gets an internal listener that routes its toggles
 * into check or uncheck. checkById, uncheckById and clearSelection take the same paths and notify
 * the outer listener once per change, passing a copy of the set. singleSelection limits the set to
 * one id, and forceSelection stops the last checked id from being removed by a toggle or by
 * uncheckById.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

import com.google.errorprone.annotations.RestrictedApi;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.UiThread;
import com.google.android.material.internal.MaterialCheckable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@UiThread
public class CheckableGroup<T extends MaterialCheckable<T>> {
    /**
     * A view whose id is already present replaces the earlier view.
     */
    public final Map<Integer, T> views = new HashMap<>();
    public final Set<Integer> checkedIds = new HashSet<>();
    public boolean singleSelection;
    public boolean forceSelection;
    public OnCheckedChangeListener onCheckedChangeListener;

    public void addView(T view) {
        views.put(view.getId(), view);
        // A view that arrives checked is recorded without notifying the outer listener. In single
        // selection this also unchecks the previously checked view. The internal listener is
        // attached only after this step.
        if (view.isChecked()) {
            check(view);
        }
        view.setInternalOnCheckedChangeListener(
                new MaterialCheckable.OnCheckedChangeListener<T>() {
                    @Override
                    public void onCheckedChanged(T checkable, boolean isChecked) {
                        boolean stateChanged;
                        if (isChecked) {
                            stateChanged = check(checkable);
                        } else {
                            // Passing forceSelection makes an uncheck bounce back when this is the
                            // only checked view.
                            stateChanged = uncheck(checkable, forceSelection);
                        }
                        if (stateChanged) {
                            notifyOnCheckedChanged();
                        }
                    }
                });
    }

    public void checkById(@IdRes int id) {
        T checkable = views.get(id);
        if (checkable != null && check(checkable)) {
            notifyOnCheckedChanged();
        }
    }

    /**
     * Returns true only when the id was newly added. In single selection the currently checked
     * view is unchecked first, with force off, so the set never holds two ids.
     */
    public final boolean check(@NonNull MaterialCheckable<T> checkable) {
        final int id = checkable.getId();
        if (checkedIds.contains(id)) {
            return false;
        }
        T currentChecked = views.get(getCheckedId());
        if (currentChecked != null) {
            uncheck(currentChecked, false);
        }
        // The id is added before setChecked runs. The listener call that setChecked triggers then
        // finds the id already present, returns false, and no second notification follows.
        final boolean changed = checkedIds.add(id);
        if (!checkable.isChecked()) {
            checkable.setChecked(true);
        }
        return changed;
    }

    /**
     * Unchecks with force off, so even a lone checked view is cleared whatever forceSelection
     * says. The outer listener is notified once, and only if something was checked.
     */
    public void clearSelection() {
        final boolean hadCheckedChildren = !checkedIds.isEmpty();
        for (T view : views.values()) {
            uncheck(view, false);
        }
        if (hadCheckedChildren) {
            notifyOnCheckedChanged();
        }
    }

    @NonNull
    public Set<Integer> getCheckedIds() {
        // Returns a copy, so callers cannot change the group's state through it.
        return new HashSet<>(checkedIds);
    }

    @NonNull
    public List<Integer> getCheckedIdsIn(@NonNull ViewGroup viewGroup) {
        Set<Integer> checkedIds = getCheckedIds();
        List<Integer> descendants = new ArrayList<>();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof MaterialCheckable && checkedIds.contains(child.getId())) {
                descendants.add(child.getId());
            }
        }
        return descendants;
    }

    @IdRes
    public int getCheckedId() {
        // In multiple selection this is always View.NO_ID. In single selection the set holds at
        // most one id, so the iterator's first element is that id.
        return singleSelection && !checkedIds.isEmpty() ? checkedIds.iterator().next() : View.NO_ID;
    }

    public boolean getForceSelection() {
        return forceSelection;
    }

    public boolean getSingleSelection() {
        return singleSelection;
    }

    public final void notifyOnCheckedChanged() {
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(getCheckedIds());
        }
    }

    /**
     * The listener is detached first, so later toggles of this view no longer reach the group. The
     * view and its checked id are then dropped without notifying the outer listener.
     */
    public void removeView(T view) {
        view.setInternalOnCheckedChangeListener(null);
        views.remove(view.getId());
        checkedIds.remove(view.getId());
    }

    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public void setForceSelection(boolean forceSelection) {
        this.forceSelection = forceSelection;
    }

    public void setSingleSelection(boolean singleSelection) {
        // Switching mode clears every checked view, which notifies if any were checked. Setting
        // the mode already in effect does nothing.
        if (this.singleSelection != singleSelection) {
            this.singleSelection = singleSelection;
            clearSelection();
        }
    }

    public void uncheckById(@IdRes int id) {
        T checkable = views.get(id);
        if (checkable != null && uncheck(checkable, forceSelection)) {
            notifyOnCheckedChanged();
        }
    }

    /**
     * When skipCheckedStateCallback is true and this id is the only one checked, the view is
     * forced back to checked and false is returned. Example: forceSelection is on and A alone is
     * checked; the user unchecks A, so the listener calls uncheck(A, true), A is set checked
     * again, and nothing is notified.
     */
    public final boolean uncheck(@NonNull MaterialCheckable<T> checkable, boolean skipCheckedStateCallback) {
        final int id = checkable.getId();
        if (!checkedIds.contains(id)) {
            return false;
        }
        if (skipCheckedStateCallback && checkedIds.size() == 1 && checkedIds.contains(id)) {
            checkable.setChecked(true);
            return false;
        }
        // The id is removed before setChecked(false), so the re-entrant listener call stops at the
        // contains check.
        final boolean changed = checkedIds.remove(id);
        if (checkable.isChecked()) {
            checkable.setChecked(false);
        }
        return changed;
    }

    public interface OnCheckedChangeListener {

        void onCheckedChanged(@NonNull Set<Integer> checkedIds);
    }
}
