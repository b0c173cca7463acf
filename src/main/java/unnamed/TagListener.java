package unnamed;

public interface TagListener
{
   void onAttach();

   void onDetach();

   void onDismiss();

   void onRefresh();

   void onTagChanged(@NonNull2 final String tagId, @NonNull2 final String tagName);

   /**
    * The attach, detach and refresh defaults do nothing. validateTag only checks that tagId and
    * tagName are non-null.
    */
   public static final class TagListenerDefaults
   {
      public static void onAttachDefault(@NonNull2 final TagListener listener) {
      }

      public static void onDetachDefault(@NonNull2 final TagListener listener) {
      }

      public static void onRefreshDefault(@NonNull2 final TagListener listener) {
      }

      public static void validateTag(@NonNull2 final TagListener listener, @NonNull2 final String tagId, @NonNull2 final String tagName) {
         Checks.checkParameter(tagId, "tagId");
         Checks.checkParameter(tagName, "tagName");
      }
   }
}
