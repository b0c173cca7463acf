package unnamed;


import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * ImageDecoder and AnimatedImageDrawable exist only from API 28.
 */
@RequiresSdk(28)
public final class AnimatedImageDecoder {
   public final List<ImageHeaderParser> parsers;
   public final ObjectStore arrayPool;

   public AnimatedImageDecoder(List<ImageHeaderParser> parsers, ObjectStore arrayPool) {
      this.parsers = parsers;
      this.arrayPool = arrayPool;
   }

   public static SourceDecoder<ByteBuffer, Drawable> byteBufferDecoder(List<ImageHeaderParser> parsers, ObjectStore arrayPool) {
      return new ByteBufferDecoder(new AnimatedImageDecoder(parsers, arrayPool));
   }

   public static SourceDecoder<InputStream, Drawable> streamDecoder(List<ImageHeaderParser> parsers, ObjectStore arrayPool) {
      return new StreamDecoder(new AnimatedImageDecoder(parsers, arrayPool));
   }

   public DecodedResource<Drawable> decode(@NonNullParam ImageDecoder.Source source, int width, int height, @NonNullParam DecodeOptions options) throws IOException {
      // Width, height and options go to the header listener, which ImageDecoder calls after
      // reading the header and before decoding pixels.
      Drawable drawable = ImageDecoder.decodeDrawable(source, new SizedHeaderDecodedListener(width, height, options));
      if (drawable instanceof AnimatedImageDrawable) {
         return new AnimatedDrawableResource((AnimatedImageDrawable)drawable);
      } else {
         // A non-animated result, such as a static image decoded to another drawable type, is
         // reported as an IOException rather than returned.
         throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
      }
   }

   public boolean isAnimatedStream(InputStream stream) throws IOException {
      return isAnimatedType(ImageHeaderParserUtils.getType(this.parsers, stream, this.arrayPool));
   }

   public boolean isAnimatedBuffer(ByteBuffer buffer) throws IOException {
      return isAnimatedType(ImageHeaderParserUtils.getType(this.parsers, buffer));
   }

   public final boolean isAnimatedType(ImageHeaderParser.ImageType type) {
      boolean animated;
      // Animated WebP is accepted on every supported level, animated AVIF only from API 31. All
      // other types, including static images, give false so other decoders can take them.
      if (type != ImageHeaderParser.ImageType.ANIMATED_WEBP && (Build.VERSION.SDK_INT < 31 || type != ImageHeaderParser.ImageType.ANIMATED_AVIF)) {
         animated = false;
      } else {
         animated = true;
      }

      return animated;
   }

   /**
    * Wraps one AnimatedImageDrawable as a cacheable resource.
    */
   public static final class AnimatedDrawableResource implements DecodedResource<Drawable> {
      public static final int BUFFER_COUNT = 2;
      public final AnimatedImageDrawable drawable;

      public AnimatedDrawableResource(AnimatedImageDrawable drawable) {
         this.drawable = drawable;
      }

      @Override
      @NonNullParam
      public Class<Drawable> getResourceClass() {
         return Drawable.class;
      }

      @NonNullParam
      public AnimatedImageDrawable getDrawable() {
         return this.drawable;
      }

      @Override
      @NonNullParam
      public Drawable get() {
         return this.drawable;
      }

      @Override
      public int getSize() {
         // Estimates two ARGB_8888 buffers at intrinsic size: a 100×100 image gives 100 × 100 × 4
         // × 2 = 80,000 bytes. The literal 2 matches BUFFER_COUNT.
         return this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * BitmapUtil.getBytesPerPixel(Bitmap.Config.ARGB_8888) * 2;
      }

      @Override
      public void recycle() {
         // Stops the animation and detaches its callbacks, so a released drawable no longer
         // animates or calls back into earlier listeners.
         this.drawable.stop();
         this.drawable.clearAnimationCallbacks();
      }
   }

   public static final class ByteBufferDecoder implements SourceDecoder<ByteBuffer, Drawable> {
      public final AnimatedImageDecoder decoder;

      public ByteBufferDecoder(AnimatedImageDecoder decoder) {
         this.decoder = decoder;
      }

      @Override
      public boolean handles(@NonNullParam ByteBuffer buffer, @NonNullParam DecodeOptions options) throws IOException {
         return this.decoder.isAnimatedBuffer(buffer);
      }

      @Override
      public DecodedResource<Drawable> decode(@NonNullParam ByteBuffer buffer, int width, int height, @NonNullParam DecodeOptions options) throws IOException {
         return this.decodeBuffer(buffer, width, height, options);
      }

      public DecodedResource<Drawable> decodeBuffer(@NonNullParam ByteBuffer buffer, int width, int height, @NonNullParam DecodeOptions options) throws IOException {
         ImageDecoder.Source source = ImageDecoder.createSource(buffer);
         return this.decoder.decode(source, width, height, options);
      }

      public boolean handlesBuffer(@NonNullParam ByteBuffer buffer, @NonNullParam DecodeOptions options) throws IOException {
         // Same check as handles.
         return this.decoder.isAnimatedBuffer(buffer);
      }
   }

   public static final class StreamDecoder implements SourceDecoder<InputStream, Drawable> {
      public final AnimatedImageDecoder decoder;

      public StreamDecoder(AnimatedImageDecoder decoder) {
         this.decoder = decoder;
      }

      @Override
      public boolean handles(@NonNullParam InputStream stream, @NonNullParam DecodeOptions options) throws IOException {
         return this.decoder.isAnimatedStream(stream);
      }

      @Override
      public DecodedResource<Drawable> decode(@NonNullParam InputStream stream, int width, int height, @NonNullParam DecodeOptions options) throws IOException {
         return this.decodeStream(stream, width, height, options);
      }

      public DecodedResource<Drawable> decodeStream(@NonNullParam InputStream stream, int width, int height, @NonNullParam DecodeOptions options) throws IOException {
         // ImageDecoder has no InputStream source, so the stream is first turned into a
         // ByteBuffer.
         ImageDecoder.Source source = ImageDecoder.createSource(ByteBufferStreams.fromStream(stream));
         return this.decoder.decode(source, width, height, options);
      }

      public boolean handlesStream(@NonNullParam InputStream stream, @NonNullParam DecodeOptions options) throws IOException {
         // Same check as handles.
         return this.decoder.isAnimatedStream(stream);
      }
   }
}
