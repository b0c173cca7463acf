/*
 * Hosts the audio memo list screen: onCreate builds a full-size FrameLayout in code, makes the
 * window edge-to-edge, gives the container a background colour from a resource and puts an
 * AudioMemoListFragment into it. The companion's createIntent builds the Intent that starts this
 * screen.
 */
package com.obtaren.qwnote.saas.audiomemo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.obtaren.qwnote.base.ui.QNBaseActivity;

import unnamed.AudioMemoListFragment;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.ResourceIds13;
import unnamed.WindowInsetsKt;

public final class AudioMemoListActivity extends QNBaseActivity {
    /**
     * Fixed container id; the fragment transaction targets it, and the fragment manager needs the
     * same id to reattach fragments after recreation.
     */
    public static final int CONTAINER_ID = 1828782084;
    @NotNull
    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowInsetsKt.setupComponentEdgeToEdge(this);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        container.setBackgroundColor(ContextCompat.getColor(container.getContext(), ResourceIds13.IdValues.resId2131035010));
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(container);
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the existing one, and replacing it again would discard that fragment and its state.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(CONTAINER_ID, new AudioMemoListFragment(), (String) null);
            transaction.commit();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final Intent createIntent(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, AudioMemoListActivity.class);
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
