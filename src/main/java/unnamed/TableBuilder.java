package unnamed;

public final class TableBuilder extends com.welbelio.x3 {
    /**
     * The table has three fields in slots 0, 1 and 2, matching the count passed to startObject.
     */
    public static void startTable(com.welbelio.w3 builder) {
        builder.startObject(3);
    }
    public static void addFirstField(com.welbelio.w3 builder, int value) {
        builder.addOffset(0, value, 0);
    }
    public static int endTable(com.welbelio.w3 builder) {
        return builder.endObject();
    }
    public static void addSecondField(com.welbelio.w3 builder, int value) {
        builder.addOffset(1, value, 0);
    }
    public static void addThirdField(com.welbelio.w3 builder, int value) {
        builder.addOffset(2, value, 0);
    }

}
