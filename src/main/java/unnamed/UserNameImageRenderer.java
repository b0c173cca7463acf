/*
 * Renders a user name as white text centred on a 192 by 32 black bitmap, saves it as a 16-bit
 * RGB565 BMP file named usrinfo.bmp in the app's files directory, and returns the file's path with
 * its MD5 hex digest. renderUserName drives the steps: drawName (which shortens the text through
 * ellipsize), then writeBmp, then calculateMd5 and toHex on the file read back. No state is held
 * beyond static constants and the shared INSTANCE. IO and digest failures are logged and yield
 * null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nDingerUserNameTransfer.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerUserNameTransfer.kt\ncom/obtaren/qwnote/dinger/DingerUserNameImageRenderer\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Strings.kt\nkotlin/text/StringsKt___StringsKt\n+ 4 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,373:1\n1#2:374\n1174#3,2:375\n13586#4,2:377\n*S KotlinDebug\n*F\n+ 1 DingerUserNameTransfer.kt\ncom/obtaren/qwnote/dinger/DingerUserNameImageRenderer\n*L\n134#1:375,2\n222#1:377,2\n*E\n")
public final class UserNameImageRenderer {
    @NotNull
    public static final UserNameImageRenderer INSTANCE;
    @NotNull
    public static final String TAG = "DingerUserNameImage";
    /**
     * The literal 192.0f in ellipsize is this width and must be kept in step with it.
     */
    public static final int WIDTH = 192;
    public static final int HEIGHT = 32;
    public static final float TEXT_SIZE = 24.0f;
    public static final int BITMAP_SIGNATURE_SIZE = 2;
    public static final int FILE_HEADER_SIZE = 14;
    public static final int INFO_HEADER_SIZE = 40;
    public static final int MASK_HEADER_SIZE = 12;
    /**
     * 14 + 40 + 12 = 66, the byte where pixel rows start; writeBmp writes the literal 66.
     */
    public static final int PIXEL_DATA_OFFSET = 66;
    public static final int COMPRESSION = 3;
    /**
     * 2835 pixels per metre is about 72 dpi (72 times 39.37 inches per metre).
     */
    public static final int PIXELS_PER_METER = 2835;
    /**
     * 0xF800, 0x07E0 and 0x001F select bits 11 to 15 for red, 5 to 10 for green and 0 to 4 for
     * blue; the packing in writeBmp must match these.
     */
    public static final int RED_MASK = 63488;
    public static final int GREEN_MASK = 2016;
    public static final int BLUE_MASK = 31;
    @NotNull
    public static final String FILE_NAME = "usrinfo.bmp";
    @NotNull
    public static final char[] HEX_DIGITS;

    public UserNameImageRenderer() {
        super();
    }

    public UserNameImageRenderer(final int i) {
    }

    @Nullable
    public final UserNameImage renderUserName(@NotNull final String name) {
        // Gives null when no Context is available, when writing fails or when hashing fails; the
        // bitmap is recycled on every path by the finally block.
        Intrinsics.checkNotNullParameter(name, "name");
        final Context context = AppContextHolder2.context;
        if (context == null) {
            DingerLogger.logError("DingerUserNameImage", "[render] context is null");
            return null;
        }
        final Bitmap bitmap = Bitmap.createBitmap(UserNameImageRenderer.WIDTH, UserNameImageRenderer.HEIGHT, Bitmap.Config.RGB_565);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(WIDTH, HEIGHT, Bitmap.Config.RGB_565)");
        try {
            this.drawName(bitmap, name);
            // Opening a FileOutputStream without append truncates the file, so each call replaces
            // the previous image.
            final File file = new File(context.getFilesDir(), UserNameImageRenderer.FILE_NAME);
            final FileOutputStream stream = new FileOutputStream(file);
            try {
                INSTANCE.writeBmp(bitmap, stream);
            }
            catch (final Throwable throwable) {
                // close the stream, keeping the original failure
                CloseableKt.closeFinally(stream, throwable);
                throw throwable;
            }
            // Closed before calculateMd5 reads the file back, so every written byte is on disk
            // when hashed.
            stream.close();
            final String md5 = this.calculateMd5(file);
            // calculateMd5 has already logged the reason for a null result.
            if (md5 == null) {
                return null;
            }
            final String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
            return new UserNameImage(absolutePath, md5);
        }
        catch (final IOException ex) {
            DingerLogger.logError("DingerUserNameImage", "[render] image write failed: " + ex.getMessage());
            return null;
        }
        finally {
            bitmap.recycle();
        }
    }

    public final void drawName(final Bitmap bitmap, final String s) {
        final Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setTextSize(UserNameImageRenderer.TEXT_SIZE);
        // -1 is opaque white and -16777216 (0xFF000000) below is opaque black, both as ARGB ints.
        paint.setColor(-1);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawColor(-16777216);
        final String ellipsize = this.ellipsize(s, paint);
        final float measureText = paint.measureText(ellipsize);
        final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Centres horizontally; a negative result for text wider than the bitmap cannot occur
        // because ellipsize caps the width at 192.
        final float n = (UserNameImageRenderer.WIDTH - measureText) / 2.0f;
        final float n2 = fontMetrics.bottom - fontMetrics.top;
        // The baseline is placed so the box from top to bottom sits centred vertically; top is
        // negative, e.g. top -24 and bottom 6 give height 30 and baseline (32 - 30) / 2 + 24 = 25.
        canvas.drawText(ellipsize, n, (UserNameImageRenderer.HEIGHT - n2) / 2.0f - fontMetrics.top, paint);
    }

    /**
     * Returns the text unchanged when it fits in 192 pixels; otherwise it grows a prefix one char
     * at a time and stops before the char whose width plus that of "..." would pass 192, returning
     * prefix plus "...".
     */
    public final String ellipsize(final String s, final Paint paint) {
        if (paint.measureText(s) <= 192.0f) {
            return s;
        }
        final String s2 = "...";
        final float measureText = paint.measureText(s2);
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); ++i) {
            final char char1 = s.charAt(i);
            final StringBuilder sb2 = new StringBuilder();
            sb2.append((Object)sb);
            sb2.append(char1);
            if (paint.measureText(sb2.toString()) + measureText > 192.0f) {
                final StringBuilder sb3 = new StringBuilder();
                sb3.append((Object)sb);
                sb3.append(s2);
                return sb3.toString();
            }
            sb.append(char1);
        }
        final StringBuilder sb4 = new StringBuilder();
        sb4.append((Object)sb);
        sb4.append(s2);
        return sb4.toString();
    }

    public final String calculateMd5(final File file) {
        try {
            // Reads the file in 8192-byte chunks and returns the 16-byte digest as 32 lowercase
            // hex characters.
            final MessageDigest instance = MessageDigest.getInstance("MD5");
            final FileInputStream stream = new FileInputStream(file);
            try {
                final byte[] array = new byte[8192];
                while (true) {
                    final int read = stream.read(array);
                    if (read < 0) {
                        break;
                    }
                    instance.update(array, 0, read);
                }
            }
            catch (final Throwable t) {
                CloseableKt.closeFinally(stream, t);
                throw t;
            }
            stream.close();
            final byte[] digest = instance.digest();
            Intrinsics.checkNotNullExpressionValue(digest, "digest.digest()");
            return this.toHex(digest);
        }
        catch (final IOException ex) {
            DingerLogger.logError("DingerUserNameImage", "[calculateMd5] read failed: " + ex.getMessage());
            return null;
        }
        catch (final NoSuchAlgorithmException ex2) {
            DingerLogger.logError("DingerUserNameImage", "[calculateMd5] MD5 unavailable: " + ex2.getMessage());
            return null;
        }
    }

    public final String toHex(final byte[] array) {
        final StringBuilder sb = new StringBuilder(array.length * 2);
        for (int length = array.length, i = 0; i < length; ++i) {
            // Masking with 0xFF undoes sign extension, so byte -1 becomes 255 and prints as "ff";
            // byte 10 prints as "0a".
            final int n = array[i] & 0xFF;
            final char[] hex_DIGITS = UserNameImageRenderer.HEX_DIGITS;
            sb.append(hex_DIGITS[n >>> 4]);
            sb.append(hex_DIGITS[n & 0xF]);
        }
        final String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).\u2026builderAction).toString()");
        return string;
    }

    /**
     * Writes a BMP with the 14-byte file header, the 40-byte info header and the 12-byte colour
     * masks, followed by HEIGHT rows of WIDTH 16-bit pixels, all little-endian.
     */
    public final void writeBmp(final Bitmap bitmap, final OutputStream outputStream) throws IOException {
        final ByteBuffer allocate = ByteBuffer.allocate(UserNameImageRenderer.FILE_HEADER_SIZE);
        final ByteOrder little_ENDIAN = ByteOrder.LITTLE_ENDIAN;
        final ByteBuffer order = allocate.order(little_ENDIAN);
        // The two signature bytes are the ASCII letters "BM".
        order.put((byte)66);
        order.put((byte)77);
        // Total file size: 66 header bytes plus 192 x 32 x 2 = 12288 pixel bytes, 12354 in all.
        order.putInt(UserNameImageRenderer.FILE_HEADER_SIZE + UserNameImageRenderer.INFO_HEADER_SIZE + UserNameImageRenderer.MASK_HEADER_SIZE + UserNameImageRenderer.WIDTH * UserNameImageRenderer.HEIGHT * 2);
        order.putInt(0);
        order.putInt(66);
        final byte[] array = order.array();
        final ByteBuffer order2 = ByteBuffer.allocate(UserNameImageRenderer.INFO_HEADER_SIZE).order(little_ENDIAN);
        order2.putInt(UserNameImageRenderer.INFO_HEADER_SIZE);
        order2.putInt(UserNameImageRenderer.WIDTH);
        // A negative height marks the rows as top-down, matching the loop below, which writes row
        // 0 first.
        order2.putInt(-UserNameImageRenderer.HEIGHT);
        order2.putShort((short)1);
        order2.putShort((short)16);
        // Compression 3 means bit fields: pixel bits are read through the three masks written
        // next.
        order2.putInt(3);
        order2.putInt(UserNameImageRenderer.WIDTH * UserNameImageRenderer.HEIGHT * 2);
        order2.putInt(UserNameImageRenderer.PIXELS_PER_METER);
        order2.putInt(UserNameImageRenderer.PIXELS_PER_METER);
        order2.putInt(0);
        order2.putInt(0);
        final byte[] array2 = order2.array();
        final ByteBuffer order3 = ByteBuffer.allocate(UserNameImageRenderer.MASK_HEADER_SIZE).order(little_ENDIAN);
        order3.putInt(UserNameImageRenderer.RED_MASK);
        order3.putInt(UserNameImageRenderer.GREEN_MASK);
        order3.putInt(UserNameImageRenderer.BLUE_MASK);
        final byte[] array3 = order3.array();
        outputStream.write(array);
        outputStream.write(array2);
        outputStream.write(array3);
        final int[] array4 = new int[UserNameImageRenderer.WIDTH * UserNameImageRenderer.HEIGHT];
        // getPixels yields ARGB ints regardless of the bitmap's RGB_565 storage, so each one is
        // packed back down below.
        bitmap.getPixels(array4, 0, UserNameImageRenderer.WIDTH, 0, 0, UserNameImageRenderer.WIDTH, UserNameImageRenderer.HEIGHT);
        final byte[] array5 = new byte[UserNameImageRenderer.WIDTH * 2];
        for (int i = 0; i < UserNameImageRenderer.HEIGHT; ++i) {
            int n = 0;
            for (int j = 0; j < UserNameImageRenderer.WIDTH; ++j) {
                final int n2 = array4[i * UserNameImageRenderer.WIDTH + j];
                // Keeps the top 5 bits of blue, the top 6 of green and the top 5 of red; e.g.
                // white 0xFFFFFFFF packs to 0xFFFF and opaque black to 0.
                final int n3 = ((n2 >> 3 & 0x1F) | ((n2 >> 19 & 0x1F) << 11) | ((n2 >> 10 & 0x3F) << 5)) & 0xFFFF;
                // Low byte first, as BMP is little-endian.
                array5[n++] = (byte)(n3 & 0xFF);
                array5[n++] = (byte)(n3 >> 8);
            }
            while (n < UserNameImageRenderer.WIDTH * 2) {
                array5[n] = 0;
                ++n;
            }
            outputStream.write(array5);
        }
    }

    static {
        INSTANCE = new UserNameImageRenderer(0);
        // Lowercase digits, indexed by nibble value in toHex.
        final char[] charArray = "0123456789abcdef".toCharArray();
        Intrinsics.checkNotNullExpressionValue(charArray, "this as java.lang.String).toCharArray()");
        HEX_DIGITS = charArray;
    }
}
