/*
 * Records call phase states and elapsedRealtime timestamps, fed by start, finish, stop and mark
 * calls from the call flow and read back through getters. Phases A to F carry start times and
 * durations; the rest hold only a state. Finishing A, D, E or F retries reportConnectedOnce. It
 * fires once, when A and F are done and either video is not started or D and E are done.
 * updateFromCall samples the session for peak member count and state, and can set the ready time.
 */
package unnamed;

import android.os.SystemClock;

/**
 * Tracks the phases of one call. Each stateX field holds one of the STATE_* values, and each
 * timestamp comes from elapsedRealtime. A timestamp of 0 means "not recorded yet", so every write
 * below is guarded and the first value wins.
 * The sessions' steps: A the app join, F its request, B the access info, D the media
 * server join, E the audio subscribe; G a P2P conference's remote joined, H its remote stream;
 * a P2P call's J allocated, K callee ringing, L callee accepted, M call accepted, N caller
 * confirmed, O call confirmed, P DTLS done, Q first packet, R media ready.
 */
public class CallMetrics {

    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 2;
    /**
     * Set by the stop methods of phases A to F.
     */
    public static final int STATE_CANCELLED = -1;

    public int stateB = STATE_IDLE;
    public int stateA = STATE_IDLE;
    public int stateC = STATE_IDLE;
    public int stateD = STATE_IDLE;
    public int stateE = STATE_IDLE;
    public int stateF = STATE_IDLE;
    public int stateG = STATE_IDLE;
    public int stateH = STATE_IDLE;
    public int stateI = STATE_IDLE;
    public int stateJ = STATE_IDLE;
    public int stateK = STATE_IDLE;
    public int stateL = STATE_IDLE;
    public int stateM = STATE_IDLE;
    public int stateN = STATE_IDLE;
    public int stateO = STATE_IDLE;
    public int stateP = STATE_IDLE;
    public int stateQ = STATE_IDLE;
    public int stateR = STATE_IDLE;

    /**
     * Read by updateFromCall and isConnected for call state, audio members, stream info, join type
     * and video settings; updateFromCall does nothing when it is null.
     */
    public ConferenceClient session;

    /**
     * Each duration is fixed by whichever of finish or stop runs first, as now minus the start
     * time; only A, D and F also keep an end time.
     */
    public long stateADurationMs;
    public long stateAStartMs;
    public long stateAEndMs;
    public long stateBDurationMs;
    public long stateBStartMs;
    public long stateCDurationMs;
    public long stateCStartMs;
    public long stateDDurationMs;
    public long stateDStartMs;
    public long stateDEndMs;
    public long stateEDurationMs;
    public long stateEStartMs;
    public long stateFDurationMs;
    public long stateFStartMs;
    public long stateFEndMs;

    /**
     * Ready time, set once by markReady or markStateK; getReadyDurationMs measures it against
     * lastTouchMs.
     */
    public long readyAtMs;
    /**
     * Set once by markStarted; it is the base for elapsedTotalMs and getElapsedSinceStartMs.
     */
    public long startedAtMs;
    /**
     * Peak active audio member count seen by updateFromCall; maxState is the peak of its derived
     * state, 1 or 2.
     */
    public int maxCount;
    public int maxState;
    /**
     * Latched true by reportConnectedOnce and never cleared, so the report runs once per instance.
     */
    public boolean reported;
    /**
     * Time from markStarted to the first updateFromCall that sees the session Running.
     */
    public long elapsedTotalMs;
    /**
     * Unlike the other timestamps, this one is overwritten by every touchLastUpdate.
     */
    public long lastTouchMs;

    public CallMetrics(ConferenceClient session) {
        this.session = session;
    }

    public int getStateA() {
        return stateA;
    }

    /**
     * Also records the ready time if none is set yet, the same as markReady.
     */
    public void markStateK() {
        stateK = STATE_DONE;
        if (readyAtMs == 0) {
            readyAtMs = SystemClock.elapsedRealtime();
        }
    }

    public void markStateJ() {
        stateJ = STATE_DONE;
    }

    public void markStateG() {
        stateG = STATE_DONE;
    }

    public void markStateO() {
        stateO = STATE_DONE;
    }

    public int getStateB() {
        return stateB;
    }

    public void markStateQ() {
        stateQ = STATE_DONE;
    }

    public void markStateM() {
        stateM = STATE_DONE;
    }

    public void markStateI() {
        stateI = STATE_RUNNING;
    }

    public void markStateH() {
        stateH = STATE_DONE;
    }

    /**
     * Unlike finishing A, D, E or F, this does not retry the connected report.
     */
    public void finishStateB() {
        stateB = STATE_DONE;
        if (0 == stateBDurationMs) {
            stateBDurationMs = SystemClock.elapsedRealtime() - stateBStartMs;
        }
    }

    /**
     * The state takes the latest call's value, but the duration stays as first set. A stop before
     * finish leaves D's end time at 0, so getElapsedSinceStartMs keeps giving 0 until finishStateD
     * runs.
     */
    public void stopStateD(ErrorFactory error) {
        stateD = STATE_CANCELLED;
        if (0 == stateDDurationMs) {
            stateDDurationMs = SystemClock.elapsedRealtime() - stateDStartMs;
        }
    }

    public int getStateQ() {
        return stateQ;
    }

    public int getStateN() {
        return stateN;
    }

    public int getStateO() {
        return stateO;
    }

    public int getStateM() {
        return stateM;
    }

    /**
     * Measures from the latest of start, F end and D end, and gives 0 until all three are
     * recorded. For example, start 1000, F end 1500, D end 1800 and now 2500 give 700.
     */
    public long getElapsedSinceStartMs() {
        if (startedAtMs == 0 || stateFEndMs == 0 || stateDEndMs == 0) return 0;
        return SystemClock.elapsedRealtime() - Math.max(startedAtMs, Math.max(stateFEndMs, stateDEndMs));
    }

    /**
     * A repeated start keeps the first start time but sets RUNNING again, even after DONE.
     */
    public void startStateC() {
        stateC = STATE_RUNNING;
        if (0 == stateCStartMs) {
            stateCStartMs = SystemClock.elapsedRealtime();
        }
    }

    public long getStateAEndMs() {
        return stateAEndMs;
    }

    /**
     * Gives -1 until both times exist. For example, a touch at 2000 and ready at 2600 give 600; a
     * touch after ready gives a negative value.
     */
    public long getReadyDurationMs() {
        if (lastTouchMs != 0 && readyAtMs != 0) {
            return readyAtMs - lastTouchMs;
        }

        return -1;
    }

    public int getStateE() {
        return stateE;
    }

    public int getStateP() {
        return stateP;
    }

    public void stopStateC(ErrorFactory error) {
        stateC = STATE_CANCELLED;
        if (0 == stateCDurationMs) {
            stateCDurationMs = SystemClock.elapsedRealtime() - stateCStartMs;
        }
    }

    public void markStateL() {
        stateL = STATE_DONE;
    }

    public void finishStateC() {
        stateC = STATE_DONE;
        if (0 == stateCDurationMs) {
            stateCDurationMs = SystemClock.elapsedRealtime() - stateCStartMs;
        }
    }

    public void markStateN() {
        stateN = STATE_DONE;
    }

    public long getStateDDurationMs() {
        return stateDDurationMs;
    }

    public long getElapsedTotalMs() {
        return elapsedTotalMs;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMaxState() {
        return maxState;
    }

    public void stopStateA(ErrorFactory error) {
        stateA = STATE_CANCELLED;
        if (0 == stateADurationMs) {
            stateADurationMs = SystemClock.elapsedRealtime() - stateAStartMs;
        }
    }

    public void startStateA() {
        stateA = STATE_RUNNING;
        if (0 == stateAStartMs) {
            stateAStartMs = SystemClock.elapsedRealtime();
        }
    }

    public int getStateR() {
        return stateR;
    }

    public int getStateK() {
        return stateK;
    }

    public void finishStateI() {
        stateI = STATE_DONE;
    }

    public int getStateD() {
        return stateD;
    }

    public int getStateF() {
        return stateF;
    }

    public void startStateF() {
        stateF = STATE_RUNNING;
        if (0 == stateFStartMs) {
            stateFStartMs = SystemClock.elapsedRealtime();
        }
    }

    public void stopStateB(ErrorFactory error) {
        stateB = STATE_CANCELLED;
        if (0 == stateBDurationMs) {
            stateBDurationMs = SystemClock.elapsedRealtime() - stateBStartMs;
        }
    }

    public long getStateCDurationMs() {
        return stateCDurationMs;
    }

    public int getStateI() {
        return stateI;
    }

    /**
     * Runs on each member state change: it derives a state from the session, records peaks and
     * total elapsed time, then checks whether the event marks the call ready.
     */
    public void updateFromCall(ConfMember.StateChangeEvent event) {
        if (session == null) return;

        // Running maps to DONE and any other state to RUNNING, so maxState can only climb from 1
        // to 2.
        int state = session.getState() == ConferenceClient.ConfState.Running ? STATE_DONE : STATE_RUNNING;
        // Set only once, and only if markStarted ran before the session reached Running.
        if (elapsedTotalMs == 0 && startedAtMs != 0 && state == STATE_DONE) {
            elapsedTotalMs = SystemClock.elapsedRealtime() - startedAtMs;
        }

        maxCount = Math.max(session.getAudioState().getActiveMemberCount(), maxCount);
        maxState = Math.max(state, maxState);

        ConfInfoHolder metadata = session.getStreamInfo();
        // Readiness is checked only when stream info exists and the session either joined as Call
        // or is not a P2P call.
        if (event != null && metadata != null && (session.getJoinType() == ConferenceClient.StartType.Call || !ConfHelper.isP2pCall(session))) {
            ConfMember owner = event.getOwner();
            // Only an event about another member still Inviting with sub code 21 marks ready;
            // anything else leaves readyAtMs untouched.
            if (owner == null
                    || owner.isSelf()
                    || owner.getAttendState() != ConfMember.AttendState.Inviting
                    || owner.getSubCode() != 21) {
                return;
            }

            markReady();
        }
    }

    /**
     * Overwrites on each call, so getReadyDurationMs uses the latest touch.
     */
    public void touchLastUpdate() {
        lastTouchMs = SystemClock.elapsedRealtime();
    }

    public long getStateEDurationMs() {
        return stateEDurationMs;
    }

    public int getStateJ() {
        return stateJ;
    }

    public void markStateR() {
        stateR = STATE_DONE;
    }

    public long getStateFDurationMs() {
        return stateFDurationMs;
    }

    public int getStateC() {
        return stateC;
    }

    public long getStateADurationMs() {
        return stateADurationMs;
    }

    public void stopStateF(ErrorFactory error) {
        stateF = STATE_CANCELLED;
        if (0 == stateFDurationMs) {
            stateFDurationMs = SystemClock.elapsedRealtime() - stateFStartMs;
        }
    }

    /**
     * The end time is set on the first finish only, and the duration too unless stop set it. The report is then
     * retried, because D may be the last phase needed.
     */
    public void finishStateD() {
        stateD = STATE_DONE;
        if (0 == stateDEndMs) {
            stateDEndMs = SystemClock.elapsedRealtime();
            if (0 == stateDDurationMs) {
                stateDDurationMs = stateDEndMs - stateDStartMs;
            }
        }
        reportConnectedOnce();
    }

    /**
     * Same order as finishStateD: the end time is set once, the duration only if no stop set it,
     * then the report is retried.
     */
    public void finishStateA() {
        stateA = STATE_DONE;
        if (0 == stateAEndMs) {
            stateAEndMs = SystemClock.elapsedRealtime();
            if (0 == stateADurationMs) {
                stateADurationMs = stateAEndMs - stateAStartMs;
            }
        }

        reportConnectedOnce();
    }

    public long getStateBDurationMs() {
        return stateBDurationMs;
    }

    public int getStateH() {
        return stateH;
    }

    public void finishStateF() {
        stateF = STATE_DONE;
        if (0 == stateFEndMs) {
            stateFEndMs = SystemClock.elapsedRealtime();
            if (0 == stateFDurationMs) {
                stateFDurationMs = stateFEndMs - stateFStartMs;
            }
        }
        reportConnectedOnce();
    }

    public void startStateE() {
        stateE = STATE_RUNNING;
        if (0 == stateEStartMs) {
            stateEStartMs = SystemClock.elapsedRealtime();
        }
    }

    public void markStateP() {
        stateP = STATE_DONE;
    }

    public void startStateD() {
        stateD = STATE_RUNNING;
        if (0 == stateDStartMs) {
            stateDStartMs = SystemClock.elapsedRealtime();
        }
    }

    public void stopStateE(ErrorFactory error) {
        stateE = STATE_CANCELLED;
        if (0 == stateEDurationMs) {
            stateEDurationMs = SystemClock.elapsedRealtime() - stateEStartMs;
        }
    }

    public int getStateL() {
        return stateL;
    }

    public int getStateG() {
        return stateG;
    }

    public void startStateB() {
        stateB = STATE_RUNNING;
        if (0 == stateBStartMs) {
            stateBStartMs = SystemClock.elapsedRealtime();
        }
    }

    /**
     * && binds tighter than ||, so A and F must be done, and then either the video settings exist
     * and are not started, or D and E are both done.
     */
    public final boolean isConnected() {
        return stateA == STATE_DONE
                && stateF == STATE_DONE
                && (session.getVideoSettings() != null && !session.getVideoSettings().isStarted()
                || stateD == STATE_DONE && stateE == STATE_DONE);
    }

    // Runs only the first time the connected condition holds.
    public final void reportConnectedOnce() {
        if (reported || !isConnected()) return;

        // The flag is set before anything else, so later finishes return at the check above.
        reported = true;
        ConferenceListener.getInstance().getClass();
    }

    public void markReady() {
        if (readyAtMs == 0) {
            readyAtMs = SystemClock.elapsedRealtime();
        }
    }

    /**
     * E keeps no end time; its duration alone is set once, then the report is retried.
     */
    public void finishStateE() {
        stateE = STATE_DONE;
        if (0 == stateEDurationMs) {
            stateEDurationMs = SystemClock.elapsedRealtime() - stateEStartMs;
        }

        reportConnectedOnce();
    }

    /**
     * The first call wins; later calls keep the original start.
     */
    public void markStarted() {
        if (startedAtMs == 0) {
            startedAtMs = SystemClock.elapsedRealtime();
        }
    }
}
