/*
 * Logs each stage of an HTTP call and, when the request carries an OkHttpMonitorModel tag, stamps
 * SystemClock.elapsedRealtime() into that stage's field, so a stage's duration is its end field
 * minus its start field. callStart fills in host, method and start time. The connection callbacks
 * add protocol, IPv6 and new-or-reused facts. callEnd or callFailed stamp the end time and outcome
 * and pass the model to OkHttpStatistic.commit. Each callback overwrites its fields, so if a stage
 * repeats within one call the last values win; without the tag, callbacks only log and the end
 * callbacks commit null.
 */
package com.alibaba.doraemon.impl.request.http.okhttp;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.impl.request.http.utils.IPv6Manager;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.util.List;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Request;
import okhttp3.Protocol;
import okhttp3.Connection;

public class OkHttpLog extends EventListener {
    private static final String TAG = "OkHttpStatistic";
    /**
     * Placeholder text for a call, request, URL, connection or protocol that is absent.
     */
    private static final String UNKNOWN = "unknown";

    /**
     * The hash code labels the connection in log lines so that connectionAcquired and
     * connectionReleased entries can be paired.
     */
    private String getConnectionUuid(Connection connection) {
        return connection == null ? UNKNOWN : String.valueOf(connection.hashCode());
    }

    private String getMethod(Call call) {
        return (call == null || call.request() == null) ? UNKNOWN : call.request().method();
    }

    /**
     * Looks up the tag by class; a request with no tag of that type yields null, which each
     * writing callback checks before touching the model.
     */
    private OkHttpMonitorModel getMonitorModel(Call call) {
        if (call == null || call.request() == null) {
            return null;
        }
        return call.request().tag(OkHttpMonitorModel.class);
    }

    private String getRequestHost(Call call) {
        return (call == null || call.request() == null || call.request().url() == null) ? UNKNOWN : call.request().url().host();
    }

    /**
     * Longer label, used only by callStart: URL, method and call hash joined by underscores. For
     * example, a GET call with hash 12345 logs '<url>_GET_12345' here, while its later lines show
     * just '[12345]' from the short label below.
     */
    private String getRequestUuidFromCall(Call call) {
        if (call == null || call.request() == null || call.request().url() == null) {
            return UNKNOWN;
        }
        return call.request().url() + "_" + call.request().method() + "_" + call.hashCode();
    }

    private String getRequestUuidFromCallSimple(Call call) {
        return call == null ? UNKNOWN : String.valueOf(call.hashCode());
    }

    @Override
    public void callEnd(Call call) {
        DoraemonLog.outLogError(TAG, "[" + getRequestUuidFromCallSimple(call) + "]  ---- callEnd");
        OkHttpMonitorModel monitorModel = getMonitorModel(call);
        if (monitorModel != null) {
            // All stamps use the elapsed-realtime clock, so differences between them are not
            // affected by wall-clock changes.
            monitorModel.endTime = SystemClock.elapsedRealtime();
            monitorModel.callSuccess = true;
        }
        // Called even when no model was attached, in which case commit receives null.
        OkHttpStatistic.getInstance().commit(monitorModel);
    }

    @Override
    public void callFailed(Call call, IOException iOException) {
        DoraemonLog.outLogError(TAG, "[" + getRequestUuidFromCallSimple(call) + "]  ---- callFailed: " + iOException.getMessage());
        OkHttpMonitorModel monitorModel = getMonitorModel(call);
        if (monitorModel != null) {
            monitorModel.endTime = SystemClock.elapsedRealtime();
            monitorModel.callSuccess = false;
            // Only the exception's class name is kept in the model; its message goes to the log
            // alone.
            monitorModel.callException = iOException.getClass().getName();
        }
        OkHttpStatistic.getInstance().commit(monitorModel);
    }

    @Override
    public void callStart(Call call) {
        DoraemonLog.outLogError(TAG, "[" + getRequestUuidFromCall(call) + "]  ---- call start");
        OkHttpMonitorModel monitorModel = getMonitorModel(call);
        if (monitorModel != null) {
            // Host and method are set only here, taken from the request as it stands at call
            // start.
            monitorModel.host = getRequestHost(call);
            monitorModel.method = getMethod(call);
            monitorModel.startTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        DoraemonLog.outLogError(TAG, "[" + getRequestUuidFromCallSimple(call) + "]  ---- connectEnd, address: " + inetSocketAddress + "protocol" + protocol);
        OkHttpMonitorModel monitorModel = getMonitorModel(call);
        if (monitorModel != null) {
            monitorModel.connectEndTime = SystemClock.elapsedRealtime();
            // A null protocol is recorded as 'unknown'; connectionAcquired later overwrites
            // protocol with the acquired connection's value.
            if (protocol != null) {
                monitorModel.protocol = protocol.toString();
            } else {
                monitorModel.protocol = UNKNOWN;
            }
            if (inetSocketAddress != null) {
                // IPv6 is judged by the address type; when no address is given, the earlier value
                // is kept.
                monitorModel.isIpV6 = inetSocketAddress.getAddress() instanceof Inet6Address;
            }
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException iOException) {
        DoraemonLog.outLogError(TAG, "[" + getRequestUuidFromCallSimple(call) + "]  ---- connectFailed:" + iOException.getMessage());
        OkHttpMonitorModel monitorModel = getMonitorModel(call);
        if (monitorModel != null) {
            monitorModel.connectEndTime = SystemClock.elapsedRealtime();
            if (protocol != null) {
                monitorModel.protocol = protocol.toString();
            } else {
                monitorModel.protocol = UNKNOWN;
            }
            if (inetSocketAddress != null) {
                monitorModel.isIpV6 = inetSocketAddress.getAddress() instanceof Inet6Address;
            }
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        DoraemonLog.outLogError(TAG, "[" + getRequestUuidFromCallSimple(call) + "]  ---- connectStart: " + inetSocketAddress);
        OkHttpMonitorModel monitorModel = getMonitorModel(call);
        if (monitorModel != null) {
            monitorModel.connectStartTime = SystemClock.elapsedRealtime();
            // Marks the call as opening its own connection; connectionAcquired sets 'reuse' only
            // when this field is still empty.
            monitorModel.connectionType = "new";
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        DoraemonLog.outLogError(TAG, "[" + getRequestUuidFromCallSimple(call) + "]  ---- connectionAcquired: " + getConnectionUuid(connection));
        OkHttpMonitorModel monitorModel = getMonitorModel(call);
        if (monitorModel != null) {
            // Example: a call served from an existing pooled connection never reaches
            // connectStart, so connectionType is empty here and becomes 'reuse'; a call that
            // connected first keeps 'new'.
            if (TextUtils.isEmpty(monitorModel.connectionType)) {
                monitorModel.connectionType = "reuse";
            }
            if (connection == null || connection.protocol() == null) {
                monitorModel.protocol = UNKNOWN;
            } else {
                monitorModel.protocol = connection.protocol().toString();
            }
            if (connection != null) {
                Socket socket = connection.socket();
                if (socket != null) {
                    // Here IPv6 is taken from the socket's remote address, which also covers
                    // reused connections that never reach connectEnd.
                    monitorModel.isIpV6 = socket.getInetAddress() instanceof Inet6Address;
                }
            }
            // Device-level IPv6 support from IPv6Manager, copied into each call's model at
            // acquisition.
            monitorModel.isIpV6Support = IPv6Manager.getInstance().isIpV6Support();
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        // Only logged; releasing a connection changes no model field.
        DoraemonLog.outLogError(TAG, "[" + getRequestUuidFromCallSimple(call) + "]  ---- connectionReleased: " + getConnectionUuid(connection));
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        DoraemonLog.outLogError(TAG, "[" + getRequestUuidFromCallSimple(call) + "]  ---- dnsEnd:" + domainName + "  size:" + inetAddressList.size());
        OkHttpMonitorModel monitorModel = getMonitorModel(call);
        if (monitorModel != null) {
            // The DNS stamps are written only when the call resolves a name, so a call on a reused
            // connection leaves them as the model already held them.
            monitorModel.dnsEndTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        DoraemonLog.outLogError(TAG, "[" + getRequestUuidFromCallSimple(call) + "]  ---- dnsStart:" + domainName);
        OkHttpMonitorModel monitorModel = getMonitorModel(call);
        if (monitorModel != null) {
            monitorModel.dnsStartTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void requestBodyEnd(Call call, long j) {
        // The byte count is logged but not stored; only the end time goes into the model.
        DoraemonLog.outLogError(TAG, "[" + getRequestUuidFromCallSimple(call) + "]  ---- requestBodyEnd:" + j);
        OkHttpMonitorModel monitorModel = getMonitorModel(call);
        if (monitorModel != null) {
            monitorModel.requestBodyEndTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        DoraemonLog.outLogError(TAG, "[" + getRequestUuidFromCallSimple(call) + "]  ---- requestBodyStart");
        OkHttpMonitorModel monitorModel = getMonitorModel(call);
        if (monitorModel != null) {
            monitorModel.requestBodyStartTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        DoraemonLog.outLogError(TAG, "[" + getRequestUuidFromCallSimple(call) + "]  ---- requestHeadersEnd");
        OkHttpMonitorModel monitorModel = getMonitorModel(call);
        if (monitorModel != null) {
            monitorModel.requestHeaderEndTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        DoraemonLog.outLogError(TAG, "[" + getRequestUuidFromCallSimple(call) + "]  ---- requestHeadersStart");
        OkHttpMonitorModel monitorModel = getMonitorModel(call);
        if (monitorModel != null) {
            monitorModel.requestHeaderStartTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void responseBodyEnd(Call call, long j) {
        DoraemonLog.outLogError(TAG, "[" + getRequestUuidFromCallSimple(call) + "]  ---- responseBodyEnd");
        OkHttpMonitorModel monitorModel = getMonitorModel(call);
        if (monitorModel != null) {
            monitorModel.responseBodyEndTime = SystemClock.elapsedRealtime();
            // The response body size comes from the byte count reported at body end.
            monitorModel.responseBodySize = j;
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        DoraemonLog.outLogError(TAG, "[" + getRequestUuidFromCallSimple(call) + "]  ---- responseBodyStart");
        OkHttpMonitorModel monitorModel = getMonitorModel(call);
        if (monitorModel != null) {
            monitorModel.responseBodyStartTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response metadata) {
        DoraemonLog.outLogError(TAG, "[" + getRequestUuidFromCallSimple(call) + "]  ---- responseHeadersEnd");
        OkHttpMonitorModel monitorModel = getMonitorModel(call);
        if (monitorModel != null) {
            monitorModel.responseHeaderEndTime = SystemClock.elapsedRealtime();
            if (metadata != null) {
                // HTTP status code from the response headers; it is left as it was when no
                // response object is passed.
                monitorModel.code = metadata.code();
            }
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        DoraemonLog.outLogError(TAG, "[" + getRequestUuidFromCallSimple(call) + "]  ---- responseHeadersStart");
        OkHttpMonitorModel monitorModel = getMonitorModel(call);
        if (monitorModel != null) {
            monitorModel.responseHeaderStartTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        DoraemonLog.outLogError(TAG, "[" + getRequestUuidFromCallSimple(call) + "]  ---- secureConnectEnd");
        OkHttpMonitorModel monitorModel = getMonitorModel(call);
        if (monitorModel != null) {
            // The TLS stages run only for secure new connections, so these two stamps stay as they
            // were for plain HTTP and for reused connections.
            monitorModel.secureConnectionEndTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        DoraemonLog.outLogError(TAG, "[" + getRequestUuidFromCallSimple(call) + "]  ---- secureConnectStart");
        OkHttpMonitorModel monitorModel = getMonitorModel(call);
        if (monitorModel != null) {
            monitorModel.secureConnectionStartTime = SystemClock.elapsedRealtime();
        }
    }
}
