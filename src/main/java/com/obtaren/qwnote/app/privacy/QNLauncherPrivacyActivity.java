/*
 * Shows the launch privacy screen: it makes the window edge-to-edge, and sets the status and
 * navigation bar icon style from a boolean resource, so the value can differ per configuration. It
 * sets the layout and puts a PrivacyFragment in its container only on a fresh start. After a
 * recreation, the fragment manager restores the fragment itself.
 */
package com.obtaren.qwnote.app.privacy;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.obtaren.qwnote.app.ResourceIds;
import com.obtaren.qwnote.base.ui.QNBaseActivity;

import org.jetbrains.annotations.Nullable;
import unnamed.PrivacyFragment;
import androidx.core.view.WindowInsetsControllerCompat;
import unnamed.WindowInsetsKt;

public final class QNLauncherPrivacyActivity extends QNBaseActivity {
   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      WindowInsetsKt.setupComponentEdgeToEdge(this);
      boolean lightSystemBars = this.getResources().getBoolean(ResourceIds.LayoutIds.lightSystemBars);
      WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(this.getWindow(), this.getWindow().getDecorView());
      windowInsetsController.setAppearanceLightStatusBars(lightSystemBars);
      windowInsetsController.setAppearanceLightNavigationBars(lightSystemBars);
      this.setContentView(ResourceIds.MenuIds.activityLauncherPrivacy);
      if (savedInstanceState == null) {
         FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
         // Allows the fragment manager to reorder and optimize the operations within this
         // transaction.
         transaction.setReorderingAllowed(true);
         // No tag is given, so this fragment can't be looked up by tag later.
         transaction.replace(ResourceIds.DrawableIds2.privacyContainer, new PrivacyFragment(), null);
         transaction.commit();
      }

   }
}
