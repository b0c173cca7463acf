/*
 * Collects game rotation vector sensor readings on a dedicated handler thread in short bursts, for
 * a caller to drain later. prepare creates the thread only when ModelConfig.loadType is 1 and the
 * sensor exists. ready turns true once the looper callback has built the handler, and start, stop
 * and drain do nothing before then. startSampling registers the listener and clears old samples,
 * then keeps pushing an automatic stop two seconds ahead; stopSampling unregisters the listener.
 * The listener buffers up to 100 samples, and drainSamples hands them over and empties the buffer
 * under the write lock.
 */
package unnamed;

import android.hardware.Sensor;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.sensor.AmapSensorEventListener;
import com.amap.location.support.uptunnel.UpTunnel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class GameRotationSensor {

    public AmapHandler handler;
    public AmapHandlerThread handlerThread;
    public boolean ready = false;
    public boolean listening = false;
    /**
     * Samples beyond this cap are dropped until drainSamples empties the list.
     */
    public final int maxSamples = 100;
    /**
     * Passed to registerListener as its sampling delay argument.
     */
    public int sensorDelay = 200 * 1000;
    public List<TimedSamples> samples = new ArrayList();
    public ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public AmapSensorEventListener sensorListener = new AmapSensorEventListener() {
        @Override
        public void onSensorChanged(int type, int accuracy, long timestamp, float[] values) {
            // Readings of other sensor types, or with fewer than four values, are ignored.
            if (type != Sensor.TYPE_GAME_ROTATION_VECTOR || values.length < 4) {
                return;
            }
            // drainSamples takes the write lock, so no sample is added while it copies and clears.
            lock.readLock().lock();
            try {
                TimedSamples timedSamples = new TimedSamples(timestamp, values);
                if (samples.size() < maxSamples) {
                    samples.add(timedSamples);
                }
            } finally {
                lock.readLock().unlock();
            }
        }

        @Override
        public void onAccuracyChanged(int sensor, int accuracy) {
        }
    };

    public Runnable stopTask = new Runnable() {
        @Override
        public void run() {
            stopSampling();
        }
    };

    public void prepare(){

        if(ModelConfig.loadType==1){
            if (AmapContext.getSignalManager().getSensor().getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR) == null) {
                // Without the sensor, a block report is sent and no thread is made, so ready stays
                // false and every later call is a no-op.
                UpTunnel.reportBlockData(100225,"no grv".getBytes());
                return;
            }
            ALLog.i("gnssalgo","模型加载类型:"+ModelConfig.loadType);
            // Creates a new thread only when the thread or the handler is missing.
            if (handlerThread == null || handler == null) {
                handlerThread = AmapContext.getHandlerThreadManager().createHandlerThread(
                        "GameRotationVectorSensor", Thread.MAX_PRIORITY, new OnLooperPrepared() {
                            @Override
                            public void onAmapLooperPrepared(AmapLooper looper) {
                                // The handler is built inside the looper-prepared callback after
                                // start, and ready is set only after it exists.
                                handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
                                ready = true;
                            }
                        });
                handlerThread.start();
            }

        }

    }

    public void startSampling() {
        if (!ready) {
            return;
        }

        // Posting keeps registration, the listening flag and stopTask scheduling on the handler
        // thread, in call order.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A repeat call while already listening skips registration and keeps the buffered
                // samples.
                if (!listening) {
                    AmapContext.getSignalManager().getSensor().registerListener(
                            sensorListener, Sensor.TYPE_GAME_ROTATION_VECTOR, sensorDelay,
                            0, handler);
                    lock.writeLock().lock();
                    try {
                        samples.clear();
                    } finally {
                        lock.writeLock().unlock();
                    }
                    ALLog.i("gnssalgo", "GameRotationVector start");
                }

                // stop automatically unless sampling is requested again within 2 seconds
                handler.removeCallbacks(stopTask);
                handler.postDelayed(stopTask, 2000L);
                listening = true;
            }
        });
    }

    public void stopSampling() {
        if (!ready) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listening) {
                    AmapContext.getSignalManager().getSensor().unregisterListener(
                            sensorListener);
                    ALLog.i("gnssalgo", "GameRotationVector stop");
                }

                // Cleared even when it was already false, so a stray stop is harmless.
                listening = false;
            }
        });
    }

    public List<TimedSamples> drainSamples() {
        ArrayList<TimedSamples> ret = new ArrayList<>();
        // Before the handler is ready, this returns an empty list.
        if (ready) {
            lock.writeLock().lock();
            try {
                ret.addAll(samples);
                samples.clear();
            } finally {
                lock.writeLock().unlock();
            }
        }

        return ret;
    }

    public void release() {
        try {
            if (handlerThread == null || handler == null) {
                return;
            }

            // Drops pending start, stop and stopTask runnables so none of them runs after the
            // thread quits.
            handler.removeCallbacksAndMessages(null);
            AmapContext.getSignalManager().getSensor().unregisterListener(sensorListener);
            handlerThread.quitThread();
        } catch (Exception e) {
            ALLog.e("gnssalgo", e);
        }
    }

}
