/*
 * Value object for a device message: a NOTIFY or EVENT type, integer command and event codes, an
 * optional JSON body and an optional raw string, all held in final fields. equals and hashCode
 * cover all five fields. copy builds a new message, and copy$default uses a bit mask to choose
 * which fields come from an existing message. Several getters are aliases for the same field:
 * getCmd and getCommand, getEvent and getEventCode, getRaw and getRawData, getType and
 * getTypeValue, and getBody and getBodyRef.
 */
package unnamed;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IotMessage {

    @NotNull
    public final Type2 type;
    public final int cmd;
    public final int event;
    public final @Nullable JSONObject body;
    public final @Nullable String raw;

    /**
     * type must be non-null, or checkNotNullParameter throws. body and raw may be null.
     */
    public IotMessage(@NotNull Type2 type, int cmd, int event, @Nullable JSONObject body, @Nullable String raw) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.cmd = cmd;
        this.event = event;
        this.body = body;
        this.raw = raw;
    }

    /**
     * Each set bit in mask takes that field from iotMessage instead of from the argument: 1 type,
     * 2 cmd, 4 event, 8 body, 16 raw. With mask 29 (1+4+8+16), only cmd comes from the argument,
     * so copy$default(m, null, 7, 0, null, null, 29, null) gives m with cmd set to 7.
     */
    public static IotMessage copy$default(IotMessage iotMessage, Type2 type2, int cmd, int event, JSONObject body, String raw, int mask, Object unused) {
        if ((mask & 1) != 0) {
            type2 = iotMessage.type;
        }
        if ((mask & 2) != 0) {
            cmd = iotMessage.cmd;
        }
        int cmdValue = cmd;
        if ((mask & 4) != 0) {
            event = iotMessage.event;
        }
        int eventValue = event;
        if ((mask & 8) != 0) {
            body = iotMessage.body;
        }
        JSONObject bodyValue = body;
        if ((mask & 16) != 0) {
            raw = iotMessage.raw;
        }
        return iotMessage.copy(type2, cmdValue, eventValue, bodyValue, raw);
    }

    @NotNull
    public final Type2 getType() {
        return this.type;
    }

    public final int getCmd() {
        return this.cmd;
    }

    public final int getEvent() {
        return this.event;
    }

    public final @Nullable JSONObject getBody() {
        return this.body;
    }

    public final @Nullable String getRaw() {
        return this.raw;
    }

    public final @NotNull IotMessage copy(@NotNull Type2 type, int cmd, int event, @Nullable JSONObject body, @Nullable String raw) {
        Intrinsics.checkNotNullParameter(type, "type");
        return new IotMessage(type, cmd, event, body, raw);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IotMessage)) {
            return false;
        }
        IotMessage iotMessage = (IotMessage) obj;
        // type is compared by identity, which is enough for enum constants. body and raw use
        // null-safe equality, so two nulls count as equal.
        return this.type == iotMessage.type && this.cmd == iotMessage.cmd && this.event == iotMessage.event && Intrinsics.areEqual(this.body, iotMessage.body) && Intrinsics.areEqual(this.raw, iotMessage.raw);
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31, and a null body or raw adds 0. For example, type
        // hash h, cmd 1 and event 2 give ((h*31+1)*31+2)*31 before body is added. Int overflow
        // wraps without error.
        int cmdTemp = ((((this.type.hashCode() * 31) + this.cmd) * 31) + this.event) * 31;
        JSONObject jSONObject = this.body;
        int cmdTemp2 = (cmdTemp + (jSONObject == null ? 0 : jSONObject.hashCode())) * 31;
        String raw = this.raw;
        return cmdTemp2 + (raw != null ? raw.hashCode() : 0);
    }

    /**
     * Alias of getCmd that reads the same field.
     */
    public final int getCommand() {
        return this.cmd;
    }

    public final int getEventCode() {
        return this.event;
    }

    public final @Nullable String getRawData() {
        return this.raw;
    }

    public final @NotNull Type2 getTypeValue() {
        return this.type;
    }

    @Override
    public @NotNull String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("IotMessage(type=");
        sb.append(this.type);
        sb.append(", cmd=");
        sb.append(this.cmd);
        sb.append(", event=");
        sb.append(this.event);
        sb.append(", body=");
        sb.append(this.body);
        sb.append(", raw=");
        return StringBuilders.finish(sb, this.raw, ')');
    }

    public final @Nullable JSONObject getBodyRef() {
        return this.body;
    }

    /**
     * The two message kinds. equals compares them by identity.
     */
    public enum Type2 {
        NOTIFY,
        EVENT
    }
}
