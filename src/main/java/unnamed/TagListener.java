/*
 * Callback interface for tag screen events and tag selection, with a nested holder of static
 * default bodies. The defaults for attach, detach and refresh do nothing, and validateTag only
 * passes tagId and tagName to Checks.checkParameter; onDismiss and the three show methods have no
 * default.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TagListener
{
   void onAttach();

   void onDetach();

   void onDismiss();

   void onRefresh();

   void onTagChanged(@NotNull final String tagId, @NotNull final String tagName);
   void showAllRecordings();
   void showVoiceMemos();
   void showFavorites();

   public static final class TagListenerDefaults
   {
      public static void onAttachDefault(@NotNull final TagListener listener) {
      }

      public static void onDetachDefault(@NotNull final TagListener listener) {
      }

      public static void onRefreshDefault(@NotNull final TagListener listener) {
      }

      public static void validateTag(@NotNull final TagListener listener, @NotNull final String tagId, @NotNull final String tagName) {
         Checks.checkParameter(tagId, "tagId");
         Checks.checkParameter(tagName, "tagName");
      }
   }
}
