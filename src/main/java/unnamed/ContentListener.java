package unnamed;

/**
 * Callbacks for content and memo changes; every argument is non-null.
 */
public interface ContentListener {
   void onContentChanged(@NonNull2 String first, @NonNull2 String second);

   void onUpdate(@NonNull2 AudioMemo memo);
}
