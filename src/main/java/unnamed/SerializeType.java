package unnamed;

/**
 * How a Holmes subscription serializes its records (startSpecialDetecting); value is the number
 * the native tracer takes.
 */
public enum SerializeType {
    HolmesSerializeBinary(0),
    HolmesSerializeJson(1);

    public final int value;

    SerializeType(int value) {
        this.value = value;
    }
}
