package unnamed;

/**
 * Empty marker interface that declares no methods for implementers.
 */
@mha(mha.a.LIBRARY)
public interface ContractMarker {

}
