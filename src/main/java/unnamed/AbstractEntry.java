/*
 * Abstract entry that offers an optional TypeInfo and a transform over a nullable value. Its text
 * form is the simple class name, '@', then an identity string.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractEntry
{
	@Nullable
	public abstract TypeInfo<?> getTypeInfo();

	@Nullable
	public abstract Object transform(@Nullable Object value);

	@NotNull
	@Override
	public String toString()
	{
		return getClass().getSimpleName() + '@' + DebugUtils.identityString(this);
	}
}
