/*
 * Keeps one process-wide registry of the local media addresses and of the observers that want
 * them. Both lists are copy-on-write, so one thread can add or remove an observer while another
 * thread iterates.
 */
package owt.base.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The local addresses (ip and port) that the media connections send from, for the observers that
 * prioritise that traffic (HuaweiModemKitComponent). reset forgets them.
 */
public final class FiveTupleManager {
    public interface LocalAddressObserver {
        void onLocalAddress(List<Address> availableAddresses);
    }

    public static final class Address {
        private final String ip;
        private final int port;

        public Address(String ip, int port) {
            this.ip = ip;
            this.port = port;
        }

        public String getIp() {
            return ip;
        }

        public int getPort() {
            return port;
        }

        @Override
        public String toString() {
            return ip + ":" + port;
        }
    }

    private static final FiveTupleManager INSTANCE = new FiveTupleManager();

    private final List<LocalAddressObserver> observers = new CopyOnWriteArrayList<>();
    private final List<Address> localAddresses = new CopyOnWriteArrayList<>();

    public static FiveTupleManager getInstance() {
        return INSTANCE;
    }

    public List<Address> getLocalAddressList() {
        // Returns a snapshot copy, so callers can change the list without touching the registry,
        // and they do not see later updates.
        return new ArrayList<>(localAddresses);
    }

    public void addObserver(LocalAddressObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(LocalAddressObserver observer) {
        observers.remove(observer);
    }

    /**
     * Clears only the addresses; registered observers stay until removeObserver.
     */
    public void reset() {
        localAddresses.clear();
    }
}
