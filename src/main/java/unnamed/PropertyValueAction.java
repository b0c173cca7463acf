package unnamed;

/**
 * Sets a fixed float on the given property of each host it is applied to.
 */
public final class PropertyValueAction implements Consumer2.Callback3 {
    public final PropertyHost.Property property;
    public final float value;

    public PropertyValueAction(PropertyHost.Property property, float f) {
        this.property = property;
        this.value = f;
    }

    @Override
    public final void apply(Object obj) {
        PropertyHost.Property property = this.property;
        float f = this.value;
        ((PropertyHost) obj).setProperty(property, f);
    }
}
