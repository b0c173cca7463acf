package unnamed;

import com.google.common.base.Supplier;

import java.io.Serializable;
import java.util.Arrays;

import javax.annotation.CheckForNull;

/**
 * 始终返回同一实例的供应商。
 */
public final class ConstantSupplier<T> implements Serializable, Supplier<T>
{
    public final T instance;

    public ConstantSupplier( T instance )
    {
        this.instance = instance;
    }

    /**
     * 比较两个供应商是否等值。
     *
     * @param obj 实例对象。
     *
     * @return 相等时，返回 {@code true}；否则，{@code false}。
     */
    @Override
    public final boolean equals( @CheckForNull final Object obj )
    {
        if ( obj instanceof ConstantSupplier )
        {
            final ConstantSupplier<?> that = (ConstantSupplier<?>) obj;

            // The reference check covers two null instances. A null instance compared with a
            // non-null one gives false.
            return this.instance == that.instance || ( this.instance != null && this.instance.equals( that.instance ) );
        }

        return false;
    }

    /**
     * 返回此供应商的哈希码。
     *
     * @return 哈希码。
     */
    @Override
    public final int hashCode()
    {
        // For one element this gives 31 plus the instance's hash, or 31 for null, so equal
        // instances give equal hashes.
        return java.util.Arrays.hashCode( new Object[] {this.instance} );
    }

    /**
     * 返回此供应商拥有的实例。
     *
     * @return 构造时传入的实例。
     */
    @Override
    public final T get()
    {
        return instance;
    }

    /**
     * 返回此实例的信息。
     *
     * @return 包含实例对象的信息。
     */
    @Override
    public final String toString()
    {
        // Gives "null" for the instance when the instance is null.
        return StringConcat.concat( "Suppliers.ofInstance(", String.valueOf( this.instance ), ")" );
    }
}
