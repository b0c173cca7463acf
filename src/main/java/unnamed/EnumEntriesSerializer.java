/*
 * Serializable form of an enum's entry list that stores only the enum class. On deserialization,
 * readResolve replaces this object with a fresh entries list built from that class's constants, so
 * the entries themselves are never written.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class EnumEntriesSerializer<E extends Enum<E>> implements Serializable {
    private static final long serialVersionUID = 0;
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public final Class<E> enumClass;

    public EnumEntriesSerializer(@NotNull E[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        // The array's component type is the enum class; for an array of E this gives E.class even
        // when the array is empty.
        Class<?> componentType = entries.getClass().getComponentType();
        Intrinsics.checkNotNull(componentType);
        this.enumClass = (Class<E>) componentType;
    }

    /**
     * Java serialization calls this after reading, and the returned list takes this object's place
     * in the result.
     */
    private final Object readResolve() {
        E[] enumConstants = enumClass.getEnumConstants();
        Intrinsics.checkNotNullExpressionValue(enumConstants, "c.enumConstants");
        return kotlin.enums.EnumEntriesKt.enumEntries(enumConstants);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
