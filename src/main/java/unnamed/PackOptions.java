package unnamed;

/** MessagePack writing options: with useDateType a Date is written as a date value, else as its milliseconds. */
public final class PackOptions {
    public static volatile boolean useDateType = false;

    private PackOptions() {
    }
}
