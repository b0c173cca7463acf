/*
 * Holds the fully qualified names of Kotlin's Array type and its ArrayList, HashSet,
 * LinkedHashSet, HashMap and LinkedHashMap collection types as string constants.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class KotlinTypeNames {
   @NotNull
   public static final String ARRAY = "kotlin.Array";
   @NotNull
   public static final String ARRAY_LIST = "kotlin.collections.ArrayList";
   @NotNull
   public static final String LINKED_HASH_SET = "kotlin.collections.LinkedHashSet";
   @NotNull
   public static final String HASH_SET = "kotlin.collections.HashSet";
   @NotNull
   public static final String LINKED_HASH_MAP = "kotlin.collections.LinkedHashMap";
   @NotNull
   public static final String HASH_MAP = "kotlin.collections.HashMap";
}
