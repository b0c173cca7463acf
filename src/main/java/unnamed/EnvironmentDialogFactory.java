/*
 * Builds and shows a popup menu with one item per AppConfig.ReleaseChannel constant, in
 * declaration order. The item for currentEnvironment gets icon y4 and the rest get Q5. Each item
 * takes its title from getEnvironmentTitleRes, and its action is an EnvironmentSelectAction that
 * passes that channel to onEnvironmentSelected. show() is called before the builder is returned.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nDeveloperSettingsActivity.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DeveloperSettingsActivity.kt\ncom/obtaren/qwnote/saas/settings/DeveloperEnvironmentDialog\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,355:1\n1549#2:356\n1620#2,3:357\n*S KotlinDebug\n*F\n+ 1 DeveloperSettingsActivity.kt\ncom/obtaren/qwnote/saas/settings/DeveloperEnvironmentDialog\n*L\n329#1:356\n329#1:357,3\n*E\n")
public final class EnvironmentDialogFactory {
   @NotNull
   public static final EnvironmentDialogFactory INSTANCE = new EnvironmentDialogFactory(0);

   public EnvironmentDialogFactory() {
   }

   @NotNull
   public final PopupMenuBuilder showEnvironmentDialog(@NotNull Context context, @NotNull AppConfig.ReleaseChannel currentEnvironment,
                                   @NotNull Function1<? super AppConfig.ReleaseChannel, Unit> onEnvironmentSelected) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(currentEnvironment, "currentEnvironment");
      Intrinsics.checkNotNullParameter(onEnvironmentSelected, "onEnvironmentSelected");
      PopupMenuBuilder menuBuilder = new PopupMenuBuilder(context);
      menuBuilder.titleId = SettingsR.Ids2.sj0;
      Iterable<AppConfig.ReleaseChannel> environments = (Iterable) java.util.Arrays.asList(AppConfig.ReleaseChannel.values());
      ArrayList<PopupMenuItem> items = new ArrayList<>(IterablesKt.sizeOrDefault(environments, 10));

      for (AppConfig.ReleaseChannel env : environments) {
         // Enum constants compare by identity, so only the item for the current channel gets the
         // y4 icon.
         PopupMenuItem item = new PopupMenuItem(
                 env == currentEnvironment ? IconR.DrawableIds3.y4 : IconR.DrawableIds3.Q5,
                 INSTANCE.getEnvironmentTitleRes(env),
                 new EnvironmentSelectAction(onEnvironmentSelected, env)
         );
         items.add(item);
      }

      menuBuilder.setItems(items);
      menuBuilder.show();
      return menuBuilder;
   }

   public final int getEnvironmentTitleRes(@NotNull AppConfig.ReleaseChannel environment) {
      Intrinsics.checkNotNullParameter(environment, "environment");
      int res;
      // Only RELEASE, PRE, OVERSEAS_RELEASE and OVERSEAS_PRE have titles. Any other constant
      // reaches the default and throws NoWhenBranchMatchedException, which would also abort
      // showEnvironmentDialog, since that method maps every constant.
      switch (environment) {
         case RELEASE:
            res = SettingsR.Ids2.rj0;
            break;
         case PRE:
            res = SettingsR.Ids2.qj0;
            break;
         case OVERSEAS_RELEASE:
            res = SettingsR.Ids2.xj0;
            break;
         case OVERSEAS_PRE:
            res = SettingsR.Ids2.wj0;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      return res;
   }

   public EnvironmentDialogFactory(int marker) {
   }
}
