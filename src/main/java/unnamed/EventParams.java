package unnamed;

import java.util.LinkedHashMap;

/** The named values of one Bluetooth SDK trace event (JbBleScanner's scan events), in the order put. */
public class EventParams extends LinkedHashMap<String, String> {
}
