/*
 * Glide transcoder that turns a decoded GifDrawable resource into a byte-array resource made from
 * the drawable's buffer.
 */
package unnamed;

import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.nio.ByteBuffer;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A {@link Transcoder} that turns the buffer of a {@link ByteBufferSource} into a byte array. */
public class ByteBufferTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
  @Nullable
  @Override
  public Resource<byte[]> transcode(
          @NonNull Resource<GifDrawable> toTranscode, @NonNull Options options) {
    // The bytes are taken from GifDrawable.getBuffer through ByteBufferUtil.toBytes, and every
    // call returns a new BytesResource rather than null.
    ByteBuffer bytesToEncode = toTranscode.get().getBuffer();
    return new BytesResource(ByteBufferUtil.toBytes(bytesToEncode));
  }
}
