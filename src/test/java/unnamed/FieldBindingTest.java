package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField.Label;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/** FieldBinding's identity-omission rule and adapter choice, and ProtoInternalKt's checks, on the Wire 4 runtime. */
public class FieldBindingTest {

    private static FieldBinding<Object, Object> binding(Label label, boolean map) {
        return new FieldBinding<Object, Object>() {
            @Override public int getTag() { return 1; }
            @Override public String getName() { return "count"; }
            @Override public String getTypeName() { return "int"; }
            @Override public String getFieldName() { return "count"; }
            @Override public boolean isRequired() { return label == Label.REQUIRED; }
            @Override public boolean isOptional() { return label == Label.OPTIONAL; }
            @Override public boolean isOneOf() { return map; }
            @Override public ProtoAdapter<?> getKeyAdapter() { return ProtoAdapter.STRING; }
            @Override public ProtoAdapter<?> getElementAdapter() { return ProtoAdapter.INT32; }
            @Override public Label getIdentityMode() { return label; }
            @Override public Object getValue(Object message) { return null; }
            @Override public Object getBuilderValue(Object builder) { return null; }
            @Override public void setBuilderValue(Object builder, Object value) { }
            @Override public void setNullableBuilderValue(Object builder, Object value) { }
        };
    }

    @Test
    public void identityIsOmittedUnderOmitIdentityAndForProto3RepeatedOnly() {
        FieldBinding<Object, Object> omit = binding(Label.OMIT_IDENTITY, false);
        assertTrue(omit.shouldOmitIdentity(Syntax.PROTO_2));
        assertTrue(omit.isDefault(Syntax.PROTO_2, 0));
        assertFalse(omit.isDefault(Syntax.PROTO_2, 5));

        FieldBinding<Object, Object> optional = binding(Label.OPTIONAL, false);
        assertFalse(optional.shouldOmitIdentity(Syntax.PROTO_3));
        assertFalse(optional.isDefault(Syntax.PROTO_3, 0));
        assertTrue(optional.isDefault(Syntax.PROTO_3, null));

        FieldBinding<Object, Object> repeated = binding(Label.REPEATED, false);
        assertTrue(repeated.shouldOmitIdentity(Syntax.PROTO_3));
        assertFalse(repeated.shouldOmitIdentity(Syntax.PROTO_2));
    }

    @Test
    public void mapFieldsEncodeThroughAMapAdapter() throws Exception {
        FieldBinding<Object, Object> map = binding(Label.REPEATED, true);
        assertTrue(map.shouldOmitIdentity(Syntax.PROTO_3));
        Map<String, Integer> value = new LinkedHashMap<>();
        value.put("a", 1);
        ProtoAdapter<Object> adapter = map.getAdapter();
        // one entry under tag 1: tag, length 5, then key "a" (3 bytes) and value 1 (2 bytes)
        assertEquals(7, adapter.encodedSizeWithTag(1, value));
        assertTrue(adapter == map.getAdapter());

        ProtoAdapter<Object> single = binding(Label.OPTIONAL, false).getAdapter();
        assertArrayEquals(ProtoAdapter.INT32.encode(7), single.encode(7));
    }

    @Test
    public void internalHelpersCountAndRejectNulls() {
        assertEquals(2, ProtoInternalKt.compareThree("a", null, 3));
        assertEquals(3, ProtoInternalKt.compareMany(1, null, 2, null, 3, null));
        try {
            ProtoInternalKt.unreachable(null, "id", 5, "size");
            throw new AssertionError("no exception");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("id"));
            assertFalse(expected.getMessage().contains("size"));
        }
        try {
            ProtoInternalKt.clearList(Collections.singletonList(null));
            throw new AssertionError("no exception");
        } catch (NullPointerException expected) {
            // a null element is refused
        }
    }
}
