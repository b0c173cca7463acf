package unnamed;

/**
 * b and e return the same layout id; a, c and d share one resource id.
 */
public class ResourceIdProvider2 implements am3 {
    @Override // unnamed.am3
    public int b() {
        return ResourceIds3.LayoutIds.x;
    }

    @Override // unnamed.am3
    public int d() {
        return ResourceIds3.ResourceIds.N3;
    }

    @Override // unnamed.am3
    public int e() {
        return ResourceIds3.LayoutIds.x;
    }

    @Override // unnamed.am3
    public int a() {
        return ResourceIds3.ResourceIds.N3;
    }

    @Override // unnamed.am3
    public int c() {
        return ResourceIds3.ResourceIds.N3;
    }
}
