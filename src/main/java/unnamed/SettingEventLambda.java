/*
 * Handler singleton that delivers a routed setting update to every setting listener registered on
 * the dispatcher.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.device_setting.models.SettingDTO;

import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nDingerEventPushDispatcher.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerEventPushDispatcher.kt\ncom/obtaren/qwnote/dinger/sync/DingerEventPushDispatcher$handleEvent$3\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,265:1\n1855#2,2:266\n*S KotlinDebug\n*F\n+ 1 DingerEventPushDispatcher.kt\ncom/obtaren/qwnote/dinger/sync/DingerEventPushDispatcher$handleEvent$3\n*L\n93#1:266,2\n*E\n")
public final class SettingEventLambda extends LambdaBase implements Function1 {
    /**
     * Shared instance passed to the setting event router; arity 1 matches its single parameter.
     */
    public static final SettingEventLambda INSTANCE = new SettingEventLambda(1);

    public SettingEventLambda() {
        super(1);
    }

    public SettingEventLambda(int arity) {
        super(arity);
    }

    /**
     * Casts the argument to a setting, so any other type fails with ClassCastException.
     */
    @Override
    public Object invoke(Object settingDTO) {
        dispatchSettingEvent((SettingDTO) settingDTO);
        return Unit.INSTANCE;
    }
    /**
     * Iterates a snapshot of the copy-on-write set in registration order. Listeners added or
     * removed meanwhile are not seen, and a listener that throws stops the rest.
     */
    public final void dispatchSettingEvent(@NotNull SettingDTO setting) {
        Intrinsics.checkNotNullParameter(setting, "setting");
        Iterator it = DingerEventPushDispatcher.getSettingListeners().iterator();
        while (it.hasNext()) {
            ((Function1) it.next()).invoke(setting);
        }
    }
}
