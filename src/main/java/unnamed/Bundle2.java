/*
 * Stores a name plus a list of byte chunks as a single byte array, with equality and hashing based
 * on those bytes alone. create sorts the chunks, encodes them with serialize and keeps the decoded
 * values alongside. fromBytes keeps only the bytes, and parse decodes name and chunks on first use
 * from getName, getChunk or getChunkCount. The layout is a modified-UTF-8 name, an int count, then
 * each chunk as an int length followed by its bytes. Two instances built from the same data
 * compare equal whether or not either has been parsed yet.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import androidx.annotation.Nullable;

public final class Bundle2 {
    @Nullable
    public final byte[] data;
    @org.jetbrains.annotations.Nullable
    public String name;
    @org.jetbrains.annotations.Nullable
    public List<byte[]> chunks;

    /**
     * Every chunk is deep-copied, so later changes to the caller's arrays do not reach this
     * instance. Because name is set here, parse does nothing for instances built this way.
     */
    public Bundle2(@Nullable byte[] bArr, @Nullable String name, @Nullable List<byte[]> chunks) {
        this.data = bArr;
        this.name = name;
        this.chunks = new ArrayList<>(chunks.size());
        for (byte[] chunk : chunks) {
            this.chunks.add(Arrays.copyOf(chunk, chunk.length));
        }
    }

    public static int compare(byte[] first, byte[] second) {
        return compareArrays(first, second);
    }

    // Compares byte by byte (signed), then by length; null sorts first.
    public static int compareArrays(byte[] first, byte[] second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        for (int i = 0; i < Math.min(first.length, second.length); i++) {
            byte left = first[i];
            byte right = second[i];
            if (left != right) {
                return left - right;
            }
        }
        if (first.length != second.length) {
            return first.length - second.length;
        }
        return 0;
    }

    @Nullable
    public static Bundle2 create(String name, List<byte[]> chunks) throws IOException {
        return new Bundle2(serialize(name, chunks), name, chunks);
    }

    @Nullable
    public static byte[] serialize(@Nullable String name, @Nullable List<byte[]> chunks) throws IOException {
        // The caller's list is sorted in place before writing, so the encoding does not depend on
        // the order in which chunks were supplied.
        Collections.sort(chunks, new ByteArrayComparator());
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        dataOutputStream.writeUTF(name);
        dataOutputStream.writeInt(chunks.size());
        for (byte[] bArr : chunks) {
            dataOutputStream.writeInt(bArr.length);
            dataOutputStream.write(bArr);
        }
        dataOutputStream.flush();
        // Example: name "a" with one chunk {7} gives 2+1 bytes for the name, 4 for the count, then
        // 4 for the length and 1 for the chunk, 12 bytes in all.
        return byteArrayOutputStream.toByteArray();
    }

    @Nullable
    public static Bundle2 fromBytes(@Nullable byte[] bArr) {
        return new Bundle2(bArr);
    }

    /**
     * Leaves name and chunks null, so the first accessor call triggers parse.
     */
    public Bundle2(@Nullable byte[] bArr) {
        this.data = bArr;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && Bundle2.class == obj.getClass() && Arrays.equals(this.data, ((Bundle2) obj).data);
    }

    @Nullable
    public byte[] getChunk(int i) throws IOException {
        parse();
        if (this.chunks != null) {
            return Arrays.copyOf(this.chunks.get(i), this.chunks.get(i).length);
        }
        throw new IllegalStateException();
    }

    public int getChunkCount() throws IOException {
        parse();
        if (this.chunks != null) {
            return this.chunks.size();
        }
        throw new IllegalStateException();
    }

    @Nullable
    public byte[] getData() {
        byte[] bArr = this.data;
        return Arrays.copyOf(bArr, bArr.length);
    }

    @Nullable
    public String getName() throws IOException {
        parse();
        String name = this.name;
        if (name != null) {
            return name;
        }
        throw new IllegalStateException();
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.data);
    }

    /**
     * name doubles as the "already parsed" flag and is assigned last, so a decode that throws
     * leaves the instance unparsed and the next call tries again.
     */
    public final void parse() throws IOException {
        if (this.name == null) {
            DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(this.data));
            String readUTF = dataInputStream.readUTF();
            int readInt = dataInputStream.readInt();
            List<byte[]> arrayList = new ArrayList<>(readInt);
            for (int i = 0; i < readInt; i++) {
                int readInt2 = dataInputStream.readInt();
                byte[] bArr = new byte[readInt2];
                // A single read may return fewer bytes than requested. A short read is treated as
                // corrupt input and raises an exception.
                if (dataInputStream.read(bArr) == readInt2) {
                    arrayList.add(bArr);
                } else {
                    throw new IllegalStateException("Could not read fingerprint");
                }
            }
            this.chunks = arrayList;
            this.name = readUTF;
        }
    }
}
