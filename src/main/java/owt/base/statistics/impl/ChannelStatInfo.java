/*
 * Mutable record of one channel's connection history. It holds identifiers, the first connection
 * events, DTLS and ICE failure times, logs of network and ICE selection changes, accumulated
 * durations and per-network-type interface stats. Every field is public and is set directly by
 * callers. The only logic is DurationStat's start/stop accounting and the toString dumps.
 */
package owt.base.statistics.impl;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import owt.base.IceSelection;
import owt.base.NetworkEnv;
import owt.base.NetworkType;
import owt.base.PortType;

public class ChannelStatInfo {
  /**
   * Records one change of network environment with its time; it has no toString override, so it
   * prints in the default Object form.
   */
  public static class NetworkChangeEvent {
    public NetworkEnv from;
    public NetworkEnv to;
    public long time;

    public NetworkChangeEvent(NetworkEnv from, NetworkEnv to, long time) {
      this.from = from;
      this.to = to;
      this.time = time;
    }
  }

  public static class NetworkSelectEvent {
    public NetworkType from;
    public NetworkType to;
    public long time;

    public NetworkSelectEvent(NetworkType from, NetworkType to, long time) {
      this.from = from;
      this.to = to;
      this.time = time;
    }

    @Override
    public String toString() {
      return "NetworkSelectEvent{" +
          "time=" + time +
          ", from=" + from +
          ", to=" + to +
          '}';
    }
  }

  public static class IceSelectEvent {
    public IceSelection from;
    public IceSelection to;
    public long time;

    public IceSelectEvent(IceSelection from, IceSelection to, long time) {
      this.from = from;
      this.to = to;
      this.time = time;
    }

    @Override
    public String toString() {
      return "IceSelectEvent{" +
          "time=" + time +
          ", from=" + from +
          ", to=" + to +
          '}';
    }
  }

  /**
   * Accumulates time across start/stop intervals, where a startTime of 0 means no interval is
   * running. Example: start(1000), then start(1500), which is ignored, then stop(1800) adds 800 to
   * duration; a second stop does nothing.
   */
  public static class DurationStat {
    public long startTime;
    public long duration;

    public void start(long now) {
      // Only the first start of an interval counts. Calling start(0) leaves the stat stopped, so 0
      // cannot serve as a start time.
      if (startTime == 0) {
        this.startTime = now;
      }
    }

    public void stop(long now) {
      // Stopping with no running interval is a no-op, so the same interval is never added to
      // duration twice.
      if (startTime > 0) {
        this.duration += now - startTime;
        this.startTime = 0;
      }
    }
  }

  /**
   * Timing values for one network type, stored in networkInterfaceStats under that type; toString
   * leaves out lastCreateTime and lastDestroyTime.
   */
  public static class NetworkInterfaceStat {
    public NetworkType networkType;
    public long firstCreateTime;
    public long firstConnectionCreateTime;
    public long firstConnectionSelectTime;
    public long totalDuration;
    public long maxDuration;
    public long lastCreateTime;
    public long lastDestroyTime;

    public NetworkInterfaceStat(NetworkType networkType) {
      this.networkType = networkType;
    }

    @Override
    public String toString() {
      return "NetworkInterfaceStat{" +
          "networkType=" + networkType +
          ", firstCreateTime=" + firstCreateTime +
          ", firstConnectionCreateTime=" + firstConnectionCreateTime +
          ", firstConnectionSelectTime=" + firstConnectionSelectTime +
          ", totalDuration=" + totalDuration +
          ", maxDuration=" + maxDuration +
          '}';
    }
  }

  /**
   * Snapshot of network environment, network type and port type at one moment, used by the first
   * connection create and select records below.
   */
  public static class ConnectionCommonEventStat {
    public NetworkType networkType;
    public PortType portType;
    public NetworkEnv networkEnv;
    public long time;

    public ConnectionCommonEventStat(NetworkEnv networkEnv, NetworkType networkType,
        PortType portType, long time) {
      this.networkEnv = networkEnv;
      this.networkType = networkType;
      this.portType = portType;
      this.time = time;
    }

    @Override
    public String toString() {
      return "ConnectionCommonEventStat{" +
          "networkType=" + networkType +
          ", portType=" + portType +
          ", networkEnv=" + networkEnv +
          ", time=" + time +
          '}';
    }
  }

  public String channelId;
  public String channelType;

  public ConnectionCommonEventStat firstConnectionCreateStat;
  public ConnectionCommonEventStat firstConnectionSelectStat;

  /**
   * Starts as Unknown rather than null, so readers see null only if a caller assigns it.
   */
  public NetworkEnv initNetworkEnv = NetworkEnv.Unknown;
  public int iceFailCount;
  public long iceFailLastTime;

  /**
   * These stay 0 until a caller sets them; nothing in this class fills them.
   */
  public long dtlsStartTime;
  public long dtlsSuccessTime;
  public long dtlsFailTime;
  public long endTime;

  /**
   * Each log keeps insertion order; toString reports only the size of iceSelectEvents and none of
   * the entries of the other two logs.
   */
  public List<NetworkChangeEvent> networkChangeEvents = new LinkedList<>();
  public List<NetworkSelectEvent> networkSelectEvents = new LinkedList<>();
  public List<IceSelectEvent> iceSelectEvents = new LinkedList<>();

  /**
   * Each DurationStat runs on its own: starting one does not stop another, so for example
   * mediaPoor and bothPoor can run at the same time.
   */
  public DurationStat mediaPoorDurationStat =  new DurationStat();
  public DurationStat icePoorDurationStat =  new DurationStat();
  public DurationStat bothPoorDurationStat =  new DurationStat();
  public DurationStat wifiAndCellularNetworkDurationStat = new DurationStat();
  public DurationStat wifiConnectionDurationStat =  new DurationStat();
  public DurationStat cellularConnectionDurationStat =  new DurationStat();
  public DurationStat relayConnectionDurationStat =  new DurationStat();
  public DurationStat directConnectionDurationStat =  new DurationStat();

  /**
   * Holds at most one entry per NetworkType, because HashMap keys are unique; putting a type again
   * replaces its stat.
   */
  public Map<NetworkType, NetworkInterfaceStat> networkInterfaceStats = new HashMap<>();

  /**
   * Prints only the accumulated totals of the DurationStat fields, so an interval that was started
   * but not yet stopped does not appear in the dump.
   */
  @Override
  public String toString() {
    return "channel dump: "
        + "channel id = " + channelId
        + ", duration = " + endTime
        + ", first connection create = " + firstConnectionCreateStat
        + ", first connection select = " + firstConnectionSelectStat
        + ", network interfaces = " + networkInterfaceStats
        + ", dtls start = " + dtlsStartTime
        + ", dtls success = " + dtlsSuccessTime
        + ", dtls fail = " + dtlsFailTime
        + ", init net env = " + initNetworkEnv
        + ", select count = " + iceSelectEvents.size()
        + ", ice fail count = " + iceFailCount
        + ", media poor duration = " + mediaPoorDurationStat.duration
        + ", ice poor duration = " + icePoorDurationStat.duration
        + ", both poor duration = " + bothPoorDurationStat.duration
        + ", wifi duration = " + wifiConnectionDurationStat.duration
        + ", cellular duration = " + cellularConnectionDurationStat.duration
        + ", direct duration = " + directConnectionDurationStat.duration
        + ", relay duration = " + relayConnectionDurationStat.duration;
  }
}
