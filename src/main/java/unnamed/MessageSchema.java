/*
 * Schema for a message type that hands field work to a FieldAccessor and extension lookups to an
 * ExtensionAccess, using a default instance as the prototype. Equality and hashing compare the
 * field objects that the accessor returns, and merging is passed to FieldUtils.mergeFields.
 */
package unnamed;

import com.google.flatbuffers.reflection.Schema;

import java.io.IOException;

public final class MessageSchema implements Schema {
    public final FieldAccessor fieldAccessor;
    public final ExtensionAccess extensionAccess;
    public final ProtoMessage defaultInstance;

    public MessageSchema(FieldAccessor fieldAccessor, ExtensionAccess extensionAccess, ProtoMessage defaultInstance) {
        this.fieldAccessor = fieldAccessor;
        this.extensionAccess = extensionAccess;
        this.defaultInstance = defaultInstance;
    }

    public static MessageSchema create(FieldAccessor fieldAccessor, ExtensionAccess extensionAccess, ProtoMessage defaultInstance) {
        return new MessageSchema(fieldAccessor, extensionAccess, defaultInstance);
    }

    @Override
    public final Object newInstance() {
        ProtoMessage message = this.defaultInstance;
        if (message instanceof LiteMessage) {
            return ((LiteMessage) message).createInstance();
        }
        return ((LiteMessageBuilder) ((LiteMessage) message).dispatch(5, null, null)).buildPartial();
    }

    @Override
    public final boolean isEqual(Object obj, Object other) {
        // Two messages are equal when the accessor's field objects for them are equal; extensions
        // are not compared here.
        if (!this.fieldAccessor.getFields(obj).equals(this.fieldAccessor.getFields(other))) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCodeOf(Object obj) {
        return this.fieldAccessor.getFields(obj).hashCode();
    }

    @Override
    public final void writeTo(Object obj) {
        this.fieldAccessor.prepare(obj);
        this.extensionAccess.writableExtensionsOf(obj);
        throw null;
    }

    @Override
    public final void merge(Object target, Object source) {
        // Merge copies source fields into target through the same accessor that equality uses.
        FieldUtils.mergeFields(this.fieldAccessor, target, source);
    }

    @Override
    public final boolean isInitialized(Object obj) {
        this.extensionAccess.extensionsOf(obj);
        throw null;
    }

    @Override
    public final void parseFrom(Object obj, byte[] bytes, int offset, int limit, ExtensionRegistry registry) throws IOException {
        LiteMessage message = (LiteMessage) obj;
        // The shared default unknown-fields object is swapped for a fresh one before parsing, so
        // data parsed into this message never lands in the instance that other messages share.
        if (message.unknownFields == UnknownFields.DEFAULT_INSTANCE) {
            message.unknownFields = UnknownFields.newInstance();
        }
        ExtendableLiteMessage extendable = (ExtendableLiteMessage) obj;
        throw null;
    }
}
