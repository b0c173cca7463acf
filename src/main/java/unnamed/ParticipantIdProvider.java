/*
 * Holds a settable static supplier of participants and, when the static enabled flag is set, turns
 * its current result into a list of participant ids.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ParticipantIdProvider {

    @NotNull
    public static final ParticipantIdProvider INSTANCE = new ParticipantIdProvider();

    public static @Nullable
    Function0<? extends List<? extends Participants.ConfMember>> idsProvider;

    @FieldMarker
    public static boolean enabled;

    public ParticipantIdProvider() {
    }

    @MethodMarker
    public static final void setIdsProvider(@Nullable Function0<? extends List<? extends Participants.ConfMember>> provider) {
        idsProvider = provider;
    }

    public final @Nullable List<Integer> collectIds() {
        List<Integer> ids = null;
        // The static field is read once, so this call keeps using the same provider even if
        // setIdsProvider runs meanwhile.
        Function0<? extends List<? extends Participants.ConfMember>> provider = idsProvider;
        if (provider == null || !enabled) {
            provider = null;
        }

        // Returns null when no provider is set or enabled is false. Otherwise it returns a new
        // list with one id per participant in provider order, which is empty for an empty result
        // and keeps duplicates.
        if (provider != null) {
            ids = new ArrayList<>();
            List<? extends Participants.ConfMember> participants = provider.invoke();
            for (Participants.ConfMember p : participants) {
                ids.add(p.getId());
            }
        }

        return ids;
    }
}
