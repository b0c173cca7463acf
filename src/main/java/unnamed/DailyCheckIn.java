/*
 * Tracks daily completion per account. markDone stores the day number from the provider under the
 * account id, and isDoneToday compares the stored number with the provider's current value.
 * Storage and day source are injected; the Context constructor wires preferences storage to the
 * local-day function.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * [DailyCheckIn] records whether an account has completed its daily check-in
 * for the current local day, backed by a pluggable [TaskResultHandler].
 */
public final class DailyCheckIn {

    @NotNull
    public final TaskResultHandler persistence;

    @NotNull
    public final Function0<Integer> currentDayProvider;

    public DailyCheckIn(
        @NotNull TaskResultHandler persistence,
        @NotNull Function0<Integer> currentDayProvider
    ) {
        Intrinsics.checkNotNullParameter(persistence, "persistence");
        Intrinsics.checkNotNullParameter(currentDayProvider, "currentDayProvider");
        this.persistence = persistence;
        this.currentDayProvider = currentDayProvider;
    }

    public final void markDone(@NotNull String accountId) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        int day = this.currentDayProvider.invoke();
        this.persistence.put(accountId, day);
    }

    public final boolean isDoneToday(@NotNull String accountId) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Integer storedDay = this.persistence.get(accountId);
        int day = this.currentDayProvider.invoke();
        // Returns false when there is no entry, and also when the stored day is from another day,
        // for example 19000 stored against 19001 today.
        return storedDay != null && storedDay == day;
    }

    public DailyCheckIn(@NotNull Context context) {
        this(new PrefsCheckInPersistence(context), CurrentDayFunction.INSTANCE);
    }

}
