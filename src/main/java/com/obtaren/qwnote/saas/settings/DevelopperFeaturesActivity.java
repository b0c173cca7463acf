/*
 * A debug-only screen with a close button and a dark-mode support switch. Like the developer
 * settings screen, it finishes right away unless DeveloperSettingsActivity's companion reports a
 * debug build. The switch starts from SwitchConfig2's stored value and passes every change to
 * DarkModeListener, which stores it and applies the theme.
 */
package com.obtaren.qwnote.saas.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.obtaren.qwnote.base.ui.QNBaseActivity;
import com.obtaren.qwnote.ui.widget.QNListSwitcherItemView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.obtaren.qwnote.app.R;
import unnamed.SwitchConfig2;
import kotlin.Unit;
import unnamed.WindowInsetsKt;

public final class DevelopperFeaturesActivity  extends QNBaseActivity {

    @NotNull
    public static final DevelopperFeaturesActivity.Companion Companion = new DevelopperFeaturesActivity.Companion((DefaultConstructorMarker)null);

    /**
     * Sets the initial state before attaching the change listener, so the initial value is not
     * sent back to onCheckedChanged. It also makes the whole row tappable.
     */
    public final void onCreate$lambda$7$setupDarkModeSwitch(QNListSwitcherItemView $item, final boolean initialChecked, final Function1<? super Boolean, Unit> onCheckedChanged) {
        $item.setChecked(initialChecked);
        $item.setOnCheckedChangeListener((button, checked) -> onCreate$lambda$7$setupDarkModeSwitch$lambda$6(onCheckedChanged, button, checked));
        $item.setOnClickListener(view -> onCreate$lambda$7$setupDarkModeSwitch$lambda$5($item, view));
    }

    /**
     * Toggles the switch only when both the row and the switch are enabled, the same rule the
     * developer switch row uses.
     */
    public static final void onCreate$lambda$7$setupDarkModeSwitch$lambda$5(QNListSwitcherItemView $item, View it) {
        Intrinsics.checkNotNullParameter($item, "$item");
        if ($item.isEnabled() && $item.getSwitcher().isEnabled()) {
            $item.setChecked($item.switcher.isChecked() ^ true);
        }
    }

    /**
     * Hands only the new checked state on; the button argument is not used.
     */
    public static final void onCreate$lambda$7$setupDarkModeSwitch$lambda$6(Function1 $onCheckedChanged, CompoundButton noName_0, boolean checked) {
        Intrinsics.checkNotNullParameter($onCheckedChanged, "$onCheckedChanged");
        Intrinsics.checkNotNullParameter(noName_0, "<anonymous parameter 0>");
        $onCheckedChanged.invoke(checked);
    }

    public static final void onCreate$lambda$9$lambda$8(DevelopperFeaturesActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same build check as DeveloperSettingsActivity keeps this screen closed in release
        // even when it is opened directly.
        if (!DeveloperSettingsActivity.Companion.isDebugBuild()) {
            this.finish();
        } else {
            WindowInsetsKt.setupComponentEdgeToEdge(this);
            this.setContentView(R.layout.activity_developper_features);
            View content = this.findViewById(R.id.minute_developper_features_content);
            Intrinsics.checkNotNullExpressionValue(content, "findViewById<View>(R.id.\u2026elopper_features_content)");
            WindowInsetsKt.applyStatusBarPadding(content);
            this.findViewById(R.id.minute_developper_features_close).setOnClickListener(view -> onCreate$lambda$9$lambda$8(this, view));
            View darkModeItem = this.findViewById(R.id.minute_developper_features_supports_dark_mode);
            Intrinsics.checkNotNullExpressionValue(darkModeItem, "findViewById(R.id.minute\u2026tures_supports_dark_mode)");
            // The shared DarkModeListener instance receives every change from this switch.
            this.onCreate$lambda$7$setupDarkModeSwitch((QNListSwitcherItemView) darkModeItem, SwitchConfig2.INSTANCE.getDarkModeSupport(), DarkModeListener.INSTANCE);
        }
    }

    public static final class Companion {
        public Companion() {}

        @NotNull
        public final Intent createIntent(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, DevelopperFeaturesActivity.class);
        }

        public Companion(DefaultConstructorMarker marker) {}
    }
}
