package unnamed;

import java.util.List;

/**
 * Implementers must opt in to ExperimentalEnumContracts.
 */
@SinceKotlin(
   version = "1.9"
)
@SubclassOptInRequired(
   markerClass = ExperimentalEnumContracts.class
)
public interface EnumList<E extends Enum<E>> extends List<E>, KtList {
}
