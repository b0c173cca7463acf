package unnamed;

import com.google.common.base.Supplier;

import java.io.Serializable;

/**
 * Utilities for wrapping suppliers.
 */
public final class Wrappers
{
	/**
	 * Wraps a supplier unless it is already wrapped. Serializable suppliers are wrapped in a
	 * {@link MemoizedSupplier}, all others in a {@link NonSerializableWrapper}.
	 *
	 * @param  supplier the supplier that will be wrapped
	 * @return the wrapped supplier
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static Supplier wrapSafely(Supplier supplier)
	{
		// Already-wrapped suppliers come back as they are, so wrapping twice never nests wrappers.
		if ((supplier instanceof NonSerializableWrapper))
		{
			return supplier;
		}
		else if (supplier instanceof MemoizedSupplier)
		{
			return ((MemoizedSupplier) supplier);
		}
		else if (supplier instanceof Serializable)
		{
			return new MemoizedSupplier(supplier);
		}
		else
			{
				return new NonSerializableWrapper(supplier);
			}
	}

	/**
	 * Provides a {@link Supplier} instance that returns the given {@code value}.
	 *
	 * @param value the value to be returned
	 * @return a wrapper object
	 */
	public static Supplier wrapValue(Object value)
	{
		return new ConstantSupplier(value);
	}
}
