/*
 * Derives a spread of tones from one center ColorTone. ring builds 361 tones whose first component
 * runs from 0 to 360, each with the center's axisB and lightness. valueMap scores those tones plus
 * the center with rawValue, sortedRing orders them by score, and fraction rescales a score between
 * the first and last sorted entries. sample steps around the ring taking tones at equal shares of
 * score change, and findClosest looks for the tone whose rescaled score is nearest one minus the
 * center's. Each derived list, map and tone is computed on first call and then reused.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import androidx.annotation.RestrictTo;
import com.google.android.material.color.utilities.ColorUtils;
import com.google.android.material.color.utilities.MathUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class CircularSampler {

    /**
     * Always throws, so usable instances come only from the center constructor.
     */
    public CircularSampler() {
        throw new UnsupportedOperationException();
    }

    // Checks whether value lies on the circular arc from start to end.
    public static boolean isBetween(final double value, final double start, final double end) {
        // When start equals end every value counts as inside; otherwise, for example, start 300
        // and end 60 wrap through 0, so 10 and 330 are inside and 100 is not.
        if (start < end) {
            return start <= value && value <= end;
        }
        return start <= value || value <= end;
    }

    public static double rawValue(final ColorTone tone) {
        // Score from Lab a and b: the hue angle of (a, b), chroma raised to 1.07 and scaled by
        // 0.02, projected onto the direction at 50 degrees, minus 0.5; a gray with a = b = 0
        // scores exactly -0.5.
        final double[] components = ColorUtils.labFromArgb(tone.argb);
        final double angle = MathUtils.sanitizeDegreesDouble(Math.toDegrees(Math.atan2(components[2], components[1])));
        final double magnitude = 0.02 * Math.pow(Math.hypot(components[1], components[2]), 1.07);
        return -0.5 + magnitude * Math.cos(Math.toRadians(MathUtils.sanitizeDegreesDouble(angle - 50.0)));
    }

    public final ColorTone center;
    public ColorTone closest;
    public List<ColorTone> ring;
    public List<ColorTone> sortedRing;
    public Map<ColorTone, Double> valueMap;

    public CircularSampler(final ColorTone center) {
        this.center = center;
    }

    public List<ColorTone> sampleDefault() {
        return this.sample(5, 12);
    }

    public List<ColorTone> sample(final int count, final int divisions) {
        // Rounding axisA gives a ring index because entry i was built with first component i.
        final int startHue = (int) Math.round(this.center.axisA);
        final ColorTone start = this.ring().get(startHue);
        final double startFraction = this.fraction(start);
        final ArrayList<ColorTone> list = new ArrayList<ColorTone>();
        list.add(start);
        double totalDelta = 0.0;
        double previousFraction = startFraction;
        // First pass sums absolute fraction changes over 360 consecutive entries from the start;
        // step is that total divided by divisions.
        for (int i = 0; i < 360; ++i) {
            final double currentFraction = this.fraction(this.ring().get(MathUtils.sanitizeDegreesInt(startHue + i)));
            totalDelta += Math.abs(currentFraction - previousFraction);
            previousFraction = currentFraction;
        }
        final double step = totalDelta / divisions;
        double lastFraction = this.fraction(start);
        double accumulated = 0.0;
        int offset = 1;
        while (list.size() < divisions) {
            final ColorTone lastColor = this.ring().get(MathUtils.sanitizeDegreesInt(startHue + offset));
            final double currentFraction = this.fraction(lastColor);
            accumulated += Math.abs(currentFraction - lastFraction);
            boolean reached;
            // A tone is taken when the running change reaches list.size() * step; the inner loop
            // may add the same tone more than once when one move passes several thresholds.
            if (accumulated >= list.size() * step) {
                reached = true;
            } else {
                reached = false;
            }
            int extra = 1;
            while (reached && list.size() < divisions) {
                list.add(lastColor);
                if (accumulated >= (list.size() + extra) * step) {
                    reached = true;
                }
                else {
                    reached = false;
                }
                ++extra;
            }
            if (++offset <= 360) {
                lastFraction = currentFraction;
            }
            else {
                // After 360 moves the remaining slots are filled with the last tone reached.
                while (list.size() < divisions) {
                    list.add(lastColor);
                }
                break;
            }
        }
        final ArrayList list2 = new ArrayList<ColorTone>();
        // The center sits between floor((count - 1) / 2) samples taken backward from list index -1
        // and the rest taken forward from index 1; with count 5 and twelve samples the result is
        // list[10], list[11], center, list[1], list[2]. list[0] is the ring tone at the start
        // index, not the center itself.
        list2.add(this.center);
        for (int i = 1; i < (int) Math.floor((count - 1.0) / 2.0) + 1; ++i) {
            // Adding list.size() until the offset is non-negative maps -1 to the last entry.
            for (offset = 0 - i; offset < 0; offset += list.size()) {}
            int index;
            if ((index = offset) >= list.size()) {
                index = offset % list.size();
            }
            list2.add(0, list.get(index));
        }
        for (int k = 1; k < count - (int) Math.floor((count - 1.0) / 2.0); ++k) {
            for (offset = k; offset < 0; offset += list.size()) {}
            int index;
            if ((index = offset) >= list.size()) {
                index = offset % list.size();
            }
            list2.add(list.get(index));
        }
        return list2;
    }

    public final ColorTone first() {
        return this.sortedRing().get(0);
    }

    public ColorTone findClosest() {
        if (this.closest != null) {
            return this.closest;
        }
        final double firstHue = this.first().axisA;
        final double firstValue = this.valueMap().get(this.first());
        final double lastHue = this.last().axisA;
        final double range = this.valueMap().get(this.last()) - firstValue;
        double start;
        double end;
        // The scanned arc runs between the first and last sorted tones on the side that does not
        // contain the center's position.
        if (isBetween(this.center.axisA, firstHue, lastHue)) {
            start = lastHue;
            end = firstHue;
        }
        else {
            start = firstHue;
            end = lastHue;
        }
        // Starting candidate; if range is 0 no distance falls below 1000, so this tone is
        // returned.
        ColorTone colorTone = this.ring().get((int)Math.round(this.center.axisA));
        final double target = 1.0 - this.fraction(this.center);
        double bestDistance = 1000.0;
        // Steps 0 to 360 visit each whole degree from start; a rounded hue of 360 is valid because
        // the ring has 361 entries.
        for (double step = 0.0; step <= 360.0; ++step) {
            final double hue = MathUtils.sanitizeDegreesDouble(step * 1.0 + start);
            if (isBetween(hue, start, end)) {
                final ColorTone colorTone2 = this.ring().get((int)Math.round(hue));
                final double abs = Math.abs(target - (this.valueMap().get(colorTone2) - firstValue) / range);
                if (abs < bestDistance) {
                    colorTone = colorTone2;
                    bestDistance = abs;
                }
            }
        }
        return this.closest = colorTone;
    }

    public final List<ColorTone> ring() {
        if (this.ring != null) {
            return this.ring;
        }
        final ArrayList<ColorTone> list = new ArrayList<ColorTone>();
        for (double hue = 0.0; hue <= 360.0; ++hue) {
            final ColorTone center = this.center;
            list.add(ColorTone.fromComponents(hue, center.axisB, center.getLightness()));
        }
        return this.ring = Collections.unmodifiableList((List<? extends ColorTone>)list);
    }

    public final List<ColorTone> sortedRing() {
        if (this.sortedRing != null) {
            return this.sortedRing;
        }
        final ArrayList<ColorTone> sortedRing = new ArrayList<ColorTone>(ring());
        sortedRing.add(center);
        // The center is included, so first and last span its score as well as the ring's.
        Collections.sort(sortedRing, Comparator.comparing((ColorTone tone) -> this.valueMap().get(tone), new DoubleComparator(0)));
        return this.sortedRing = sortedRing;
    }

    public double fraction(final ColorTone colorTone) {
        final double n = this.valueMap().get(this.last()) - this.valueMap().get(this.first());
        final double n2 = this.valueMap().get(colorTone) - this.valueMap().get(this.first());
        // A zero spread returns 0.5 instead of dividing by zero.
        if (n == 0.0) {
            return 0.5;
        }
        return n2 / n;
    }

    public final Map<ColorTone, Double> valueMap() {
        if (this.valueMap != null) {
            return this.valueMap;
        }
        final ArrayList<ColorTone> sortedRing = new ArrayList<ColorTone>(ring());
        sortedRing.add(center);
        final HashMap<ColorTone, Double> valueMap = new HashMap<ColorTone, Double>();
        for (final ColorTone colorTone : sortedRing) {
            valueMap.put(colorTone, rawValue(colorTone));
        }
        return this.valueMap = valueMap;
    }

    public final ColorTone last() {
        return this.sortedRing().get(this.sortedRing().size() - 1);
    }
}
