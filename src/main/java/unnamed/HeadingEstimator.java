/*
 * Tracks heading and speed across successive RTK solutions and scores each new heading against the
 * previous one. updateHeading keeps the last solution, timestamp, heading and speed as state. On
 * every call after the first, it takes a yaw rate from the quaternion samples in yawSensorData,
 * computes a normalized heading residual and the change in dtr[0], then replaces the state. The
 * static helpers do the angle wrapping, the speed-dependent uncertainty and the quaternion
 * arithmetic, with quaternions stored as [x, y, z, w].
 */
package unnamed;

import com.amap.location.support.security.gnssrtk.RtkSolM;

import java.util.List;

public class HeadingEstimator {
    /**
     * Null until the first updateHeading call, which only seeds the state.
     */
    public RtkSolM lastSolution = null;
    public double heading; //航向角
    public long lastTimestamp = 0L;
    public double speed;//速度

    // 2 度（弧度）
    public static double getMaxHeadingStep() {
        return 0.03490658503988659D;
    }

    /**
     * Heading uncertainty in radians, falling with speed: 100° at speed 0, linear down to 2.5° at
     * speed 8, then 0.1° less per unit until it reaches 0 at speed 33 and stays there. E.g. speed
     * 4 gives 51.25°, about 0.894 rad.
     */
    public static double speedToSigma(double speed) {
        if (speed < 8.0D) {
            return (100.0D - speed / 8.0D * 97.5D) / 180.0D * 3.141592653589793D;
        } else {
            double a = (2.5D - (speed - 8.0D) * 0.1D) / 180.0D * 3.141592653589793D;
            return a >= 0.0D ? a : 0.0D;
        }
    }

    public static double computeResidual(double measured_heading, double speed, double prev_heading, double prev_speed, double yaw, double stepTime) {
        //将差值转到 -pi~+pi
        double dh = (measured_heading - prev_heading - Math.round((measured_heading - prev_heading) / 2.0D / 3.141592653589793D) * 2L * 3.141592653589793D);
        double odomSigma = speedToSigma(speed);
        double initSigmaSq = Math.pow(speedToSigma(prev_speed), 2.0D);
        double gyroSigmaSq = Math.pow(odomSigma, 2.0D);
        double pointDevSq = initSigmaSq + gyroSigmaSq;
        double stepSigmaSq = Math.pow(getMaxHeadingStep(), 2.0D);
        double totalSigma = Math.sqrt(stepSigmaSq + pointDevSq);
        // The turn that the yaw rate explains over the step is subtracted before normalizing, and
        // negative results clip to 0. E.g. with both speeds at 33 or more, totalSigma is 0.0349,
        // so dh 0.1 rad with no yaw gives about 2.86.
        double normalizedOffset = (Math.abs(dh) - Math.abs(yaw * stepTime)) / totalSigma;

        return normalizedOffset > 0.0D ? normalizedOffset : 0.0D;
    }

    public static double computeYawRate(List<TimedSamples> yawSensorData, long timestamp0, long timestamp) {
        // The rate comes from the first sample and the sample returned by
        // ListUtils.getFromEnd(..., 1). It is the rotation angle between them divided by their
        // timestamp difference and scaled by 1000, e.g. 0.05 rad over 500 gives 0.1. An empty list
        // or a zero time difference gives 0.
        if (yawSensorData.size() > 0) {
            int i = 0;
            float[] quaternion = yawSensorData.get(i).samples;
            float[] quaternion1 = ((TimedSamples)ListUtils.getFromEnd(yawSensorData, 1)).samples;
            double delta = ((TimedSamples)ListUtils.getFromEnd(yawSensorData, 1)).timestampSec - yawSensorData.get(i).timestampSec;
            double rad = quaternionAngle(quaternion, quaternion1);
            return delta == 0.0D ? 0.0D : rad / delta * 1000.0D;
        } else {
            return 0.0D;
        }
    }

    /**
     * Takes the relative rotation q·q0⁻¹ and returns 2·acos(w) scaled by the z share of its vector
     * part. For q0 the identity and q a turn of θ about z, qSub is (0, 0, sin θ/2, cos θ/2), so
     * the result is θ.
     */
    public static double quaternionAngle(float[] q0, float[] q) {
        float[] qSub = new float[4];
        float[] qInv = new float[4];
        quaternionConjugate(q0, qInv);
        quaternionMultiply(q, qInv, qSub);
        double w = qSub[3];
        double norm = vectorNorm(qSub, 3);
        double acos = Math.acos(w);
        double angle = (norm < 0.0D ? acos * -1.0D : acos) * 2.0D * (qSub[2] / norm);
        return angle;
    }

    public static double vectorNorm(float[] v, int size) {
        float p = 0.0F;

        for (int i = 0; i < size; ++i) {
            float t = v[i];
            p += t * t;
        }

        return Math.sqrt(p);
    }

    public static void quaternionConjugate(float[] q, float[] _q) {
        double norm_p = 0.0D;

        int i;
        for (i = 0; i < 3; ++i) {
            // Negating x, y, z and then dividing every component by the norm gives the inverse,
            // which equals the conjugate for a unit quaternion.
            _q[i] = -q[i];
            norm_p += Math.pow(q[i], 2.0D);
        }

        _q[3] = q[3];
        norm_p = Math.pow(norm_p + Math.pow(q[3], 2.0D), 0.5D);

        for (i = 0; i < 4; ++i) {
            _q[i] = (float)((double)_q[i] / norm_p);
        }

    }

    public static void quaternionMultiply(float[] q1, float[] q2, float[] q_new) {
        q_new[0] = q1[3] * q2[0] + q1[0] * q2[3] + q1[1] * q2[2] - q1[2] * q2[1];
        q_new[1] = q1[3] * q2[1] - q1[0] * q2[2] + q1[1] * q2[3] + q1[2] * q2[0];
        q_new[2] = q1[3] * q2[2] + q1[0] * q2[1] - q1[1] * q2[0] + q1[2] * q2[3];
        q_new[3] = q1[3] * q2[3] - q1[0] * q2[0] - q1[1] * q2[1] - q1[2] * q2[2];
    }

    public double[] updateHeading(RtkSolM RtkSols, long timestamp, List<TimedSamples> yawSensorData) {
        double[] result = new double[2];
        if (lastSolution == null) {
            this.heading = Math.atan2(RtkSols.speed[3], RtkSols.speed[4]);
            this.lastTimestamp = timestamp;
            this.lastSolution = RtkSols;
            this.speed = Math.sqrt(Math.pow(RtkSols.speed[3], 2.0D) + Math.pow(RtkSols.speed[4], 2.0D));
            return result;
        } else {
            double yawRate = computeYawRate(yawSensorData, this.lastTimestamp, timestamp);
            // The difference is scaled by 0.001. A step of 4 or more in that unit leaves both
            // results at 0, while the state below is still updated.
            double stepTime = (double)(timestamp - this.lastTimestamp) * 0.001D;
            double speed = Math.sqrt(Math.pow(RtkSols.speed[3], 2.0D) + Math.pow(RtkSols.speed[4], 2.0D));
            double a = Math.atan2(RtkSols.speed[3], RtkSols.speed[4]);
            // Heading from atan2 of speed components 3 and 4, shifted into [0, 2π).
            double prev_heading = a < 0.0D ? a + 6.283185307179586D : a;
            if (stepTime < 4.0D) {
                result[0] = computeResidual(prev_heading, speed, this.heading, this.speed, yawRate, stepTime);
                if (this.lastSolution != null) {
                    // Absolute change in dtr[0] between solutions, multiplied by 299792458, the
                    // speed of light in m/s.
                    result[1] = Math.abs(RtkSols.dtr[0] - this.lastSolution.dtr[0]) * 299792458.0D;
                } else {
                    result[1] = 0.0D;
                }
            }

            this.lastSolution = RtkSols;
            this.lastTimestamp = timestamp;
            this.speed = speed;
            this.heading = prev_heading;
            return result;
        }
    }
}
