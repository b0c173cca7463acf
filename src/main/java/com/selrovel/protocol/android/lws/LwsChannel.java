/*
 * Frames traffic for one LWS session: a constructor wraps a CryptoContext in a PacketCodec and
 * prepares the hello request, which createHandshakePacket encodes, while pack, createPing and
 * createDisconnect encode outgoing packets. receive buffers incoming bytes in inBuffer, decodes
 * packets until the codec yields none, rebuilds split data messages through reassemble and
 * pendingChunks, and reports each result to a SessionCallback, with hello responses routed through
 * dispatchHandshake. The codec, inBuffer and pendingChunks are shared instance state with no
 * locking.
 */
package com.selrovel.protocol.android.lws;

import com.selrovel.protocol.android.lws.pack.DataPacket;
import com.selrovel.protocol.android.lws.pack.DataPacket.Chunk;
import com.selrovel.protocol.android.lws.pack.HelloRequestPacket;
import com.selrovel.protocol.android.lws.pack.HelloResponsePacket;
import com.selrovel.protocol.android.lws.pack.Packet;
import com.selrovel.protocol.android.lws.pack.PacketCodec;
import com.selrovel.protocol.android.lws.pack.PingPacket;
import com.selrovel.protocol.android.lws.pack.PongPacket;
import com.selrovel.protocol.android.lws.pack.StreamCipher;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;

import org.abstractj.kalium.Sodium;

import unnamed.BufferPool;
import unnamed.CryptoContext;
import unnamed.KeyExchange;
import unnamed.Logger9;

/**
 * Encodes and decodes LWS packets: handshake, data chunks, ping and pong.
 */
public class LwsChannel {

  /**
   * Set only when the native library loads and sodium_init returns 0; any Throwable during
   * loading, such as a missing library, is logged and leaves it false.
   */
  public static boolean kaliumLoaded = false;

  static {
    try {
      System.loadLibrary("kaliumjni");
      int ret = Sodium.sodium_init();
      if (ret == 0) {
        kaliumLoaded = true;
        Logger9.logInfoMessage("[lws] load kalium succ");
      }
    } catch (Throwable err) {
      Logger9.logErrorThrowable("[lws] load kalium err", err);
    }
  }

  public HelloRequestPacket handshake;
  public PacketCodec packer;

  public static final int CHUNK_SIZE = 4040;

  /**
   * Fresh handshake: a new KeyExchange derives the crypto key from bizKey, and its local key and
   * hostName go into the hello request with no session cookie.
   */
  public LwsChannel(byte[] bizKey, String hostName, String appId, String transportId) {
    KeyExchange randomLength = new KeyExchange();
    CryptoContext cryptos = new CryptoContext(randomLength.deriveKey(bizKey));
    packer = new PacketCodec(cryptos);
    handshake = packer
        .createHelloRequest((byte)0, randomLength.localKey, hostName, null, appId, cryptos.getCipherSuite(),
            cryptos.getCipherParams(), transportId);
  }

  /**
   * Resumed handshake: the crypto context is built from sessionId directly, and the hello request
   * carries sessionCookie instead of a local key and host name.
   */
  public LwsChannel(byte[] sessionCookie, byte[] sessionId,
      String appId, String transportId) {
    CryptoContext cryptos = new CryptoContext(sessionId);
    packer = new PacketCodec(cryptos);
    handshake = packer
        .createHelloRequest((byte)0,
            null,
            null,
            sessionCookie,
            appId,
            cryptos.getCipherSuite(),
            cryptos.getCipherParams(),
            transportId);
  }

  public byte[] getHandshakeBytes() {
    return handshake.getReuseSid();
  }

  public ByteBuffer createHandshakePacket() {
    HelloRequestPacket hsPkt = handshake;
    if( hsPkt == null ) return null;
    return packer.encode(hsPkt);
  }

  public ByteBuffer allocBuffer(int size) {
    return BufferPool.obtainBuffer(size);
  }

  public static boolean isKaliumLoaded() {
    return kaliumLoaded;
  }

  /**
   * Encodes content as data packets. Content with more than {@link #CHUNK_SIZE} bytes
   * remaining is split into chunks of at most {@link #CHUNK_SIZE} bytes that share one chunk id.
   * @param content raw message content
   * @return Encoded ByteBuffers
   */
  public ByteBuffer[] pack(ByteBuffer content) {
    return packChunks(content, false);
  }

  public AtomicInteger chunkCounter = new AtomicInteger(0);

  /**
   * When peek is true, or at most CHUNK_SIZE bytes remain, the whole content goes into one data
   * packet with no chunk header.
   */
  public ByteBuffer[] packChunks(ByteBuffer content, boolean peek) {
    if( content.remaining() > CHUNK_SIZE && !peek) {
      // Masked to 16 bits, so ids wrap from 65535 to 0 and can repeat after 65536 chunked
      // messages.
      int cid = chunkCounter.incrementAndGet() & 0xFFFF;
      Chunk chunk = new Chunk(cid, content.remaining());

      int limit;
      // Example: 10000 remaining bytes gives 10000 / 4040 + 1 = 3 packets carrying 4040, 4040 and
      // 1920 bytes.
      ByteBuffer[] outputs = new ByteBuffer[content.remaining() / CHUNK_SIZE + 1];
      for(int i = 0; i < outputs.length; i++) {
        DataPacket packet = packer.createData();
        packet.setChunk(chunk);
        // Each slice is a read-only view from content's current position; advancing content after
        // capping the view makes the next slice start where this one ended, and the final short
        // slice runs to content's limit.
        ByteBuffer body = content.asReadOnlyBuffer();
        if( body.remaining() >= CHUNK_SIZE ) {
          limit = body.position() + CHUNK_SIZE;
          body.limit(limit);
          content.position(limit);
        }
        packet.setBody(body);
        outputs[i] = packer.encode(packet);
      }
      return outputs;
    }
    DataPacket packet = packer.createData();
    packet.setBody(content);
    return new ByteBuffer[] {packer.encode(packet)};
  }

  public ByteBuffer inBuffer = ByteBuffer.allocate(16384); // 16k for cache

  public LinkedList<Chunk> pendingChunks = new LinkedList<Chunk>();

  /**
   *
   * @param input received packets, may contain more then one packet, or less than one packet
   * @param cb Packet receive callback
   */
  public void receive(ByteBuffer input, SessionCallback cb) {
    // Appends to any partial packet bytes the previous call left behind; ByteBuffer.put throws
    // BufferOverflowException if input exceeds the 16384-byte buffer's free space.
    inBuffer.put(input);
    Packet packet = null;
    inBuffer.flip();
    // Decodes packets until the codec returns null; a CipherException is reported through onError
    // and also ends the loop.
    while (true) {
      try {
        packet = packer.decode(inBuffer);
      } catch (StreamCipher.CipherException e) {
        if( cb != null ) cb.onError(e.getMessage());
        packet = null;
      }
      if (packet != null) {
        if( packet instanceof DataPacket ) {
          DataPacket dp = (DataPacket)packet;
          if (dp.getBody() != null && dp.getBody().remaining() > 0) {
            try {
              ByteBuffer body = reassemble(dp);
              if(body != null && cb != null ) {
                cb.onData(body);
              }
            } catch (ChunkException e) {
              if (cb != null) cb.onError(e.getMessage());
            }
          }
        } else if(packet instanceof PingPacket ) {
          if(cb != null) cb.onPong();
        } else if(packet instanceof PongPacket) {
          if(cb != null) cb.onClose();
        } else if(packet instanceof HelloResponsePacket) {
          dispatchHandshake(cb, (HelloResponsePacket)packet);
        }
      } else {
        break;
      }
    }
    // compact moves the undecoded tail to the buffer's start, so a packet split across reads is
    // completed on a later call.
    inBuffer.compact();
  }

  /**
   * Fragments are matched to a pending Chunk by index; the first fragment of a message registers
   * its own Chunk and later ones append to it. Returns the whole message once complete, otherwise
   * null, which receive treats as not yet ready.
   */
  public final ByteBuffer reassemble(DataPacket dp) throws ChunkException {
    Chunk incomingChunk = dp.getChunk();
    if( incomingChunk == null ) {
      return dp.getBody();
    }
    Chunk chunk = null;
    for( Chunk temp : pendingChunks ) {
      if( incomingChunk.index == temp.index ) {
        chunk = temp;
        break;
      }
    }
    if( chunk == null ) {
      pendingChunks.add(incomingChunk);
    } else {
      incomingChunk = chunk;
    }
    try {
      incomingChunk.append(dp.getBody());
    } catch (Exception e) {
      Logger9.logError("[pack] chunk push err, id " + incomingChunk.index +" size "+incomingChunk.totalSize);
      throw new ChunkException(e.getMessage());
    }
    ByteBuffer out = incomingChunk.getCompletedBuffer();
    // Once more than five messages are pending, the oldest is evicted along with its collected
    // fragments.
    if( pendingChunks.size() > 5 ) {
      pendingChunks.remove(0);
    }
    if( out != null ) {
      pendingChunks.remove(incomingChunk);
    }
    return out;
  }

  public ByteBuffer createPing() {
    return packer.encode(packer.createPing());
  }

  public ByteBuffer createDisconnect() {
    return packer.encode(packer.createPong());
  }


  public void releaseBuffer(ByteBuffer buffer) {
    BufferPool.recycleBuffer(buffer);
  }

  /**
   * Result codes: 403 goes to onForbidden, 410 to onSessionExpired, 411 to onHandshakeRetry, 200
   * to onHandshakeSuccess and any other value to onError.
   */
  public final void dispatchHandshake(SessionCallback cb, HelloResponsePacket hrp) {
    if( cb == null ) return;
    int res = hrp.getResult();
    if( res == 403 ) {
      cb.onForbidden();
      return;
    } else if( res == 410 ) {
      cb.onSessionExpired();
      return;
    } else if( res != 200 && res != 411 ) {
      cb.onError("handShake failed, return code: "+res);
      return;
    }
    byte[] sessionId = hrp.getSessionId();
    long expirationTime = 0;
    byte[]symKey = null;
    // Expiry and symmetric key are read only when a session id is present; otherwise 0 and null
    // are passed on.
    if( sessionId != null ) {
      expirationTime = hrp.getExpireTime();
      symKey = hrp.getSymmetricKey();
    }
    byte[] sessionCookie = hrp.getSessionCookie();
    if( res == 411 ) {
      cb.onHandshakeRetry(sessionId, expirationTime, symKey, sessionCookie);
    } else {
      cb.onHandshakeSuccess(sessionId, expirationTime, symKey, sessionCookie);
    }
  }

  public interface SessionCallback {
    void onHandshakeRetry(byte[] sessionId, long expirationTime, byte[] symKey, byte[] sessionToken);
    void onHandshakeSuccess(byte[] sessionId, long expirationTime, byte[] symKey, byte[] sessionToken);
    void onForbidden();
    void onSessionExpired();
    void onData(ByteBuffer body);
    void onError(String message);
    void onClose();
    void onPong();
  }

  public class ChunkException extends Exception {
    public ChunkException(String detailMessage) {
      super(detailMessage);
    }
  }
}
