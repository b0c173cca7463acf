/*
 * Builds a two-way mapping between a ValuedEnum's constants and their JSON strings once, when the
 * adapter is constructed, by reflecting over the constants of the descriptor's class. fromJson
 * accepts several spellings per constant, while toJson emits exactly one.
 */
package unnamed

class EnumJsonAdapter2<E : ValuedEnum>
    @Throws(NoSuchFieldException::class) constructor(adapter: DescriptorAdapter<E>) :
    TypeAdapter<E> {
    /**
     * Keys are each constant's name, its value's toString() and any non-empty EnumName, so for
     * constant FOO with value 3 and EnumName "foo", the keys "FOO", "3" and "foo" all map to FOO;
     * when two constants share a key, the one declared later wins.
     */
    private val nameToValue: MutableMap<String, E> = LinkedHashMap()
    /**
     * Starts as the constant name and is replaced by a non-empty EnumName, so FOO above is written
     * as "foo".
     */
    private val v2k: MutableMap<E, String> = LinkedHashMap()

    init {
        val clz: Class<E> =
            adapter.descriptor!!.java as Class<E>
        for (v in clz.enumConstants) {
            val name = (v as Enum<*>).name
            nameToValue[name] = v
            nameToValue[v.value.toString()] = v
            v2k[v] = name

            // Check for an annotation.
            val field =
                clz.getDeclaredField(name)
            val annotation =
                field.getAnnotation(
                    EnumName::class.java
                )
            if (annotation != null && annotation.declaredName.isNotEmpty()
            ) {
                nameToValue[annotation.declaredName] = v
                v2k[v] = annotation.declaredName
            }
        }
    }

    override fun fromJson(value: String): E? {
        // Returns null for any string that is not one of the registered keys.
        return nameToValue[value]
    }

    override fun toJson(value: E): String {
        // The loop in init stores an entry for every constant, so this lookup finds a value for
        // any constant of the descriptor's class.
        return v2k[value]!!
    }
}
