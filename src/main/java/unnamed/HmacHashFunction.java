/*
 * Adapts a javax.crypto Mac to the hashing API. The constructor builds and initializes one
 * prototype Mac and records its output size and whether it can be cloned. Each newHasher call
 * yields an independent HmacHasher, copied from the prototype when cloning works and otherwise
 * initialized afresh from the algorithm name and stored key. A hasher feeds bytes into its own Mac
 * and becomes unusable after hash().
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;

/**
 * Hash function adapter for {@link Mac} instances.
 */
@ImmutableClass
@NonNullElements
public final class HmacHashFunction extends HashFunctionBase {

  public final Mac prototype;
  public final Key key;
  public final String toString;
  public final int bits;

  /**
   * True if the Mac implementation supports {@link Mac#clone()}.
   */
  public final boolean isInstance;

  public HmacHashFunction(String algorithmName, Key key, String toString) {
    super(0);
    this.prototype = createMac(algorithmName, key);
    // fails fast on null
    key.getClass();
    this.key = key;
    toString.getClass();
    this.toString = toString;
    // Mac length in bytes times 8; for example, a 32-byte Mac gives 256 bits.
    this.bits = prototype.getMacLength() * Byte.SIZE;
    // Cloning is probed once here, so newHasher tries it only when this probe succeeded.
    this.isInstance = isCloneable(prototype);
  }

  /** Supports clone if and only if the Mac implementation supports it. */
  public static boolean isCloneable(Mac mac) {
    try {
      mac.clone();
      return true;
    } catch (CloneNotSupportedException e) {
      return false;
    }
  }

  /**
   * A missing algorithm becomes IllegalStateException and a rejected key becomes
   * IllegalArgumentException, so callers deal only with unchecked exceptions.
   */
  public static Mac createMac(String algorithmName, Key key) {
    try {
      Mac mac = Mac.getInstance(algorithmName);
      mac.init(key);
      return mac;
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    } catch (InvalidKeyException e) {
      throw new IllegalArgumentException(e);
    }
  }

  @Override
  public int getDigestBits() {
    return bits;
  }

  @Override
  public HashBuilder newHasher() {
    if (isInstance) {
      try {
        // Cloning copies the already initialized prototype, so hashers never update the prototype
        // itself.
        return new HmacHasher((Mac) prototype.clone());
      } catch (CloneNotSupportedException e) {
        // fall back to a freshly initialized Mac
      }
    }
    return new HmacHasher(createMac(prototype.getAlgorithm(), key));
  }

  @Override
  public String toString() {
    return toString;
  }

  public static final class HmacHasher extends ByteHasherBase {

    public HmacHasher(Mac mac) {
        this.mac = mac;
    }

    public final Mac mac;
    /**
     * Set by hash(); once it is true, every put method and hash() fail with IllegalStateException.
     */
    public boolean done;

    public final void checkNotDone() {
      Preconditions.checkState(!done, "Cannot re-use a Hasher after calling hash() on it");
    }

    @Override
    public void putByte(byte b) {
      checkNotDone();
      mac.update(b);
    }

    @Override
    public void putBuffer(ByteBuffer bytes) {
      checkNotDone();
      bytes.getClass();
      mac.update(bytes);
    }

    @Override
    public void putBytes(byte[] bytes) {
      checkNotDone();
      mac.update(bytes);
    }

    @Override
    public void putBytesRange(byte[] bytes, int off, int len) {
      checkNotDone();
      mac.update(bytes, off, len);
    }

    @Override
    public HashValue hash() {
      checkNotDone();
      // doFinal resets the Mac for reuse, but this flag still keeps the hasher single-use.
      done = true;
      return HashValue.fromBytes(mac.doFinal());
    }
  }
}
