/*
 * Holds the current connection state and tells registered listeners when it changes. addListener
 * adds to a copy-on-write list under the shared lock and returns a handle whose cancel removes
 * that listener. setState, also under the lock, updates the volatile state and calls
 * onStateChanged on each listener only when the new value differs. getState reads the volatile
 * field without locking.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nLiteRpcModels.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LiteRpcModels.kt\ncom/obtaren/qwnote/rpc/LiteRpcConnectionStateDispatcher\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,167:1\n1855#2,2:168\n*S KotlinDebug\n*F\n+ 1 LiteRpcModels.kt\ncom/obtaren/qwnote/rpc/LiteRpcConnectionStateDispatcher\n*L\n163#1:168,2\n*E\n")
public final class ConnectionStateDispatcher {
    @NotNull
    public final Object lock = new Object();

    // 传递连接状态 的 广播监听器
    @NotNull
    public final CopyOnWriteArrayList<AccountUserInfoSource> listeners = new CopyOnWriteArrayList();

    // 当前连接状态
    @NotNull
    public volatile ConnectionState3 state = ConnectionState3.DISCONNECTED;

    @NotNull
    public final ConnectionState3 getState() {
        return this.state;
    }

    @NotNull
    public final SyncRegistration addListener(@NotNull AccountUserInfoSource listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Taking the same lock as setState means an add never interleaves with a notification
        // pass. A listener added first gets the change; one added after can read the new state.
        synchronized(this.lock) {
            this.listeners.add(listener);
        }

        // 返回用于移除该监听器的注册句柄
        return new SyncRegistration() {
            public void cancel() {
                ConnectionStateDispatcher.removeListener(ConnectionStateDispatcher.this, listener);
            }
        };
    }

    public static final void removeListener(ConnectionStateDispatcher this$0, AccountUserInfoSource $listener) {
        // Removal skips the lock. The copy-on-write list lets it run while setState iterates over
        // its own snapshot.
        this$0.listeners.remove($listener);
    }

    public final void setState(@NotNull ConnectionState3 nextState) {
        Intrinsics.checkNotNullParameter(nextState, "nextState");
        synchronized(this.lock) {
            // Setting the current value again, such as DISCONNECTED to DISCONNECTED, notifies
            // nobody.
            if (this.state != nextState) {
                this.state = nextState;
                Iterator iterator = this.listeners.iterator();

                while(iterator.hasNext()) {
                    AccountUserInfoSource listener = (AccountUserInfoSource)iterator.next();
                    // Listeners run while the lock is held, so a slow listener delays other adds
                    // and state changes.
                    listener.onStateChanged(nextState);
                }
            }

        }
    }
}
