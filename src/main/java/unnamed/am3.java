package unnamed;

/**
 * Five resource ids (ResourceIdProvider2): a sub tab's look (TabStyle) under short names: b and e
 * its background drawables, a, c and d its title, pressed subtitle and subtitle colors.
 */
public interface am3 extends TabStyle {
    int a();

    int b();

    int c();

    int d();

    int e();

    @Override
    default int getBackground() {
        return b();
    }

    @Override
    default int getItemStyle() {
        return e();
    }

    @Override
    default int getTitleColor() {
        return a();
    }

    @Override
    default int getPressedSubtitleColor() {
        return c();
    }

    @Override
    default int getSubtitleColor() {
        return d();
    }
}
