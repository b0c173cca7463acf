package unnamed;

@Annotations4
@EmulatedType(emulated = true)
@Annotations3
public abstract class BaseEntity {

    public BaseEntity() {
    }

    /**
     * The argument is ignored; this behaves like the no-arg constructor.
     */
    public BaseEntity(int i) {
    }
}
