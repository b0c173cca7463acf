/*
 * Collects timings for the stages of building one connection and reports them. Each TimingStage
 * holds elapsed-realtime start and end marks, with 0 meaning not yet marked. setVersion starts the
 * build stage, and setResult ends and reports it once. finish ends the total stage once and, when
 * reporting is enabled, buildReport derives an error code from which stages ended. It then sends
 * the stage durations along with the host's address family and the stack and network type that
 * setHost recorded.
 */
package com.selrovel.protocol.android.lwp;

import android.os.SystemClock;
import android.text.TextUtils;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

import unnamed.ConnectionReporter;
import unnamed.IpStrategyFactory;
import unnamed.LwpLogger;
import unnamed.LwpManager;
import unnamed.RouteSelector;

/**
 * Timing statistics of the stages of building a connection.
 */
public class ConnectionStats {
    public boolean tls;
    public TimingStage buildTiming = new TimingStage("build");
    public TimingStage totalTiming = new TimingStage("total");
    public TimingStage socketTiming = new TimingStage("socket");
    public TimingStage wtlsTiming = new TimingStage("wtls");
    public TimingStage registerTiming = new TimingStage("register");
    public TimingStage pingTiming = new TimingStage("ping");
    public String host;
    public boolean reconnect;
    public String traceId;
    public int networkType;
    public int stackType;

    public ConnectionStats(boolean tls) {
        this.tls = tls;
        // Field initializers, including connType = -1 declared further down, run before this body,
        // so the value set here is kept.
        if (tls) {
            // wtls connection
            connType = 40961;
        }
    }

    public ConnectionStats(int connType) {
        this.connType = connType;
        // Together with the other constructor, this keeps tls and connType consistent in both
        // directions for the type marked as wtls.
        if (connType == 40961) {
            this.tls = true;
        }
    }

    public void setHost(String host) {
        this.host = host;
        // Reset to 0 first, so a missing selector or a thrown exception leaves 0 rather than an
        // older value.
        networkType = 0;
        try {
            RouteSelector selector = LwpManager.getInstance().getLwpDispatcher();
            if (selector != null) {
                networkType = selector.getNetworkType();
            }
        } catch (Exception e) {
        }
        // This stack type is compared again in buildReport and is the one reported.
        stackType = IpStrategyFactory.getLocalStackType().getValue();
    }

    /**
     * Synchronized and guarded by the total end mark, so only the first call marks the end and
     * reports; later calls only change reconnect.
     */
    public synchronized void finish(boolean reconnect) {
        this.reconnect = reconnect;
        if (totalTiming.getEndTime() == 0) {
            totalTiming.markEnd();
            if (reportEnabled)
                buildReport();
        }
    }

    public synchronized void setResult(boolean result) {
        // Only the first call reports. The build duration runs from setVersion's start mark, and
        // is 0 if setVersion never ran.
        if (buildTiming.getEndTime() != 0)
            return;

        buildTiming.markEnd();
        if (reportEnabled) {
            ConnectionReporter.reportBuild(tls, result ? "0" : "1",
                    buildTiming.getDuration(), version, connType);
        }
    }

    public final void buildReport() {
        // Error code: "0" for a reconnect; otherwise "1" if the socket stage never ended, "2" if
        // socket ended but wtls did not, and "3" if both ended. E.g. socket marked and wtls
        // unmarked gives "2".
        String error;

        // derive error from report and timing
        if (reconnect) {
            error = "0";
        } else {
            // quic connection has no wtls stage
            if (connType == 40996) {
                // For this type the wtls check is skipped, so only "1" or "3" can result.
                if (socketTiming.endTime == 0) {
                    error = "1";
                } else {
                    error = "3";
                }
            } else {
                if (socketTiming.endTime == 0) {
                    error = "1";
                } else if (wtlsTiming.endTime == 0) {
                    error = "2";
                } else {
                    error = "3";
                }
            }
        }

        // ip type: -1, 0, 1
        int iptype = -1; // unknown
        if (!TextUtils.isEmpty(this.host)) {
            try {
                // getByName parses a literal address directly and resolves a name through DNS;
                // IPv6 gives 1 and IPv4 gives 0, while an empty host or a failed lookup leaves -1.
                iptype = InetAddress.getByName(this.host) instanceof Inet6Address ? 1 : 0;
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // check if stack change
        try {
            int currentStack = IpStrategyFactory.getLocalStackType().getValue();
            // A mismatch is only logged; the report still carries the stack type captured in
            // setHost.
            if (currentStack != this.stackType) {
                LwpLogger.logError("stack type is diff " + currentStack + "," + this.stackType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long total = totalTiming.getDuration();
        // Example: total started at 1,000 ms and socket at 1,250 ms gives 250; if either was never
        // marked the delay is 0.
        long delay = socketTiming.startTime == 0 || totalTiming.getStartTime() == 0 ? 0 : (socketTiming.startTime - totalTiming.getStartTime());
        ConnectionReporter.reportConnection(total, delay,
                socketTiming.getDuration(), wtlsTiming.getDuration(),
                error, tls, iptype, stackType, networkType, true, pingTiming.getDuration(),
                registerTiming.getDuration(), connType, host, traceId);
    }

    /**
     * whether timings are reported
     */
    public volatile boolean reportEnabled = true;
    public boolean verbose = false;
    /**
     * report lwp version
     */
    public int version = 2;
    /**
     * report lwp connection type
     */
    public int connType = -1;

    /** The transport's kind ("quic", "lws_3", "lws_2"), as the connection names it. */
    public String connTypeName;

    public void setConnType(String connTypeName) {
        this.connTypeName = connTypeName;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    /**
     * Also starts the build stage, so it must run before setResult for the build duration to be
     * non-zero.
     */
    public synchronized void setVersion(int version) {
        this.version = version;
        buildTiming.markStart();
    }

    public class TimingStage {
        public String name;
        public long endTime;
        public long startTime;

        public TimingStage(String name) {
            this.name = name;
        }

        public void markStart() {
            startTime = SystemClock.elapsedRealtime();
        }

        public void markEnd() {
            endTime = SystemClock.elapsedRealtime();
        }

        public long getDuration() {
            // Example: start 5,000 and end 5,320 give 320; a stage missing either mark gives 0
            // instead of a meaningless difference.
            if (startTime == 0 || endTime == 0) return 0;
            return endTime - startTime;
        }

        @Override
        public String toString() {
            return String.format("%s=%s", name, getDuration());
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
