/*
 * Lets Glide decode animated WebP, and animated AVIF from Android 12 (API S), into platform
 * AnimatedImageDrawable objects. The ByteBuffer and InputStream ResourceDecoder adapters each wrap
 * one AnimatedImageDecoder that holds the header parsers and the array pool. Their handles methods
 * read the image type from the header. Their decode methods turn the input into an
 * ImageDecoder.Source and pass it to decode(Source, ...), which uses the platform decoder. The
 * result is wrapped in a Resource that estimates its byte size and stops the animation on recycle.
 */
package unnamed;


import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.Util;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * ImageDecoder and AnimatedImageDrawable exist only from API 28, so every caller must run at that
 * level or higher.
 */
@RequiresApi(28)
public final class AnimatedImageDecoder {
   /**
    * These are the header parsers ImageHeaderParserUtils tries in order to detect the image type;
    * the pool supplies temporary arrays when reading a stream header.
    */
   public final List<ImageHeaderParser> parsers;
   public final ArrayPool arrayPool;

   public AnimatedImageDecoder(List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
      this.parsers = parsers;
      this.arrayPool = arrayPool;
   }

   /**
    * Each call builds a new AnimatedImageDecoder for the ByteBuffer path; streamDecoder does the
    * same for streams.
    */
   public static ResourceDecoder<ByteBuffer, Drawable> byteBufferDecoder(List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
      return new ByteBufferDecoder(new AnimatedImageDecoder(parsers, arrayPool));
   }

   public static ResourceDecoder<InputStream, Drawable> streamDecoder(List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
      return new StreamDecoder(new AnimatedImageDecoder(parsers, arrayPool));
   }

   /**
    * DefaultOnHeaderDecodedListener applies the requested width, height and options once the
    * header is read. Any result that is not an AnimatedImageDrawable, such as a still image, is
    * rejected with IOException rather than returned.
    */
   public Resource<Drawable> decode(@NonNull ImageDecoder.Source source, int width, int height, @NonNull Options options) throws IOException {
      Drawable drawable = ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(width, height, options));
      if (drawable instanceof AnimatedImageDrawable) {
         return new AnimatedDrawableResource((AnimatedImageDrawable)drawable);
      } else {
         throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
      }
   }

   /**
    * Reads the header from the stream using pooled arrays; the type test is shared with
    * isAnimatedBuffer.
    */
   public boolean isAnimatedStream(InputStream stream) throws IOException {
      return isAnimatedType(ImageHeaderParserUtils.getType(this.parsers, stream, this.arrayPool));
   }

   public boolean isAnimatedBuffer(ByteBuffer buffer) throws IOException {
      return isAnimatedType(ImageHeaderParserUtils.getType(this.parsers, buffer));
   }

   /**
    * True for ANIMATED_WEBP at any API level, and for ANIMATED_AVIF only when SDK_INT >= S. So
    * AVIF gives false on SDK 30 and true on SDK 31, and every other type, static WebP included,
    * gives false.
    */
   public final boolean isAnimatedType(ImageHeaderParser.ImageType type) {
      boolean animated;
      if (type != ImageHeaderParser.ImageType.ANIMATED_WEBP && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || type != ImageHeaderParser.ImageType.ANIMATED_AVIF)) {
         animated = false;
      } else {
         animated = true;
      }

      return animated;
   }

   public static final class AnimatedDrawableResource implements Resource<Drawable> {
      /**
       * Number of frame buffers assumed per animation, matching the factor of 2 in getSize.
       */
      public static final int BUFFER_COUNT = 2;
      public final AnimatedImageDrawable drawable;

      public AnimatedDrawableResource(AnimatedImageDrawable drawable) {
         this.drawable = drawable;
      }

      @Override
      @NonNull
      public Class<Drawable> getResourceClass() {
         return Drawable.class;
      }

      @NonNull
      public AnimatedImageDrawable getDrawable() {
         return this.drawable;
      }

      @Override
      @NonNull
      public Drawable get() {
         return this.drawable;
      }

      @Override
      public int getSize() {
         // Estimates the size as two ARGB_8888 frames at the intrinsic size: a 100x50 image gives
         // 100*50*4*2 = 40000 bytes.
         return this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * Util.getBytesPerPixel(Bitmap.Config.ARGB_8888) * 2;
      }

      @Override
      public void recycle() {
         this.drawable.stop();
         this.drawable.clearAnimationCallbacks();
      }
   }

   public static final class ByteBufferDecoder implements ResourceDecoder<ByteBuffer, Drawable> {
      public final AnimatedImageDecoder decoder;

      public ByteBufferDecoder(AnimatedImageDecoder decoder) {
         this.decoder = decoder;
      }

      @Override
      public boolean handles(@NonNull ByteBuffer buffer, @NonNull Options options) throws IOException {
         return this.decoder.isAnimatedBuffer(buffer);
      }

      @Override
      public Resource<Drawable> decode(@NonNull ByteBuffer buffer, int width, int height, @NonNull Options options) throws IOException {
         return this.decodeBuffer(buffer, width, height, options);
      }

      /**
       * Shared by decode; handlesBuffer repeats the same header check as handles.
       */
      public Resource<Drawable> decodeBuffer(@NonNull ByteBuffer buffer, int width, int height, @NonNull Options options) throws IOException {
         ImageDecoder.Source source = ImageDecoder.createSource(buffer);
         return this.decoder.decode(source, width, height, options);
      }

      public boolean handlesBuffer(@NonNull ByteBuffer buffer, @NonNull Options options) throws IOException {
         return this.decoder.isAnimatedBuffer(buffer);
      }
   }

   public static final class StreamDecoder implements ResourceDecoder<InputStream, Drawable> {
      public final AnimatedImageDecoder decoder;

      public StreamDecoder(AnimatedImageDecoder decoder) {
         this.decoder = decoder;
      }

      @Override
      public boolean handles(@NonNull InputStream stream, @NonNull Options options) throws IOException {
         return this.decoder.isAnimatedStream(stream);
      }

      @Override
      public Resource<Drawable> decode(@NonNull InputStream stream, int width, int height, @NonNull Options options) throws IOException {
         return this.decodeStream(stream, width, height, options);
      }

      /**
       * The whole stream is read into a ByteBuffer first, because decoding goes through
       * ImageDecoder.createSource(ByteBuffer), so the full input is held in memory.
       */
      public Resource<Drawable> decodeStream(@NonNull InputStream stream, int width, int height, @NonNull Options options) throws IOException {
         ImageDecoder.Source source = ImageDecoder.createSource(ByteBufferUtil.fromStream(stream));
         return this.decoder.decode(source, width, height, options);
      }

      public boolean handlesStream(@NonNull InputStream stream, @NonNull Options options) throws IOException {
         return this.decoder.isAnimatedStream(stream);
      }
   }
}
