/*
 * Gives subclasses a toString that returns the simple Kotlin class name of the runtime class, and
 * a hashCode derived from that string. Unit and Nothing are singleton subclasses built through the
 * constructor that takes a DefaultConstructorMarker, which only delegates to the no-argument
 * constructor.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.ExperimentalSerializationApi;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

@ExperimentalSerializationApi
public abstract class NamedBase {

    public NamedBase() {

    }

    @Override
    public int hashCode() {
        // Every instance of the same subclass hashes alike; equals is not overridden, so equality
        // stays identity-based.
        return this.toString().hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        String name = Reflection.getOrCreateKotlinClass(this.getClass()).getSimpleName();
        // Throws if the class has no simple name, as anonymous classes do.
        Intrinsics.checkNotNull(name);
        return name;
    }

    public NamedBase(DefaultConstructorMarker uj) {
        this();
    }

    @ExperimentalSerializationApi
    public static final class Unit extends NamedBase {
        @NotNull
        public static final NamedBase.Unit INSTANCE = new NamedBase.Unit(null);

        public Unit() {
            super(null);
        }

        public Unit(DefaultConstructorMarker uj) {
            super(uj);
        }
    }

    @ExperimentalSerializationApi
    public static final class Nothing extends NamedBase {
        @NotNull
        public static final NamedBase.Nothing INSTANCE = new NamedBase.Nothing(null);

        public Nothing() {
            super(null);
        }

        public Nothing(DefaultConstructorMarker uj) {
            super(uj);
        }
    }
}
