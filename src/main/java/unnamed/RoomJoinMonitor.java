/*
 * Measures how long joining a room takes, using the inherited elapsedRealtime clock, then logs the
 * costs and reports them as a join-room statistic event. markStart records the start time once.
 * recordSocket, recordLogin and finishJoin do nothing until that start is set. A cost of -1 means
 * that step was not measured.
 */
package unnamed;

import owt.base.log.OwtLog;
import owt.base.statistics.McsStatistic;
import owt.base.statistics.StatisticEvent;

public class RoomJoinMonitor extends ElapsedClock {
    public static final String TAG = "RoomMonitor";
    public long startTime;
    public long socketCost = -1;
    public long loginCost = -1;
    public long duration = -1;

    public final void report() {
        OwtLog.i(TAG, "mcs join, socket cost = " + this.socketCost + ", login cost = " + this.loginCost + ", duration = " + this.duration);
        JoinRoomEvent joinRoomEvent = new JoinRoomEvent();
        joinRoomEvent.socketCost = this.socketCost;
        joinRoomEvent.loginCost = this.loginCost;
        joinRoomEvent.duration = this.duration;
        McsStatistic.onEvent(joinRoomEvent);
    }

    public void endJoin() {
        finishJoin();
    }

    public void markStart() {
        // Only the first call sets the start and later calls keep it, so repeated starts do not
        // shorten the measured costs.
        if (this.startTime <= 0) {
            this.startTime = elapsedRealtime();
        }
    }

    public void recordLogin() {
        // Login also sets duration, so a later finishJoin sees a duration of zero or more and
        // neither overwrites it nor reports again. Example: a start at 1000 and a login at 1600
        // give a loginCost and duration of 600.
        if (this.startTime > 0 && this.loginCost < 0) {
            long elapsedRealtime = elapsedRealtime() - this.startTime;
            this.loginCost = elapsedRealtime;
            this.duration = elapsedRealtime;
            report();
        }
    }

    public void finishJoin() {
        if (this.startTime > 0 && this.duration < 0) {
            this.duration = elapsedRealtime() - this.startTime;
            report();
        }
    }

    public void recordSocket() {
        // Socket time is stored but not reported on its own. It is included in the event sent by
        // recordLogin or finishJoin, and shows as -1 if the socket step came after that event.
        if (this.startTime > 0 && this.socketCost < 0) {
            this.socketCost = elapsedRealtime() - this.startTime;
        }
    }

    public static class JoinRoomEvent extends StatisticEvent {
        public static final String EVENT_NAME = "owt_join_room";
        public long duration;
        public long loginCost;
        public long socketCost;

        public JoinRoomEvent() {
            super(EVENT_NAME);
        }
    }
}
