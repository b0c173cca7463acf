/*
 * Wraps a DATA packet whose body holds TLV fields and may end in raw payload bytes. Two of the
 * numeric fields describe a chunk: an index and a total size. A sender attaches them with
 * setChunk. A receiver reads them with getChunk, which builds a Chunk whose buffer is sized to the
 * total. It then adds each payload with append and takes getCompletedBuffer once the buffer is
 * full.
 */
package com.selrovel.protocol.android.lws.pack;

import java.nio.ByteBuffer;

import unnamed.LwpLogger;

public class DataPacket extends Packet {

    public enum ChunkField {
        CHUNK_ID(0), CHUNK_TOTALSIZE(1);
        public int code;

        ChunkField(int code) {
            this.code = code;
        }
    }

    public DataPacket(int protocolVersion) {
        super(protocolVersion, PacketType.DATA);
    }

    public DataPacket(Header header, Body body) {
        super(header, body);
    }

    public ByteBuffer getBody() {
        return body.getRawBody();
    }

    public void setBody(ByteBuffer buffer) {
        body.setRawBody(buffer);
    }

    public static class Chunk {
        public Chunk(int index, long totalSize) {
            this.index = index;
            this.totalSize = totalSize;
            // The cast cannot overflow, because getChunk returns null for totals above
            // Integer.MAX_VALUE.
            buffer = ByteBuffer.allocate((int) totalSize);
        }

        public int index;
        public long totalSize;
        public ByteBuffer buffer;

        /**
         * Returns null until totalSize bytes have been appended, then flips the buffer for
         * reading. A second call right after returns null, because the flip has reset the position
         * to 0.
         */
        public ByteBuffer getCompletedBuffer() {
            if (buffer.position() < totalSize) {
                return null;
            }
            buffer.flip();
            return buffer;
        }

        public void append(ByteBuffer body) {
            // Rejects a payload larger than the space left. With totalSize 1000 and 600 bytes
            // stored, a 500-byte payload throws, while a 400-byte one fills the buffer exactly.
            if (body.remaining() > buffer.capacity() - buffer.position()) {
                LwpLogger.logError("chunk buffer overflow");
                throw new RuntimeException("chunk buffer overflow");
            }
            buffer.put(body);
        }
    }

    public Chunk getChunk() {
        // getLong gives -1 for an absent field, so a packet without chunk fields yields null.
        long chunkId = body.getLong(ChunkField.CHUNK_ID.code);
        long totalSize = body.getLong(ChunkField.CHUNK_TOTALSIZE.code);
        if (chunkId != -1 && totalSize > 0) {
            if (totalSize > Integer.MAX_VALUE) {
                LwpLogger.logError("chunk total size out of range " + totalSize);
                return null;
            }
            return new Chunk((int) chunkId, totalSize);
        }
        return null;
    }

    public void setChunk(Chunk chunk) {
        if (chunk == null) {
            return;
        }
        // putInt and putLong drop negative values, so a negative index or size leaves that field
        // out of the body.
        body.putInt(ChunkField.CHUNK_ID.code, chunk.index);
        body.putLong(ChunkField.CHUNK_TOTALSIZE.code, chunk.totalSize);

    }
}
