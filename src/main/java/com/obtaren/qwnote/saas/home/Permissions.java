/*
 * Works out which Android runtime permissions Bluetooth setup needs and which setup step comes
 * next, splitting on API level 31. PermissionObserver adapts a Kotlin function into a LiveData
 * Observer whose equality is that of the function.
 */
package com.obtaren.qwnote.saas.home;

import java.util.List;

import kotlin.collections.CollectionsKt;
import unnamed.ConfigSource4;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.lifecycle.Observer;
import unnamed.SetupStep;

public final class Permissions {

    // API 31 and up needs the Bluetooth runtime permissions; below that, fine location.
    @NotNull
    public static final List<String> requiredPermissions(int apiLevel) {
        return apiLevel >= 31 ?
                CollectionsKt.listOf(new String[]{
                        android.Manifest.permission.BLUETOOTH_SCAN,
                        android.Manifest.permission.BLUETOOTH_CONNECT}) :
                CollectionsKt.listOf(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @NotNull
    public static final SetupStep resolveState(
            int apiLevel,
            boolean permissionsGranted,
            boolean bluetoothEnabled,
            boolean locationEnabled) {
        // Checks run in the order runtime permissions, Bluetooth on, then location, so the first
        // unmet step wins; on API 31 and up a missing grant is reported before Bluetooth.
        if (apiLevel >= 31 && !permissionsGranted) {
            return SetupStep.REQUEST_RUNTIME_PERMISSIONS;
        } else if (!bluetoothEnabled) {
            return SetupStep.ENABLE_BLUETOOTH;
        } else {
            // Below 31 the permission is location, so a missing grant or location switched off
            // both give ENABLE_LOCATION; on 31 and up the location flag is ignored. Example: API
            // 30, granted, Bluetooth on, location off gives ENABLE_LOCATION, while API 33 with the
            // same flags gives READY.
            return apiLevel < 31 && (!permissionsGranted || !locationEnabled) ? SetupStep.ENABLE_LOCATION : SetupStep.READY;
        }
    }

    public static final class PermissionObserver implements Observer, ConfigSource4 {

        @NotNull
        private final Function1 function;

        public PermissionObserver(Function1 function) {
            Intrinsics.checkNotNullParameter(function, "function");
            this.function = function;
        }

        @Override
        public final void onChanged(Object value) {
            // Forwards each LiveData value unchanged to the wrapped function.
            function.invoke(value);
        }

        @Override
        @NotNull
        public final Function<?> getConfigSource() {
            return function;
        }

        @Override
        public final boolean equals(@Nullable Object object) {
            // Equal to any Observer that also implements ConfigSource4 with an equal function,
            // even if it is a different wrapper class such as FunctionObserver.
            if (object instanceof Observer && object instanceof ConfigSource4) {
                return Intrinsics.areEqual(function, ((ConfigSource4) object).getConfigSource());
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            // Hashes the function so that observers which are equal also hash alike.
            return function.hashCode();
        }

    }

}
