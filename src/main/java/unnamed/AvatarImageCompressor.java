/*
 * Turns an image behind a content Uri into a 256x256 JPEG file at quality 90. compressTo drives
 * the pipeline. decodeSampled reads the bounds, then decodes with a power-of-two sample size from
 * calculateSampleSize. readExifOrientation and rotateByExifOrientation undo the stored
 * orientation. cropToAvatar scales the centered square from computeCenterSquare onto a white
 * 256x256 canvas, which is written out after ensureParentDirectory. The source Uri is opened three
 * times (bounds, pixels, EXIF), so it must be readable more than once.
 */
package unnamed;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nAvatarImageCompressor.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AvatarImageCompressor.kt\ncom/example/app/saas/settings/AvatarImageCompressor\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 Bitmap.kt\nandroidx/core/graphics/BitmapKt\n*L\n1#1,205:1\n1855#2,2:206\n90#3,6:208\n*S KotlinDebug\n*F\n+ 1 AvatarImageCompressor.kt\ncom/example/app/saas/settings/AvatarImageCompressor\n*L\n59#1:206,2\n142#1:208,6\n*E\n")
public final class AvatarImageCompressor {
   /**
    * Edge length of the output square; cropToAvatar and decodeSampled write 256 directly rather
    * than reading this field.
    */
   public static final int TARGET_SIZE = 256;
   /**
    * JPEG quality for the output; compressTo passes the literal 90 to Bitmap.compress rather than
    * this field.
    */
   public static final int JPEG_QUALITY = 90;
   @NotNull
   public static final String JPEG_EXTENSION = "jpg";
   @NotNull
   public static final AvatarImageCompressor INSTANCE = new AvatarImageCompressor(0);

   public AvatarImageCompressor() {
   }

   /**
    * Maps an EXIF orientation value to a mirror and/or quarter turn and applies it with a filtered
    * createBitmap. For 1, or any value outside 2..8, the matrix stays identity and the input
    * bitmap itself is returned without allocating; compressTo compares references to tell the
    * cases apart. Example: 6 rotates by 90 degrees, so a 4000x3000 bitmap comes back 3000x4000.
    */
   public final Bitmap rotateByExifOrientation(Bitmap bitmap, int orientation) {
      Matrix matrix = new Matrix();
      switch (orientation) {
         case 2:
            matrix.setScale(-1.0F, 1.0F);
            break;
         case 3:
            matrix.setRotate(180.0F);
            break;
         case 4:
            matrix.setScale(1.0F, -1.0F);
            break;
         case 5:
            // The rotation is set first and the mirror appended after it, because postScale
            // applies after setRotate.
            matrix.setRotate(90.0F);
            matrix.postScale(-1.0F, 1.0F);
            break;
         case 6:
            matrix.setRotate(90.0F);
            break;
         case 7:
            matrix.setRotate(-90.0F);
            matrix.postScale(-1.0F, 1.0F);
            break;
         case 8:
            matrix.setRotate(-90.0F);
      }

      if (matrix.isIdentity()) {
         return bitmap;
      } else {
         Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
         Intrinsics.checkNotNullExpressionValue(rotated, "createBitmap(\n          \u2026          true,\n        )");
         return rotated;
      }
   }

   /**
    * Returns the largest centered square inside a width x height image as its top-left corner and
    * side; a non-positive side throws IllegalArgumentException. Example: 400x300 gives side 300,
    * left (400-300)/2 = 50, top 0; odd leftovers round down, so 401x300 also gives left 50.
    */
   @NotNull
   public final CropRect computeCenterSquare(int width, int height) {
      boolean heightValid = false;
      boolean valid;
      if (width > 0) {
         valid = true;
      } else {
         valid = false;
      }

      if (!valid) {
         throw new IllegalArgumentException("Failed requirement.");
      } else {
         valid = heightValid;
         if (height > 0) {
            valid = true;
         }

         if (!valid) {
            throw new IllegalArgumentException("Failed requirement.");
         } else {
            int side = Math.min(width, height);
            return new CropRect((width - side) / 2, (height - side) / 2, side);
         }
      }
   }

   /**
    * Picks the BitmapFactory inSampleSize by doubling a candidate from 2 while both sides divided
    * by it stay at or above targetSize, returning the last candidate that passed, or 1 if none
    * did. Any non-positive argument throws IllegalArgumentException. Example: 4000x3000 with
    * target 256: 8 gives 500x375, 16 gives 250x187 which fails, so the result is 8.
    */
   public final int calculateSampleSize(int width, int height, int targetSize) {
      boolean targetValid = false;
      boolean valid;
      if (width > 0) {
         valid = true;
      } else {
         valid = false;
      }

      if (valid) {
         if (height > 0) {
            valid = true;
         } else {
            valid = false;
         }

         if (valid) {
            valid = targetValid;
            if (targetSize > 0) {
               valid = true;
            }

            if (valid) {
               // Largest power of two that keeps both sides at or above the target size.
               int sampleSize = 1;
               for(int candidate = 2; width / candidate >= targetSize && height / candidate >= targetSize; candidate *= 2) {
                  sampleSize = candidate;
               }

               return sampleSize;
            }
         }
      }

      throw new IllegalArgumentException("Failed requirement.");
   }

   /**
    * Decodes, orients, crops and writes sourceUri as a JPEG to outputFile, creating missing parent
    * directories. Open, decode and compression failures surface as IOException;
    * ensureParentDirectory throws its IOException without declaring it.
    */
   public final void compressTo(@NotNull ContentResolver contentResolver, @NotNull Uri sourceUri, @NotNull File outputFile) throws IOException {
      Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
      Intrinsics.checkNotNullParameter(sourceUri, "sourceUri");
      Intrinsics.checkNotNullParameter(outputFile, "outputFile");
      ArrayList<Bitmap> bitmaps = new ArrayList<>();

      // Every intermediate bitmap is recycled, whether or not compression succeeds.
      try {
         Bitmap decoded = this.decodeSampled(contentResolver, sourceUri);
         bitmaps.add(decoded);
         Bitmap rotated = this.rotateByExifOrientation(decoded, this.readExifOrientation(contentResolver, sourceUri));
         // For an unchanged orientation the same bitmap comes back, so it is listed once and not
         // recycled twice.
         if (rotated != decoded) {
            bitmaps.add(rotated);
         }

         // cropToAvatar always draws into a new bitmap, so it is listed even when the source was
         // already a 256 square.
         Bitmap avatar = this.cropToAvatar(rotated);
         bitmaps.add(avatar);
         this.ensureParentDirectory(outputFile);
         // The stream is closed before the compress result is checked; if compress throws,
         // closeFinally closes the stream and the error is rethrown.
         FileOutputStream stream = new FileOutputStream(outputFile);
         boolean compressed;
         try {
            compressed = avatar.compress(Bitmap.CompressFormat.JPEG, 90, stream);
         } catch (Throwable error) {
            CloseableKt.closeFinally(stream, error);
            throw error;
         }

         stream.close();
         // Bitmap.compress reports failure by returning false, which becomes an IOException; the
         // file written so far is left in place.
         if (!compressed) {
            throw new IOException("failed to compress avatar image");
         }
      } finally {
         // Recycling includes avatar after it is written, so no bitmap from this pipeline may be
         // kept by the caller.
         for (Bitmap bitmap : bitmaps) {
            if (!bitmap.isRecycled()) {
               bitmap.recycle();
            }
         }
      }
   }

   /**
    * Decodes in two passes over two separate streams. The first reads only the dimensions
    * (inJustDecodeBounds). The second decodes ARGB_8888 pixels, subsampled so that both sides stay
    * at or above 256 before cropping. IOException is thrown when the stream cannot be opened,
    * dimensions are missing, or decoding returns null.
    */
   public final Bitmap decodeSampled(ContentResolver resolver, Uri uri) throws IOException {
      BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
      boundsOptions.inJustDecodeBounds = true;
      InputStream boundsStream = this.openStream(resolver, uri);
      try {
         BitmapFactory.decodeStream(boundsStream, null, boundsOptions);
      } catch (Throwable error) {
         CloseableKt.closeFinally(boundsStream, error);
         throw error;
      }

      boundsStream.close();
      // Unreadable data leaves the bounds non-positive; rejecting them here also keeps
      // calculateSampleSize from throwing IllegalArgumentException.
      if (boundsOptions.outWidth <= 0 || boundsOptions.outHeight <= 0) {
         throw new IOException("avatar image dimensions are unavailable");
      }

      BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
      decodeOptions.inSampleSize = INSTANCE.calculateSampleSize(boundsOptions.outWidth, boundsOptions.outHeight, 256);
      decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
      InputStream decodeStream = this.openStream(resolver, uri);
      Bitmap bitmap;
      try {
         bitmap = BitmapFactory.decodeStream(decodeStream, null, decodeOptions);
      } catch (Throwable error) {
         CloseableKt.closeFinally(decodeStream, error);
         throw error;
      }

      decodeStream.close();
      if (bitmap == null) {
         throw new IOException("avatar image cannot be decoded");
      }

      return bitmap;
   }

   /**
    * Creates the parent directory tree when it is absent; a file with no parent path is accepted
    * as is. A failing mkdirs throws IOException although no throws clause is declared.
    */
   public final void ensureParentDirectory(File file) {
      File parentFile = file.getParentFile();
      if (parentFile != null) {
         if (!parentFile.exists()) {
            if (!parentFile.mkdirs()) {
               throw sneakyThrow(new IOException("avatar cache directory cannot be created"));
            }
         }
      }

   }

   /**
    * openInputStream may return null; turning that into IOException gives callers a single failure
    * type.
    */
   public final InputStream openStream(ContentResolver resolver, Uri uri) throws IOException {
      InputStream stream = resolver.openInputStream(uri);
      if (stream == null) {
         throw new IOException("avatar image content is unavailable");
      } else {
         return stream;
      }
   }

   // Falls back to the normal orientation (1) when the image cannot be read.
   public final int readExifOrientation(ContentResolver resolver, Uri uri) {
      InputStream stream;
      try {
         stream = this.openStream(resolver, uri);
      } catch (IOException e) {
         return 1;
      }

      int orientation;
      try {
         // A missing tag yields 1, which rotateByExifOrientation treats as no change.
         orientation = (new ExifInterface(stream)).getAttributeInt("Orientation", 1);
      } catch (Throwable error) {
         // closeFinally closes the stream and rethrows; an IOException from reading EXIF is then
         // swallowed into the default 1, while other throwables propagate.
         try {
            CloseableKt.closeFinally(stream, error);
            throw error;
         } catch (IOException e) {
            return 1;
         }
      }

      try {
         // A failing close discards the orientation already read and returns 1 instead.
         stream.close();
         return orientation;
      } catch (IOException e) {
         return 1;
      }
   }

   /**
    * Draws the centered square of bitmap, scaled to 256x256, onto a new ARGB_8888 bitmap filled
    * with opaque white (-1 is 0xFFFFFFFF), so transparent source pixels turn white in the JPEG.
    * Example: a 500x375 decode is cropped at left 62, top 0, side 375, then scaled by 256/375.
    */
   public final Bitmap cropToAvatar(Bitmap bitmap) {
      CropRect crop = this.computeCenterSquare(bitmap.getWidth(), bitmap.getHeight());
      Bitmap avatar = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(avatar);
      canvas.drawColor(-1);
      // The square crop is scaled to fill 256x256.
      canvas.drawBitmap(bitmap, new Rect(crop.left, crop.top, crop.left + crop.size, crop.size + crop.top), new Rect(0, 0, 256, 256), new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
      return avatar;
   }

   /**
    * Used to build INSTANCE; the argument is ignored.
    */
   public AvatarImageCompressor(int ignored) {
   }

   // Throws a checked exception without declaring it, as the Kotlin source does.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to the type parameter is erased at runtime, so the checked exception leaves
      // without a throws clause. The RuntimeException return type lets callers write throw
      // sneakyThrow(...) so the compiler sees the branch end.
      throw (T) thrown;
   }
}
