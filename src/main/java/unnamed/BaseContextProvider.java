/*
 * Abstract source of an Android Context plus optional ContextSettings overrides; both constructors
 * do nothing.
 */
package unnamed;

import android.content.Context;

import javax.annotation.Nullable;

/**
 * Context 提供者。
 */

public abstract class BaseContextProvider {

    public BaseContextProvider() {
    }

    public abstract Context getContext();

    @Nullable
    public abstract ContextSettings getHermeticOverrides();

    public BaseContextProvider(int i) {
    }
}
