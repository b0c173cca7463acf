package unnamed;

public abstract class AbstractEntry
{
	@Nullable3
	public abstract TypeInfo<?> getTypeInfo();

	@Nullable3
	public abstract Object transform(@Nullable3 Object value);

	@NonNull2
	@Override
	public String toString()
	{
		// Prints identity rather than contents, so equal entries print differently.
		return getClass().getSimpleName() + '@' + DebugUtils.identityString(this);
	}
}
