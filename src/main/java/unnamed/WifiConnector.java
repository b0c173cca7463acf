/*
 * Connects to a Wi-Fi network and reports one outcome through a callback. connectInternal resets
 * the flags, arms a 30000 ms timeout on mainHandler and wraps onResult in a relay. On API 29 and
 * up it then requests a network through ConnectivityManager; on older levels it adds a
 * WifiConfiguration and polls the current SSID once a second. cancelled marks an attempt as
 * settled or abandoned and is checked by the relay, the pollers and onAvailable; connected gates
 * the periodic SSID check and the disconnect notice. All delayed work is posted to mainHandler, so
 * disconnect can drop it in one call before unbinding, unregistering and removing any added
 * network.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import androidx.annotation.RequiresApi;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Joins a Wi-Fi network by SSID. API 29 and up uses a WifiNetworkSpecifier request, older levels
 * add a WifiConfiguration. Results arrive as (ok, network) through Function2 callbacks.
 */
public final class WifiConnector {
   @Deprecated
   @NotNull
   public static final String TAG = "DingerWifiConnector";
   @Deprecated
   public static final long CONNECT_TIMEOUT_MS = 30000L;
   @Deprecated
   public static final long RETRY_TIMEOUT_MS = 60000L;
   @Deprecated
   public static final long RETRY_DELAY_MS = 1000L;
   @NotNull
   public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
   @NotNull
   public final Context context;
   @NotNull
   public final Handler mainHandler;
   /**
    * -1 means no legacy network was added; disconnect removes the network only when this is 0 or
    * more.
    */
   public int networkId;
   @Nullable
   public ConnectivityManager.NetworkCallback networkCallback;
   /**
    * Volatile because system callbacks and main-thread tasks both read and write it.
    */
   public volatile boolean cancelled;
   public volatile boolean connected;
   @Nullable
   public Function0<Unit> onDisconnected;
   @Nullable
   private Runnable connectTimeout;

   public WifiConnector(@NotNull Context context) {
      this.context = context;
      this.mainHandler = new Handler(Looper.getMainLooper());
      this.networkId = -1;
   }

   /**
    * Polls for the given SSID from attempt 0 without adding or requesting a network, so it only
    * notices a join made elsewhere. onResult is called directly, not through the relay, so the
    * first check runs on the caller's thread and later ones on the main thread.
    */
   public final void connect(@NotNull String ssid, @NotNull Function2<? super Boolean, ? super Network, Unit> onResult) {
      if (this.connectTimeout != null) {
         this.mainHandler.removeCallbacks(this.connectTimeout);
      }
      this.cancelled = false;
      this.pollConnect(ssid, 0, onResult);
   }

   public final void connectWithPassword(@NotNull String ssid, @NotNull String password, @NotNull Function2<? super Boolean, ? super Network, Unit> onResult) {
      // Uses the shared no-op Function0 as the disconnect action.
      this.connectInternal(ssid, password, onResult, (Function0) NoOpAction.INSTANCE);
   }

   public final void connectInternal(@NotNull String ssid, @NotNull String password, @NotNull Function2<? super Boolean, ? super Network, Unit> onResult, @NotNull Function0<Unit> onDisconnected) {
      // Resetting cancelled re-opens the relay; a value left over from an earlier attempt would
      // make it drop every result.
      this.cancelled = false;
      this.connected = false;
      this.onDisconnected = onDisconnected;
      StringBuilder message = (new StringBuilder()).append("[connect] ssid=").append(ssid).append(" sdk=");
      int sdk = Build.VERSION.SDK_INT;
      AppLog.logError("DingerWifiConnector", message.append(sdk).toString());

      // Hands the first result to onResult on the main thread; later results are dropped
      final class ResultRelay extends Lambda implements Function2 {
         ResultRelay() {
            super(2);
         }

         @Override
         public Object invoke(Object ok, Object network) {
            return connectInternal$lambda$2$lambda$1(onResult, WifiConnector.this, (Boolean) ok, (Network) network);
         }
      }

      Function2 relay = new ResultRelay();
      // Only one timeout is pending at a time; one left from an earlier attempt would otherwise
      // report false into this attempt.
      if (this.connectTimeout != null) {
         this.mainHandler.removeCallbacks(this.connectTimeout);
      }
      // After 30000 ms this reports false through the relay; if a result was already delivered,
      // cancelled is true and the relay drops it.
      Runnable timeout = () -> {
         connectInternal$lambda$2(relay);
      };
      this.connectTimeout = timeout;
      this.mainHandler.postDelayed(timeout, 30000L);
      // Build.VERSION_CODES.Q is API 29, the level WifiNetworkSpecifier needs.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         this.connectWithSpecifier(ssid, password, relay);
      } else {
         this.connectLegacy(ssid, password, relay);
      }

   }

   public final void connectLegacy(String ssid, String password, Function2<? super Boolean, ? super Network, Unit> onResult) {
      WifiManager wifi = this.getWifiManager();
      if (wifi == null) {
         // Without a WifiManager the failure is reported at once through the given callback.
         onResult.invoke(false, null);
      } else {
         if (!wifi.isWifiEnabled()) {
            wifi.setWifiEnabled(true);
         }

         WifiConfiguration conf = new WifiConfiguration();
         // WifiConfiguration expects the SSID and passphrase wrapped in double quotes, so "home"
         // becomes "\"home\"".
         conf.SSID = "\"" + ssid + "\"";
         conf.preSharedKey = "\"" + password + "\"";
         // Bit 1 of allowedKeyManagement is WifiConfiguration.KeyMgmt.WPA_PSK.
         conf.allowedKeyManagement.set(1);
         // addNetwork returns a negative id on failure, which is reported as false right away.
         int netId = wifi.addNetwork(conf);
         if (netId < 0) {
            AppLog.logError("DingerWifiConnector", "[connect] legacy addNetwork failed");
            onResult.invoke(false, null);
         } else {
            // Saved so disconnect can remove this configuration later.
            this.networkId = netId;
            // Disconnect, enable with disableOthers set, then reconnect moves the device onto the
            // new network before polling starts.
            wifi.disconnect();
            wifi.enableNetwork(netId, true);
            wifi.reconnect();
            this.pollLegacyConnect(ssid, 0, onResult);
         }

      }
   }

   @RequiresApi(29)
   public final void connectWithSpecifier(String ssid, String password, Function2<? super Boolean, ? super Network, Unit> onResult) {
      ConnectivityManager cm = this.getConnectivityManager();
      if (cm == null) {
         onResult.invoke(false, null);
      } else {
         // The specifier matches the exact SSID with a WPA2 passphrase.
         WifiNetworkSpecifier specifier = (new WifiNetworkSpecifier.Builder()).setSsid(ssid).setWpa2Passphrase(password).build();
         // Transport 1 is TRANSPORT_WIFI, and removing capability 12 (NET_CAPABILITY_INTERNET)
         // lets a network without internet access satisfy the request.
         NetworkRequest request = (new NetworkRequest.Builder()).addTransportType(1).removeCapability(12).setNetworkSpecifier(specifier).build();
         ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NotNull Network network) {
               AppLog.logError("DingerWifiConnector", "[connect] onAvailable");
               // If the attempt is already settled or disconnect ran, the process is unbound and
               // no result is sent.
               if (WifiConnector.this.cancelled) {
                  cm.bindProcessToNetwork(null);
                  return;
               }
               // Binding routes this process's new sockets over the requested network before
               // success is reported.
               cm.bindProcessToNetwork(network);
               onResult.invoke(true, network);
            }

            @Override
            public void onLost(@NotNull Network network) {
               AppLog.logError("DingerWifiConnector", "[connect] onLost");
               // The drop is reported on the main thread, and only if a connection was marked
               // live.
               WifiConnector.this.scheduleDisconnectNotify();
            }

            @Override
            public void onUnavailable() {
               AppLog.logError("DingerWifiConnector", "[connect] onUnavailable");
               // Also reached when the 30000 ms request timeout passes with no match.
               onResult.invoke(false, null);
            }
         };
         // The previous request is released before a new one replaces it; IllegalArgumentException
         // from a callback already unregistered is logged and ignored.
         if (this.networkCallback != null) {
            try {
               cm.unregisterNetworkCallback(this.networkCallback);
            } catch (IllegalArgumentException e) {
               AppLog.logError("DingerWifiConnector", "[connect] unregister: " + e.getMessage());
            }
         }
         this.networkCallback = callback;

         try {
            // Passing a timeout makes the system call onUnavailable if no network matches in time.
            cm.requestNetwork(request, callback, 30000);
         } catch (SecurityException e) {
            AppLog.logError("DingerWifiConnector", "[connect] requestNetwork permission denied: " + e.getMessage());
            // The failed callback is never registered, so the field is cleared and disconnect will
            // not try to unregister it.
            this.networkCallback = null;
            onResult.invoke(false, null);
         } catch (IllegalArgumentException e) {
            AppLog.logError("DingerWifiConnector", "[connect] requestNetwork rejected: " + e.getMessage());
            this.networkCallback = null;
            onResult.invoke(false, null);
         }

      }
   }

   public final void disconnect() {
      AppLog.logError("DingerWifiConnector", "[disconnect]");
      // Setting cancelled first makes any pending relay delivery, poll or onAvailable ignore late
      // results.
      this.cancelled = true;
      this.connected = false;
      this.onDisconnected = null;
      // A null token removes every pending post on this handler: the timeout, the pollers and the
      // SSID checks.
      this.mainHandler.removeCallbacksAndMessages((Object)null);
      ConnectivityManager.NetworkCallback cb = this.networkCallback;
      ConnectivityManager cm;
      if (cb != null) {
         try {
            cm = this.getConnectivityManager();
            if (cm != null) {
               cm.unregisterNetworkCallback(cb);
            }
         } catch (IllegalArgumentException e) {
            AppLog.logError("DingerWifiConnector", "[disconnect] unregister: " + e.getMessage());
         }
      }

      this.networkCallback = null;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         cm = this.getConnectivityManager();
         if (cm != null) {
            // Unbinding makes new sockets use the default network again.
            cm.bindProcessToNetwork((Network)null);
         }
      }

      if (this.networkId >= 0) {
         WifiManager wifi = this.getWifiManager();
         if (wifi != null) {
            // The added legacy network is removed and reconnect lets the device choose a network
            // again, then the id returns to -1.
            wifi.removeNetwork(this.networkId);
         }

         wifi = this.getWifiManager();
         if (wifi != null) {
            wifi.reconnect();
         }

         this.networkId = -1;
      }

   }

   public final ConnectivityManager getConnectivityManager() {
      // The name "connectivity" is Context.CONNECTIVITY_SERVICE; a missing or differently typed
      // service yields null.
      Object service = this.context.getSystemService("connectivity");
      ConnectivityManager cm;
      if (service instanceof ConnectivityManager) {
         cm = (ConnectivityManager)service;
      } else {
         cm = null;
      }

      return cm;
   }

   public final WifiManager getWifiManager() {
      // The name "wifi" is Context.WIFI_SERVICE, looked up on the application context; null when
      // unavailable.
      Object service = this.context.getApplicationContext().getSystemService("wifi");
      WifiManager wifi;
      if (service instanceof WifiManager) {
         wifi = (WifiManager)service;
      } else {
         wifi = null;
      }

      return wifi;
   }

   // Re-checks the joined SSID after a second while the connection is up
   public final void scheduleSsidCheck(String ssid) {
      this.mainHandler.postDelayed(() -> {
         scheduleSsidCheck$lambda$3(this, ssid);
      }, 1000L);
   }

   public final void scheduleDisconnectNotify() {
      // Posted rather than run inline, so system callbacks and the SSID check both notify on the
      // main thread.
      this.mainHandler.post(() -> {
         scheduleDisconnectNotify$lambda$5(this);
      });
   }

   public final void pollLegacyConnect(String ssid, int attempt, Function2<? super Boolean, ? super Network, Unit> onResult) {
      // Polling stops once the attempt is settled or disconnected.
      if (!this.cancelled) {
         WifiManager wifi = this.getWifiManager();
         String current;
         if (wifi != null) {
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null) {
               String rawSsid = info.getSSID();
               if (rawSsid != null) {
                  // getSSID can return the name inside double quotes, so they are trimmed before
                  // comparing.
                  current = StringsKt.trim(rawSsid, '"');
                  if (Intrinsics.areEqual(current, ssid)) {
                     AppLog.logError("DingerWifiConnector", "[connect] legacy connected ssid=" + ssid);
                     // Success goes through the relay, whose main-thread post runs before the SSID
                     // check posted a second later, so connected is already set when that check
                     // runs.
                     onResult.invoke(true, null);
                     this.scheduleSsidCheck(ssid);
                  } else {
                     // Retries while attempt is below 30, so attempts 0 to 30 make 31 checks about
                     // a second apart; the 30000 ms timeout may report false first.
                     if (attempt < 30L) {
                        this.mainHandler.postDelayed(() -> {
                           pollLegacyConnect$lambda$7(this, ssid, attempt, onResult);
                        }, 1000L);
                     } else {
                        onResult.invoke(false, null);
                     }

                  }
                  return;
               } else {
                  // With ssid non-null a null current SSID never matches, so this branch only
                  // retries or fails.
                  current = null;
                  if (Intrinsics.areEqual(current, ssid)) {
                     AppLog.logError("DingerWifiConnector", "[connect] legacy connected ssid=" + ssid);
                     onResult.invoke(true, null);
                     this.scheduleSsidCheck(ssid);
                  } else if (attempt < 30L) {
                     this.mainHandler.postDelayed(() -> {
                        pollLegacyConnect$lambda$7(this, ssid, attempt, onResult);
                     }, 1000L);
                  } else {
                     onResult.invoke(false, null);
                  }

                  return;
               }
            }
         }

         // Reached when there is no WifiManager or no connection info; as above, only a retry or
         // failure follows.
         current = null;
         if (Intrinsics.areEqual(current, ssid)) {
            AppLog.logError("DingerWifiConnector", "[connect] legacy connected ssid=" + ssid);
            onResult.invoke(true, null);
            this.scheduleSsidCheck(ssid);
         } else if (attempt < 30L) {
            this.mainHandler.postDelayed(() -> {
               pollLegacyConnect$lambda$7(this, ssid, attempt, onResult);
            }, 1000L);
         } else {
            onResult.invoke(false, null);
         }

      }
   }

   public final void pollConnect(String ssid, int attempt, Function2<? super Boolean, ? super Network, Unit> onResult) {
      if (!this.cancelled) {
         WifiManager wifi = this.getWifiManager();
         String current;
         if (wifi != null) {
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null) {
               String rawSsid = info.getSSID();
               if (rawSsid != null) {
                  current = StringsKt.trim(rawSsid, '"');
                  // On a match, cancelled stops further polls and connected enables disconnect
                  // handling.
                  if (Intrinsics.areEqual(current, ssid)) {
                     this.cancelled = true;
                     this.connected = true;
                     Network network = null;
                     ConnectivityManager cm = this.getConnectivityManager();
                     if (cm != null) {
                        // The active network is read only after the SSID matches; if it is null
                        // the process stays unbound and null is reported.
                        network = cm.getActiveNetwork();
                     }

                     if (network != null) {
                        cm = this.getConnectivityManager();
                        if (cm != null) {
                           cm.bindProcessToNetwork(network);
                        }
                     }

                     onResult.invoke(true, network);
                  } else {
                     // Retries while attempt is below 60, so attempts 0 to 60 make 61 checks about
                     // a second apart.
                     if (attempt < 60L) {
                        this.mainHandler.postDelayed(() -> {
                           pollConnect$lambda$9(this, ssid, attempt, onResult);
                        }, 1000L);
                     } else {
                        // Giving up also sets cancelled, so any poll still queued does nothing.
                        this.cancelled = true;
                        onResult.invoke(false, null);
                     }

                  }
                  return;
               } else {
                  current = null;
                  if (Intrinsics.areEqual(current, ssid)) {
                     this.cancelled = true;
                     this.connected = true;
                     Network network = null;
                     ConnectivityManager cm = this.getConnectivityManager();
                     if (cm != null) {
                        network = cm.getActiveNetwork();
                     }

                     if (network != null) {
                        cm = this.getConnectivityManager();
                        if (cm != null) {
                           cm.bindProcessToNetwork(network);
                        }
                     }

                     onResult.invoke(true, network);
                  } else if (attempt < 60L) {
                     this.mainHandler.postDelayed(() -> {
                        pollConnect$lambda$9(this, ssid, attempt, onResult);
                     }, 1000L);
                  } else {
                     this.cancelled = true;
                     onResult.invoke(false, null);
                  }

                  return;
               }
            }
         }

         current = null;
         if (Intrinsics.areEqual(current, ssid)) {
            this.cancelled = true;
            this.connected = true;
            Network network = null;
            ConnectivityManager cm = this.getConnectivityManager();
            if (cm != null) {
               network = cm.getActiveNetwork();
            }

            if (network != null) {
               cm = this.getConnectivityManager();
               if (cm != null) {
                  cm.bindProcessToNetwork(network);
               }
            }

            onResult.invoke(true, network);
         } else if (attempt < 60L) {
            this.mainHandler.postDelayed(() -> {
               pollConnect$lambda$9(this, ssid, attempt, onResult);
            }, 1000L);
         } else {
            this.cancelled = true;
            onResult.invoke(false, null);
         }

      }
   }

   public static final void scheduleSsidCheck$lambda$3(WifiConnector this$0, String $ssid) {
      // The check loop continues only while a connection is marked live.
      if (this$0.connected) {
         WifiManager wifi = this$0.getWifiManager();
         String current;
         if (wifi != null) {
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null) {
               String rawSsid = info.getSSID();
               if (rawSsid != null) {
                  current = StringsKt.trim(rawSsid, '"');
                  if (Intrinsics.areEqual(current, $ssid)) {
                     // Still on the same SSID, so the check runs again in a second; a lost or
                     // different SSID reports the drop instead.
                     this$0.scheduleSsidCheck($ssid);
                  } else {
                     this$0.scheduleDisconnectNotify();
                  }

                  return;
               }
            }
         }

         // No WifiManager or no connection info counts as a mismatch for a non-null ssid, so the
         // drop is reported.
         current = null;
         if (Intrinsics.areEqual(current, $ssid)) {
            this$0.scheduleSsidCheck($ssid);
         } else {
            this$0.scheduleDisconnectNotify();
         }

      }
   }

   public static final void scheduleDisconnectNotify$lambda$5(WifiConnector this$0) {
      if (this$0.connected) {
         // connected is cleared before the callback, so several drop reports in a row notify only
         // once.
         this$0.connected = false;
         Function0<Unit> it = this$0.onDisconnected;
         if (it != null) {
            it.invoke();
         }

      }
   }

   public static final void pollLegacyConnect$lambda$7(WifiConnector this$0, String $ssid, int $attempt, Function2 $onResult) {
      // Each retry passes the next attempt number, giving the poll its limit.
      this$0.pollLegacyConnect($ssid, $attempt + 1, $onResult);
   }

   public static final void pollConnect$lambda$9(WifiConnector this$0, String $ssid, int $attempt, Function2 $onResult) {
      this$0.pollConnect($ssid, $attempt + 1, $onResult);
   }

   public static final void connectInternal$lambda$2(Function2 $onResult) {
      // Timeout body: sends false with no network through the relay.
      $onResult.invoke(Boolean.FALSE, null);
   }

   private static final Unit connectInternal$lambda$2$lambda$1(Function2 $onResult, WifiConnector this$0, boolean ok, Network network) {
      // Results can arrive from system callback threads, so delivery is moved to the main thread.
      this$0.mainHandler.post(() -> {
         connectInternal$lambda$2$lambda$1$lambda$0(this$0, $onResult, ok, network);
      });
      return Unit.INSTANCE;
   }

   private static final void connectInternal$lambda$2$lambda$1$lambda$0(WifiConnector this$0, Function2 $onResult, boolean $ok, Network $network) {
      // The first delivery sets cancelled, so a later success, failure or timeout is ignored;
      // connected takes the delivered outcome.
      if (!this$0.cancelled) {
         this$0.cancelled = true;
         this$0.connected = $ok;
         $onResult.invoke($ok, $network);
      }
   }

   /**
    * Holds no state; the marker constructor only delegates to the plain one.
    */
   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
