package unnamed;

/**
 * Fully qualified Kotlin names for arrays and standard collections, kept as plain strings.
 */
public final class KotlinTypeNames {
   @NonNull2
   public static final String ARRAY = "kotlin.Array";
   @NonNull2
   public static final String ARRAY_LIST = "kotlin.collections.ArrayList";
   @NonNull2
   public static final String LINKED_HASH_SET = "kotlin.collections.LinkedHashSet";
   @NonNull2
   public static final String HASH_SET = "kotlin.collections.HashSet";
   @NonNull2
   public static final String LINKED_HASH_MAP = "kotlin.collections.LinkedHashMap";
   @NonNull2
   public static final String HASH_MAP = "kotlin.collections.HashMap";
}
