package unnamed;

/** Five resource ids (ResourceIdProvider2): b and e are layouts, a, c and d other resources. */
public interface am3 {
    int a();

    int b();

    int c();

    int d();

    int e();
}
