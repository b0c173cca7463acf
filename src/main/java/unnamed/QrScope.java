/*
 * Runtime-retained annotation for types that names a Scope2, whose constants each carry an
 * LtMatcher that decides whether a ConfSource is in scope: ALL accepts every source and MCS only
 * ConfSource.Mcs.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface QrScope {
    Scope2 value();

    enum Scope2 {
        ALL(new LtMatcher.AlwaysMatcher()),
        MCS(new LtMatcher.TypeMatcher(ConfSource.Mcs));

        public final LtMatcher matcher;

        Scope2(LtMatcher matcher) {
            this.matcher = matcher;
        }

        /**
         * Builds a new array on each call, listing ALL then MCS.
         */
        public static Scope2[] listAll() {
            return new Scope2[]{ALL, MCS};
        }

        public boolean matches2(ConfSource lt) {
            return this.matcher.matches(lt);
        }
    }

    interface LtMatcher {
        boolean matches(ConfSource lt);

        class AlwaysMatcher implements LtMatcher {
            @Override
            public boolean matches(ConfSource lt) {
                return true;
            }
        }

        class TypeMatcher implements LtMatcher {
            public final ConfSource type;

            public TypeMatcher(ConfSource type) {
                this.type = type;
            }

            @Override
            public boolean matches(ConfSource lt) {
                // Identity comparison, so only the very same ConfSource instance matches.
                return this.type == lt;
            }
        }
    }
}
