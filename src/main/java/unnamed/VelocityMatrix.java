/*
 * Holds translation, scale, rotation and pivot values that the setters sample from animators at
 * time f. transformPoint then adds the combined offset to a point in place. A null source leaves
 * its field unchanged, and reset clears every value except pivotAngle.
 */
package unnamed;

public class VelocityMatrix {
    public static String VelocityMatrixName = "VelocityMatrix";

    public float translateX;
    public float translateY;
    public float rotation;
    public float scaleX;
    public float scaleY;
    public float pivotAngle; // Angle in degrees that orients the rotation term.

    /**
     * Maps ptx/pty from [0, 1] to [-1, 1] and adds the translation, scale and rotation terms to p.
     */
    public void transformPoint(float ptx, float pty, int w, int h, float[] p) {
        float x = p[0];
        float y = p[1];

        // Maps 0 to -1, 0.5 to 0 and 1 to 1.
        ptx  = (ptx - 0.5f)*2;
        pty  = (pty - 0.5f)*2;

        x += translateX;
        y += translateY;

        // With translateX 2, scaleX 3 and an input ptx of 1, x grows by 5 before any rotation.
        x += scaleX * ptx;
        y += scaleY * pty;

        float pivot = (float) Math.toRadians(pivotAngle);
        float rotate = (float) Math.toRadians(rotation);
        // With pivotAngle 0 the rotation adds -h*pty*rotate to x and w*ptx*rotate to y. For w 100,
        // an input ptx of 1, an input pty of 0.5 and rotation 90, y grows by about 157.08 and x is
        // unchanged.
        x += (float) (Math.sin(pivot) * (-w * ptx) - Math.cos(pivot) * (h * pty)) * rotate;
        y += rotate * (float) (Math.cos(pivot) * (w * ptx) - Math.sin(pivot) * (h * pty));

        p[0] = x;
        p[1] = y;
    }

    public void reset() {
        // pivotAngle is left as is.
        rotation = 0;
        translateY=0;
        translateX=0;
        scaleY=0;
        scaleX=0;
    }

    public void setRotation(FloatAnimator rotate, float f) {
        if (rotate != null) {
            rotation = rotate.valueAt(f);

        }

    }

    /**
     * Unlike setRotation, this also updates pivotAngle from the same source.
     */
    public void setRotationKeyframes(FloatSource rotate, float f) {
        if (rotate != null) {
            rotation = rotate.valueAt(f);
            pivotAngle = rotate.angleAt(f);
        }
    }

    public void setScale(FloatAnimator scaleX, FloatAnimator scaleY, float f) {
        // When both are null nothing changes, the same as the checks below.
        if (scaleX == null && scaleY == null) {
            return;
        }
        if (scaleX != null) {
            this.scaleX = scaleX.valueAt(f);
        }
        if (scaleY != null) {
            this.scaleY = scaleY.valueAt(f);
        }

    }

    public void setScaleKeyframes(FloatSource scaleX, FloatSource scaleY, float f) {
        if (scaleX != null) {
            this.scaleX = scaleX.valueAt(f);
        }
        if (scaleY != null) {
            this.scaleY = scaleY.valueAt(f);
        }


    }

    public void setTranslation(FloatAnimator translateX, FloatAnimator translateY, float f) {
        if (translateX != null) {
            this.translateX = translateX.valueAt(f);
        }
        if (translateY != null) {
            this.translateY = translateY.valueAt(f);
        }

    }

    public void setTranslationKeyframes(FloatSource translateX, FloatSource translateY, float f) {
        if (translateX != null) {
            this.translateX = translateX.valueAt(f);
        }
        if (translateY != null) {
            this.translateY = translateY.valueAt(f);
        }

    }
}
