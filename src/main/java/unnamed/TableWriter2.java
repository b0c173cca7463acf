package unnamed;

import com.welbelio.w3;
import com.welbelio.x3;

public final class TableWriter2 extends x3 {
    public static int endTable(w3 builder) {
        int o = builder.endObject();
        return o;
    }

    public static void addSecondByte(w3 builder, byte secondByte) {
        builder.addByte(1, secondByte, 0);
    }

    public static void addThirdByte(w3 builder, byte thirdByte) {
        builder.addByte(2, thirdByte, 0);
    }

    public static void addFirstByte(w3 builder, byte firstByte) {
        builder.addByte(0, firstByte, 0);
    }

    public static void addShortSlot(w3 builder, short shortSlot) {
        builder.addShort(3, shortSlot, 0);
    }

    public static void addFifthByte(w3 builder, byte fifthByte) {
        builder.addByte(4, fifthByte, 0);
    }

    public static int createTable(w3 builder, byte firstByte, byte secondByte, byte thirdByte, short shortSlot, byte fifthByte) {
        builder.startObject(6);
        TableWriter2.addShortSlot(builder, shortSlot);
        TableWriter2.addFifthByte(builder, fifthByte);
        TableWriter2.addThirdByte(builder, thirdByte);
        TableWriter2.addSecondByte(builder, secondByte);
        TableWriter2.addFirstByte(builder, firstByte);
        return TableWriter2.endTable(builder);
    }
}
