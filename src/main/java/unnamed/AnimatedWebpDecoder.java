/*
 * Decodes animated WebP images into Android AnimatedImageDrawable resources for Glide, from either
 * a ByteBuffer or an InputStream. The two nested decoders, built by forByteBuffer and forStream,
 * answer canHandle by asking the shared header parsers whether the data is an animated WebP. They
 * then turn the input into an ImageDecoder.Source and hand it to the outer decode method. That
 * method decodes through ImageDecoder and wraps the result in AnimatedDrawableResource, which
 * reports an estimated byte size and stops the animation on recycle.
 */
package unnamed;

import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.engine.Resource;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import androidx.annotation.RequiresApi;

/**
 * A decoder that decodes animated webps using the {@link AnimatedImageDrawable} API.
 */
@RequiresApi(28)
@Deprecated
public final class AnimatedWebpDecoder {
    /**
     * Header parsers passed to ImageHeaderParserUtils to detect the image type, shared by both
     * nested decoders through this outer instance.
     */
    public final List<ImageHeaderParser> parsers;
    /**
     * Buffer pool lent to the header parsers when sniffing a stream; the ByteBuffer check does not
     * pass it.
     */
    public final com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool;

    public AnimatedWebpDecoder(List<ImageHeaderParser> parsers, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) {
        this.parsers = parsers;
        this.arrayPool = arrayPool;
    }

    public static ResourceDecoder<ByteBuffer, Drawable> forByteBuffer(
            List<ImageHeaderParser> parsers, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) {
        return new ByteBufferDecoder(new AnimatedWebpDecoder(parsers, arrayPool));
    }

    public static ResourceDecoder<InputStream, Drawable> forStream(
            List<ImageHeaderParser> parsers, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) {
        return new StreamResourceDecoder(new AnimatedWebpDecoder(parsers, arrayPool));
    }

    public Resource<Drawable> decode(ImageDecoder.Source source, int width, int height, com.bumptech.glide.load.Options options)
            throws IOException {
        // ImageDecoder chooses the drawable type from the data itself, so a still image comes back
        // as some other Drawable. The listener receives the requested width, height and options
        // once the header is decoded.
        Drawable result = ImageDecoder.decodeDrawable(source, new com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener(width, height, options));
        if (result instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) result);
        } else {
            // Only an AnimatedImageDrawable result is wrapped; anything else fails the decode.
            throw new IOException("Received unexpected drawable type for animated webp, failing: " + result);
        }
    }


    public boolean handlesStream(InputStream source) throws IOException {
        ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(parsers, source, arrayPool);
        return isAnimatedWebp(type);
    }


    public boolean handlesBuffer(ByteBuffer source) throws IOException {
        ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(parsers, source);
        return isAnimatedWebp(type);
    }

    /**
     * Only the exact ANIMATED_WEBP type passes; plain WEBP and every other type, UNKNOWN included,
     * return false.
     */
    public final boolean isAnimatedWebp(ImageHeaderParser.ImageType type) {
        return type == ImageHeaderParser.ImageType.ANIMATED_WEBP;
    }

    public static final class StreamResourceDecoder implements ResourceDecoder {
        public final AnimatedWebpDecoder decoder;

        public StreamResourceDecoder(AnimatedWebpDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public boolean canHandle(Object source, com.bumptech.glide.load.Options options) throws IOException {
            // The raw interface takes Object, so a source that is not an InputStream fails here
            // with ClassCastException.
            InputStream stream = (InputStream) source;
            return decoder.handlesStream(stream);
        }

        @Override
        public Resource decode(Object source, int width, int height, com.bumptech.glide.load.Options options) throws IOException {
            return decodeStream((InputStream) source, width, height, options);
        }

        public Resource<Drawable> decodeStream(
                InputStream source, int width, int height, com.bumptech.glide.load.Options options) throws IOException {
            // The whole stream is read into memory so the ByteBuffer overload of createSource can
            // be used; memory use grows with the file size.
            ByteBuffer byteBuffer = ByteBufferUtil.fromStream(source);
            ImageDecoder.Source byteSource = ImageDecoder.createSource(byteBuffer);
            return decoder.decode(byteSource, width, height, options);
        }

        /**
         * Gives the same answer as canHandle, typed; options are not read.
         */
        public boolean canHandleStream(InputStream source, com.bumptech.glide.load.Options options) throws IOException {
            return decoder.handlesStream(source);
        }
    }

    public static final class ByteBufferDecoder implements ResourceDecoder {
        public final AnimatedWebpDecoder decoder;

        public ByteBufferDecoder(AnimatedWebpDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public boolean canHandle(Object source, com.bumptech.glide.load.Options options) throws IOException {
            ByteBuffer buffer = (ByteBuffer) source;
            return decoder.handlesBuffer(buffer);
        }

        @Override
        public Resource decode(Object source, int width, int height, com.bumptech.glide.load.Options options) throws IOException {
            return decodeBuffer((ByteBuffer) source, width, height, options);
        }

        public Resource<Drawable> decodeBuffer(
                ByteBuffer source, int width, int height, com.bumptech.glide.load.Options options) throws IOException {
            // Unlike the stream path, this code makes no copy and passes the caller's buffer
            // straight to createSource.
            ImageDecoder.Source byteSource = ImageDecoder.createSource(source);
            return decoder.decode(byteSource, width, height, options);
        }

        public boolean canHandleBuffer(ByteBuffer source, com.bumptech.glide.load.Options options) throws IOException {
            return decoder.handlesBuffer(source);
        }
    }

    public static final class AnimatedDrawableResource implements Resource {
        /**
         * Multiplier applied on top of the ARGB_8888 bytes per pixel in getSize.
         */
        public static final int BYTES_PER_PIXEL = 2;
        public final AnimatedImageDrawable drawable;

        public AnimatedDrawableResource(AnimatedImageDrawable drawable) {
            this.drawable = drawable;
        }


        @Override
        public Class<Drawable> getResourceClass() {
            return Drawable.class;
        }


        public AnimatedImageDrawable getDrawable() {
            return drawable;
        }

        @Override
        public Object get() {
            return drawable;
        }

        /**
         * Estimates the size from the intrinsic width and height of the drawable.
         */
        @Override
        public int getSize() {
            // Glide counts 4 bytes per ARGB_8888 pixel, so this is 8, and a 100 by 50 drawable
            // estimates to 100 * 50 * 8 = 40000 bytes.
            int bytesPerPixel = BYTES_PER_PIXEL * com.bumptech.glide.util.Util.getBytesPerPixel(Bitmap.Config.ARGB_8888);
            return drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * bytesPerPixel;
        }

        @Override
        public void recycle() {
            // Stops playback and removes the registered animation callbacks so they are no longer
            // notified after release.
            drawable.stop();
            drawable.clearAnimationCallbacks();
        }
    }
}
