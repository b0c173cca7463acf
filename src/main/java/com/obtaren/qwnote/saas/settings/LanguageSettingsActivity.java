/*
 * Shows the language settings screen by placing a LanguageSettingsFragment into this activity's
 * container, and closes the screen when closeLanguageSettings is called. Callers start it with the
 * Intent from Companion.createIntent.
 */
package com.obtaren.qwnote.saas.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.obtaren.qwnote.base.ui.QNBaseActivity;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LanguageSettingsFragment;
import unnamed.MinutesLanguageHost;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;
import unnamed.ResourceIds13;
import unnamed.WindowInsetsKt;

public final class LanguageSettingsActivity extends QNBaseActivity implements MinutesLanguageHost {
    @NonNull
    public static final String LANGUAGE_FRAGMENT_TAG = "minutes_settings_language";

    @NonNull
    public static final Companion Companion = new Companion();

    @Override
    public void closeLanguageSettings() {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        WindowInsetsKt.setupComponentEdgeToEdge(this);
        setContentView(ResourceIds13.ResourceIdsC.activityLanguageSettings);
        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // one already added, and adding it again would stack a second copy.
        if (bundle == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(ResourceIds13.DrawableIds2.languageSettingsContainer, new LanguageSettingsFragment(), LANGUAGE_FRAGMENT_TAG);
            transaction.commit();
        }
    }

    public static final class Companion {
        @NonNull
        public final Intent createIntent(@NonNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, LanguageSettingsActivity.class);
        }
    }
}
