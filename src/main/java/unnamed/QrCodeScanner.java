/*
 * Decodes QR codes from luminance frames or ARGB pixel arrays through a MultiFormatReader, whose
 * hints are set once to QR only, harder searching and UTF-8 text. decode tries a centered square
 * 70% of the shorter side first and falls back to the full frame. Every attempt goes through
 * decodeBitmap, which binarizes with ZXing's HybridBinarizer and resets the reader afterwards. Bad
 * sizes, a buffer that is too short, or a frame with no code all yield null.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;

import com.google.zxing.NotFoundException;

import java.util.List;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nQNScanDecoder.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QNScanDecoder.kt\ncom/example/noteapp/webview/scan/QNScanDecoder\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,183:1\n1#2:184\n*E\n")
public final class QrCodeScanner implements FrameDecoder {
    @Deprecated
    public static final int DECODER_VERSION = 1;
    @Deprecated
    @NotNull
    public static final String CHARSET = "UTF-8";
    @NotNull
    public final MultiFormatReader reader;
    @NotNull
    public static final Companion Companion = new Companion(null);

    public QrCodeScanner() {
        MultiFormatReader formatReader = new MultiFormatReader();
        // The three hints become one map passed to setHints, so every later decode uses them.
        kotlin.Pair[] hints = new kotlin.Pair[3];
        DecodeHintType hint = DecodeHintType.POSSIBLE_FORMATS;
        List formats = kotlin.collections.CollectionsKt.listOf(BarcodeFormat.QR_CODE);
        hints[0] = new kotlin.Pair(hint, formats);
        hint = DecodeHintType.TRY_HARDER;
        hints[1] = new kotlin.Pair(hint, true);
        hint = DecodeHintType.CHARACTER_SET;
        hints[2] = new kotlin.Pair(hint, "UTF-8");
        formatReader.setHints(MapsKt.mapOf(hints));
        this.reader = formatReader;
    }

    @Override
    @Nullable
    public String decode(@NotNull byte[] luminance, int width, int height, int rotationDegrees) {
        Intrinsics.checkNotNullParameter(luminance, "luminance");
        // The buffer must hold at least width * height bytes, one luminance plane; any extra bytes
        // are ignored.
        if (width > 0 && height > 0 && luminance.length >= width * height) {
            // 先尝试中心区域，再尝试整帧
            int square = (int) (Math.min(width, height) * 0.7F);
            // Keeps a tiny frame's crop at least 1 pixel; for example, a 1x1 frame gives 0.7,
            // which truncates to 0.
            if (square < 1) {
                square = 1;
            }
            int size = Math.min(width, height);
            if (square <= size) {
                size = square;
            }
            String result = this.decodeBitmap(new CroppedYuvSource(luminance, width, height, (width - size) / 2, (height - size) / 2, size, size, false));
            if (result != null) {
                return result;
            }
            // A miss in the center crop retries the whole frame from the origin.
            return this.decodeBitmap(new CroppedYuvSource(luminance, width, height, 0, 0, width, height, false));
        } else {
            return null;
        }
    }

    public final String decodeBitmap(LuminanceSource source) {
        try {
            // Only NotFoundException becomes null. Other runtime exceptions reach the caller,
            // after finally has reset the reader.
            return this.reader.decodeSafely(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            this.reader.reset();
        }
    }

    @Nullable
    public final String decodeArgb(@NotNull int[] argb, int width, int height) {
        Intrinsics.checkNotNullParameter(argb, "argb");
        // ARGB input is decoded whole, with no center crop, and the same size checks apply.
        return width > 0 && height > 0 && argb.length >= width * height
                ? this.decodeBitmap(new CroppedLuminance(width, height, argb))
                : null;
    }

    @Override
    public void close() {}

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
