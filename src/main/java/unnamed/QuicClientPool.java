/*
 * Shares one SignalingClient among callers through reference counting. acquire reuses the current
 * client or creates one, and returns a new MultiRpcChannel handle over it. release decrements the
 * count and destroys the client when the count reaches zero. prepare keeps an extra handle in
 * sPendingRef and posts an IdleTimeoutTask to the main looper. dropPendingRef releases that handle
 * and clears it, and the nested timer can be cancelled. All static state is guarded by the class
 * monitor, through synchronized static methods or explicit blocks.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.doraemon.Doraemon;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QuicClientPool {
   @NotNull
   public static final String TAG = "QuicClientPool";
   /**
    * Holds the same 30 000 ms delay that scheduleTimeout posts with as a literal.
    */
   public static final long IDLE_TIMEOUT_MS = 30_000L;
   /**
    * Read only when a client is created, so replacing it affects later clients and leaves an
    * existing shared client unchanged.
    */
   @Nullable
   public static volatile TranslationStrings sConfig;
   @Nullable
   public static SignalingClient sSharedClient;
   /**
    * Counts outstanding handles to sSharedClient, including the one held in sPendingRef; it is
    * reset to 0 when the client is destroyed.
    */
   public static int sRefCount;
   @Nullable
   public static MultiRpcChannel sPendingRef;
   /**
    * The task currently posted to mHandler, kept so cancelTimeout can remove it.
    */
   @Nullable
   public static Runnable sTimeoutTask;

   @NotNull
   public static final QuicClientPool INSTANCE = new QuicClientPool();
   /**
    * Timeout tasks run on the main thread regardless of which thread scheduled them.
    */
   @NotNull
   public static final Handler mHandler = new Handler(Looper.getMainLooper());

   public QuicClientPool() {
   }

   /**
    * Removes any posted timer first, then drops the pending handle immediately instead of waiting
    * for the delay.
    */
   public static synchronized void releaseIdle() {
      INSTANCE.cancelTimeout();
      handleIdleTimeout();
   }

   /**
    * With a client present the count rises, for example from 2 to 3. With none, a new client
    * starts at 1. If createClient returns null, null is returned and no state changes.
    */
   @MethodMarker
   @Nullable
   public static final synchronized MultiRpcChannel acquire() {
      SignalingClient old = QuicClientPool.sSharedClient;
      MultiRpcChannel ref;
      SignalingClient client;
      if (old != null) {
         ++QuicClientPool.sRefCount;
         AppLogger.info("QuicClientPool", "acquire: reuse shared, refCount=" + QuicClientPool.sRefCount);
         ref = new MultiRpcChannel(old);
         return ref;
      } else {
         client = INSTANCE.createClient();
         if (client == null) {
            return null;
         } else {
            QuicClientPool.sSharedClient = client;
            QuicClientPool.sRefCount = 1;
            AppLogger.info("QuicClientPool", "acquire: created new, refCount=1");
            ref = new MultiRpcChannel(client);
            return ref;
         }
      }
   }

   @MethodMarker
   @Nullable
   public static final synchronized SignalingClient getSharedClient() {
      return QuicClientPool.sSharedClient;
   }

   /**
    * 准备阶段调用：获取共享 client 并安排超时释放。
    *
    * <p>若已有 sPendingRef（准备未过期），则复用它并重新安排超时。
    */
   @MethodMarker
   public static final synchronized void prepare() {
      // When no handle is pending, a fresh one is acquired. If acquire returns null, nothing is
      // stored and no timer is posted.
      MultiRpcChannel existing = QuicClientPool.sPendingRef;
      QuicClientPool pool;
      if (existing != null) {
         pool = INSTANCE;
         pool.cancelTimeout();
         pool.scheduleTimeout();
         AppLogger.info("QuicClientPool", "prepare: reuse pending ref, reset timeout");
      } else {
         MultiRpcChannel acquired = acquire();
         if (acquired != null) {
            QuicClientPool.sPendingRef = acquired;
            pool = INSTANCE;
            pool.scheduleTimeout();
            AppLogger.info("QuicClientPool", "prepare: hold anonymous ref");
         }
      }
   }

   /**
    * Not synchronized itself; dropPendingRef takes the class monitor.
    */
   public static final void handleIdleTimeout() {
      INSTANCE.dropPendingRef();
   }

   /**
    * 从 TranslationStrings 中读取各字段（可能为 null，createClient 中兜底为空字符串）。
    */
   @MethodMarker
   public static final void setProxyConfig(@Nullable TranslationStrings config) {
      QuicClientPool.sConfig = config;
   }

   /**
    * 取消空闲定时检查。
    */
   public final void cancelTimeout() {
      // Clears the field even when no task was posted, so a later check sees no pending timer.
      Runnable task = QuicClientPool.sTimeoutTask;
      if (task != null) {
         mHandler.removeCallbacks(task);
      }
      QuicClientPool.sTimeoutTask = null;
   }

   /**
    * 创建 SignalingClient 实例并注入配置。
    * 完全自给: 读取缓存 IP、认证信息、从 TranslationStrings 取动态字段。
    */
   public final SignalingClient createClient() {
      List ips = QuicProxyIpCache.getCachedIps();
      // The cast requires getCachedIps to return an ArrayList; an empty list yields no client.
      if (((ArrayList)ips).isEmpty()) {
         AppLogger.warn("QuicClientPool", "create: no cached callProxyIp, skip");
         return null;
      } else {
         Context ctx = Doraemon.getContext();
         String deviceId = AppConfig.INSTANCE.getDeviceId(ctx);
         if (deviceId == null) {
            deviceId = "";
         }

         String appKey = AppConfig.APP_ID_HEADER;
         if (appKey == null) {
            appKey = "";
         }

         String accessToken = AccountSession.AppInfoHolder.getInstance().getAccessToken();
         if (accessToken == null) {
            accessToken = "";
         }

         AccountSession account = AccountSession.AppInfoHolder.getInstance();
         String uid = String.valueOf(account.getUid());
         String userAgent = AppConfig.INSTANCE.getUserAgent();
         if (userAgent == null) {
            userAgent = "";
         }

         // Device id, app key and access token must all be non-empty. User agent and the five
         // config texts may end up empty, and uid comes from String.valueOf on the account's uid.
         if (deviceId.length() != 0 && appKey.length() != 0 && accessToken.length() != 0) {
            TranslationStrings config = QuicClientPool.sConfig;
            String timeZone = SdkVersionUtil.getTimeZone();
            String domain = account.getDomain();
            String tenantId;
            // Each of the five config texts is read only when sConfig is set and falls back to ""
            // otherwise.
            if (config != null) {
               tenantId = config.firstText();
            } else {
               tenantId = null;
            }

            if (tenantId == null) {
               tenantId = "";
            }

            String corpId;
            if (config != null) {
               corpId = config.secondText();
            } else {
               corpId = null;
            }

            if (corpId == null) {
               corpId = "";
            }

            String channel;
            if (config != null) {
               channel = config.thirdText();
            } else {
               channel = null;
            }

            if (channel == null) {
               channel = "";
            }

            String imCorpId;
            if (config != null) {
               imCorpId = config.fourthText();
            } else {
               imCorpId = null;
            }

            if (imCorpId == null) {
               imCorpId = "";
            }

            String meetAppId;
            if (config != null) {
               meetAppId = config.fifthText();
            } else {
               meetAppId = null;
            }

            if (meetAppId == null) {
               meetAppId = "";
            }

            // Arguments are positional and must match QuicClientConfig's constructor order; the
            // nulls and 20480 are passed as they are.
            QuicClientConfig clientConfig = new QuicClientConfig(
                    deviceId,
                    accessToken,
                    appKey,
                    ips,
                    uid,
                    userAgent,
                    tenantId,
                    corpId,
                    channel,
                    meetAppId,
                    timeZone,
                    domain,
                    null,
                    imCorpId,
                    null,
                    20480,
                    null
            );
            QuicSignalingClient client = new QuicSignalingClient();
            AppLogger.info("QuicClientPool", "create: serverIps=" + ips);
            client.init(clientConfig);
            // The client is registered with ResourceTracker only after init has run with the
            // config.
            ResourceTracker.register(client);
            return client;
         } else {
            AppLogger.warn("QuicClientPool", "create: auth info incomplete, skip");
            return null;
         }
      }
   }

   public final void dropPendingRef() {
      // Clears sTimeoutTask before releasing. A handle that is already gone leaves the count
      // unchanged.
      synchronized (QuicClientPool.class) {
      QuicClientPool.sTimeoutTask = null;
      MultiRpcChannel pending = QuicClientPool.sPendingRef;
      if (pending != null) {
         QuicClientPool.sPendingRef = null;
         AppLogger.info("QuicClientPool", "timeout: drop prepare ref");
         pending.release();
      }
      }
   }

   public final void release(@NotNull SignalingClient client) {
      synchronized (QuicClientPool.class) {
      SignalingClient shared = QuicClientPool.sSharedClient;
      // Only a handle whose client is the current shared one decrements the count; clients from an
      // earlier, destroyed generation are ignored.
      if (shared != null && shared == client) {
         --QuicClientPool.sRefCount;
         AppLogger.info("QuicClientPool", "releaseInternal: refCount=" + QuicClientPool.sRefCount);
         // At zero, the timer and pending handle are cleared and the count is pinned to 0 before
         // destroy. The next acquire therefore creates a fresh client.
         if (QuicClientPool.sRefCount <= 0) {
            cancelTimeout();
            QuicClientPool.sPendingRef = null;
            QuicClientPool.sSharedClient = null;
            QuicClientPool.sRefCount = 0;
            AppLogger.info("QuicClientPool", "releaseInternal: destroy shared client");
            shared.destroy();
         }
         return;
      }
      AppLogger.warn("QuicClientPool", "releaseInternal: stale client, ignore");
      }
   }

   /**
    * Does not cancel an earlier task; prepare cancels first when it resets the timer.
    */
   public final void scheduleTimeout() {
      final IdleTimeoutTask task = new IdleTimeoutTask(0);
      QuicClientPool.sTimeoutTask = task;
      mHandler.postDelayed(task, 30_000L);
   }
}
