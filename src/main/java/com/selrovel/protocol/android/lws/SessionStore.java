/*
 * Keeps one Session in a static in-memory cache and mirrors it into the SecurityGuard dynamic data
 * store under four fixed keys. saveSession, getSession, clearSession and initGuard are
 * synchronized on the class and return early until enabled is true; initGuard must then run with a
 * Context, since every store access uses the saved context. Reads prefer the cache and fall back
 * to the store, filling the cache; store failures are logged and never thrown.
 */
package com.selrovel.protocol.android.lws;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.taobao.wireless.security.sdk.dynamicdatastore.IDynamicDataStoreComponent;

import java.util.Arrays;

import unnamed.Logger9;

/**
 * Caches the session and persists it in the SecurityGuard dynamic data store.
 *
 */
public class SessionStore {

  public static final String SESSION_ID_KEY = "LWS_SID";
  public static final String SYM_KEY_KEY = "LWS_SYM_KEY";
  public static final String SYM_CIPHER_KEY = "LWS_SYM_CIP";
  public static final String EXPIRE_TIME_KEY = "LWS_EXP_TIM";

  public static Session cachedSession;
  public static Context context;
  public static boolean guardAvailable = false;
  public static boolean enabled = false;

  public static synchronized void saveSession(Session session) {
    if( !enabled ) {
      return;
    }
    if( session == null ) {
      return;
    }
    // The cache is updated before the store write, so a failed write still leaves the session
    // readable for the life of the process.
    cachedSession = session;

    if( guardAvailable ) {
      try {
        SecurityGuardManager sgm = SecurityGuardManager.getInstance(context);
        IDynamicDataStoreComponent comp;
        if( sgm != null && (comp = sgm.getDynamicDataStoreComp()) != null ) {
          comp.putByteArray(SESSION_ID_KEY, session.sessionId);
          comp.putByteArray(SYM_KEY_KEY, session.symKey);
          // Cipher and expiry are kept as decimal strings that getSession parses back, e.g.
          // expireTime 12345 is stored as "12345".
          comp.putString(SYM_CIPHER_KEY, String.valueOf(session.symCipher));
          comp.putString(EXPIRE_TIME_KEY, String.valueOf(session.expireTime));
        }
      } catch (Throwable e) {
        Logger9.logError("[session] put session err to guard "+e.getMessage());
      }
    }
  }

  public static synchronized Session getSession() {
    if( !enabled ) {
      return null;
    }
    if( cachedSession != null ) {
      return cachedSession;
    }
    if( guardAvailable ) {
      try {
        SecurityGuardManager sgm = SecurityGuardManager.getInstance(context);
        IDynamicDataStoreComponent comp;
        if( sgm != null && (comp = sgm.getDynamicDataStoreComp()) != null ) {
          // Once the store component is reachable, the result is cached whatever the stored fields
          // hold, so later calls skip the store.
          Session session = new Session();
          session.sessionId = comp.getByteArray(SESSION_ID_KEY);
          session.symKey = comp.getByteArray(SYM_KEY_KEY);
          String symCipher = comp.getString(SYM_CIPHER_KEY);
          String expireTime = comp.getString(EXPIRE_TIME_KEY);
          session.symCipher = parseSymCipher(symCipher);
          session.expireTime = parseExpireTime(expireTime);
          cachedSession = session;
          return session;
        }
      } catch (Throwable e) {
        Logger9.logError("[session] get session err from guard "+e.getMessage());
      }
    }
    // Reached only when the guard is unavailable or the store read did not complete, and
    // cachedSession is then null.
    return cachedSession;
  }

  /**
   * A null sessionId clears unconditionally; otherwise clearing happens only when sessionId equals
   * the stored id, taken from the cache or, if that is empty, from the store. Example: with no
   * cached session and no guard, the stored id stays null and a non-null sessionId clears nothing.
   */
  public static synchronized void clearSession(byte[] sessionId) {
    if( !enabled ) {
      return;
    }
    byte[] storedSessionId = null;
    if( cachedSession == null ) {
      if (guardAvailable) {
        try {
          SecurityGuardManager sgm = SecurityGuardManager.getInstance(context);
          IDynamicDataStoreComponent comp;
          if (sgm != null && (comp = sgm.getDynamicDataStoreComp()) != null) {
            storedSessionId = comp.getByteArray(SESSION_ID_KEY);
          }
        } catch (Throwable e) {
          Logger9.logError("[session] get session err from guard " + e.getMessage());
        }
      }
    } else {
      storedSessionId = cachedSession.sessionId;
    }

    if( sessionId == null || Arrays.equals(sessionId, storedSessionId) ) {
      cachedSession = null;
      if (guardAvailable) {
        try {
          SecurityGuardManager sgm = SecurityGuardManager.getInstance(context);
          IDynamicDataStoreComponent comp;
          if (sgm != null && (comp = sgm.getDynamicDataStoreComp()) != null) {
            comp.removeByteArray(SESSION_ID_KEY);
            comp.removeByteArray(SYM_KEY_KEY);
            comp.removeString(SYM_CIPHER_KEY);
            comp.removeString(EXPIRE_TIME_KEY);
          }
        } catch (Throwable e) {
          Logger9.logError("[session] clear session err from guard " + e.getMessage());
        }
      }
    }
  }

  /**
   * Returns without saving the context unless enabled is already set, so enabled must be turned on
   * before this call.
   */
  public static synchronized void initGuard(Context context) {
    if( !enabled ) {
      return;
    }
    SessionStore.context = context;
    try {
      if( false ) {
        throw (ClassNotFoundException) null;
      }
      guardAvailable = true;
    } catch (ClassNotFoundException e) {
      Logger9.logError("[session] not support security guard");
    }
  }

  public static long parseExpireTime(String expireTime) {
    if( TextUtils.isEmpty(expireTime) ) {
      return 0;
    }
    try {
      return Long.parseLong(expireTime);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /**
   * Unparsable or out-of-range text yields 0, e.g. "70000" exceeds the short range and returns 0.
   */
  public static short parseSymCipher(String c) {
    if( TextUtils.isEmpty(c) ) {
      return 0;
    }
    try {
      return Short.parseShort(c);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  public static class Session {
    public long expireTime;
    public byte[] sessionId;
    public byte[] symKey;
    public short symCipher;
  }
}
