/*
 * Decrypts an upstream media DataSource as it is read. open opens the upstream and builds an
 * AesCtrCipher in DECRYPT_MODE from the fixed key, the spec's own key and the absolute start
 * offset. Each read fills the caller's buffer from upstream and decrypts those bytes in place.
 * close drops the cipher and closes upstream, so read needs a prior open.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Cipher;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * A {@link androidx.media3.datasource.a} that decrypts data read from an upstream
 * {@link androidx.media3.datasource.a}.
 */
@Keep
public final class CipherDataSource implements DataSource {

  public final DataSource upstream;
  public final byte[] key;

  /**
   * Holds the cipher only between open and close; it is null before the first open and after
   * close.
   */
  @Nullable public AesCtrCipher cipherTransform;

  public CipherDataSource(byte[] key, DataSource upstream) {
    this.upstream = upstream;
    this.key = key;
  }

  @Override
  public void addTransferListener(TransferListener listener) {
    // A null listener fails here, before anything reaches upstream.
    Objects.requireNonNull(listener);
    upstream.addTransferListener(listener);
  }

  /**
   * The cipher is given the absolute offset uriPositionOffset + position. For example, 0 + 4096 =
   * 4096 for a request that starts 4096 bytes into the resource.
   */
  @Override
  public long open(DataSpec dataSpec) throws IOException {
    // 准备数据源
    long bytesRemaining = upstream.open(dataSpec);

    // 初始化解密器
    cipherTransform = new AesCtrCipher(Cipher.DECRYPT_MODE, key, dataSpec.key,
        dataSpec.uriPositionOffset + dataSpec.position);

    // The upstream length is returned unchanged, because in-place decryption never changes the
    // byte count.
    return bytesRemaining;
  }

  @Nullable
  @Override
  public Uri getUri() {
    return upstream.getUri();
  }

  @Override
  public void close() throws IOException {
    // 重置解密器
    cipherTransform = null;

    // 关闭数据源
    upstream.close();
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    // A zero-length read returns at once and never touches upstream.
    if (readLength == 0) return 0;

    // 读取数据
    int bytesRead = upstream.read(buffer, offset, readLength);
    // End of input (-1) is passed straight through, with nothing to decrypt.
    if (bytesRead == -1) return -1;

    // 解密数据
    AesCtrCipher cipher = cipherTransform;
    // Throws when read is called before open or after close, because the cipher is null then.
    Intrinsics.checkNotNull(cipher);
    // Decrypts only the bytesRead bytes that were actually filled, overwriting the ciphertext at
    // the same offset.
    cipher.processBytes(buffer, offset, bytesRead, buffer, offset);

    return bytesRead;
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return upstream.getResponseHeaders();
  }
}
