/*
 * Stateless holder whose shared INSTANCE comes from the constructor that ignores its int.
 */
package unnamed;

public final class EmptyHolder2
{
    public static final EmptyHolder2 INSTANCE = new EmptyHolder2(0);

    public EmptyHolder2()
    {
    }

    public EmptyHolder2(int i)
    {
    }
}
