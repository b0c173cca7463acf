package unnamed;

/**
 * What a ScanSession reports its results to: the first recorder with a given serial number, every
 * recorder as it is seen, or the collected list at a fixed interval.
 */
public abstract class BluetoothScanTarget {
    private BluetoothScanTarget() {
    }

    public static final class ForSerialNumber extends BluetoothScanTarget {
        public final String serialNumber;
        public final DeviceFoundNotifier notifier;

        public ForSerialNumber(String serialNumber, DeviceFoundNotifier notifier) {
            this.serialNumber = serialNumber;
            this.notifier = notifier;
        }
    }

    public static final class ForListener extends BluetoothScanTarget {
        public final DeviceFoundNotifier notifier;

        public ForListener(DeviceFoundNotifier notifier) {
            this.notifier = notifier;
        }
    }

    public static final class ForCollection extends BluetoothScanTarget {
        public final long reportIntervalMs;
        public final DeviceListNotifier notifier;

        public ForCollection(long reportIntervalMs, DeviceListNotifier notifier) {
            this.reportIntervalMs = reportIntervalMs;
            this.notifier = notifier;
        }
    }
}
