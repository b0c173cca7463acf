/*
 * Builds handlers, handler threads and looper wrappers on top of the Android Looper. Handlers come
 * from a wrapped looper or from a raw object that must be a Looper, and thread creation goes
 * through createLooperThread. The main-looper wrapper is made once per manager on first use. Each
 * thread's own wrapper is cached in a static ThreadLocal shared by all managers.
 */
package unnamed;

import android.os.Looper;

import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.HandlerThreadManager;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.handler.OnLooperPrepared;

public class AmapHandlerManager implements HandlerThreadManager {
  /**
   * Volatile so the double-checked locking in getMainAmapLooper publishes a fully built holder to
   * other threads.
   */
  public volatile LooperHolder mainLooper;
  
  public static final ThreadLocal<AmapLooper> myLooperHolder = new ThreadLocal<AmapLooper>();
  
  @Override
  public AmapHandler createHandler(AmapLooper paramAmapLooper, OnHandleMessage paramOnHandleMessage) {
    return new AmapHandlerImpl(paramAmapLooper, paramOnHandleMessage);
  }
  
  @Override
  public AmapHandler createHandlerBySystemLooper(Object paramObject, OnHandleMessage paramOnHandleMessage) {
    // Yields null instead of throwing when the object is not a Looper, so callers must check the
    // result.
    return (paramObject instanceof Looper) ? new AmapHandlerImpl((Looper)paramObject, paramOnHandleMessage) : null;
  }
  
  @Override
  public AmapHandlerThread createHandlerThread(String paramString, int paramInt, OnLooperPrepared paramOnLooperPrepared) {
    return createLooperThread(paramString, paramInt, paramOnLooperPrepared);
  }
  
  public AmapLooperThread createLooperThread(String paramString, int paramInt, OnLooperPrepared paramOnLooperPrepared) {
    return new AmapLooperThread(paramString, paramInt, paramOnLooperPrepared);
  }
  
  @Override
  public AmapLooper getMainAmapLooper() {
    if (this.mainLooper == null)
      synchronized (AmapHandlerManager.class) {
        if (this.mainLooper == null)
          this.mainLooper = new LooperHolder(Looper.getMainLooper()); 
      }  
    return this.mainLooper;
  }
  
  @Override
  public Object getMainLooperObject() {
    return Looper.getMainLooper();
  }
  
  @Override
  public AmapLooper getMyAmapLooper() {
    // The first call on a thread wraps that thread's Looper.myLooper() and caches it, and later
    // calls on the same thread return the cached wrapper.
    if (myLooperHolder.get() == null) {
      LooperHolder looperHolder = new LooperHolder(Looper.myLooper());
      myLooperHolder.set(looperHolder);
      return looperHolder;
    } 
    return myLooperHolder.get();
  }
  
  @Override
  public Object getMyLooperObject() {
    return Looper.myLooper();
  }
}
