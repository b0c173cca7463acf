/*
 * Carries one product's backend description as immutable fields, each set once by the constructor;
 * the Nullable fields may be absent, the NotNull strings must always be given.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A recorder product as the backend describes it. The device id the connect screen shows is the
 * product's dn, its name the product name.
 */
public final class ProductConfig {
    /**
     * The boxed Integer and Boolean fields can hold null when the backend gives no value, unlike
     * int or boolean, which would read as 0 or false.
     */
    @Nullable
    public final Integer devServId;
    @NotNull
    public final String pk;
    @Nullable
    public final Boolean oneDevice;
    @Nullable
    public final Integer ability;
    @NotNull
    public final String bindType;
    @NotNull
    public final String connectType;
    @NotNull
    public final String deviceId;
    @NotNull
    public final String imageUrl;
    @NotNull
    public final String deviceType;
    @NotNull
    public final String name;
    @NotNull
    public final String ext;
    @Nullable
    public final Integer bindTargetType;
    @NotNull
    public final String productAvator;
    @NotNull
    public final String productExtProps;

    /**
     * Fourteen arguments in a fixed order; the seventh, dn, and the tenth, productName, land in
     * fields with other names, and since many neighbours are Strings, a swapped pair compiles
     * without complaint.
     */
    public ProductConfig(@Nullable Integer devServId, @NotNull String pk, @Nullable Boolean oneDevice, @Nullable Integer ability,
            @NotNull String bindType, @NotNull String connectType, @NotNull String dn, @NotNull String imageUrl,
            @NotNull String deviceType, @NotNull String productName, @NotNull String ext, @Nullable Integer bindTargetType,
            @NotNull String productAvator, @NotNull String productExtProps) {
        this.devServId = devServId;
        this.pk = pk;
        this.oneDevice = oneDevice;
        this.ability = ability;
        this.bindType = bindType;
        this.connectType = connectType;
        this.deviceId = dn;
        this.imageUrl = imageUrl;
        this.deviceType = deviceType;
        this.name = productName;
        this.ext = ext;
        this.bindTargetType = bindTargetType;
        this.productAvator = productAvator;
        this.productExtProps = productExtProps;
    }
}
