/*
 * Finds QR finder patterns in a binary image and groups them into triplets that could each mark
 * one code, so several codes can be located in one image. detectMultiple scans every rowSkip-th
 * row with a five-run dark/light state machine and hands candidate centres to the inherited
 * handlePossibleCenter. It then calls findTriplets, which reads the centres gathered by that scan.
 * findTriplets sorts centres by module size and keeps triplets with close sizes and a near
 * right-angled, equal-legged shape; each is ordered and wrapped in a TripleHolder.
 */
package unnamed;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.detector.FinderPattern;
import com.google.zxing.qrcode.detector.FinderPatternFinder;
import com.google.zxing.ResultPoint;

import com.google.zxing.NotFoundException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class MultiCodeLocator extends FinderPatternFinder {
    /**
     * Upper limit on a triplet's average leg length in modules; larger triplets are rejected.
     */
    public static final float MAX_ANGLE_SUM = 180.0F;
    public static final float MAX_SIZE_DIFF_ABS = 0.5F;
    public static final float MAX_SIZE_DIFF_RATIO = 0.05F;
    /**
     * Lower limit on the same measure; smaller triplets are rejected.
     */
    public static final float MIN_ANGLE_RATIO = 9.0F;
    public static final TripleHolder[] EMPTY_RESULTS = new TripleHolder[0];
    public static final FinderPattern[] EMPTY_PATTERNS = {};
    public static final FinderPattern[][] EMPTY_PATTERN_GROUPS = new FinderPattern[0][];

    public static final class ModuleSizeComparator implements Serializable, Comparator<FinderPattern> {
        public ModuleSizeComparator() {
        }

        @Override
        public int compare(FinderPattern pattern1, FinderPattern pattern2) {
            // Orders by estimated module size, largest first. A negative difference means pattern1 is
            // larger, so it sorts earlier.
            double d = pattern2.getEstimatedModuleSize() - pattern1.getEstimatedModuleSize();
            if (d < 0.0d) {
                return -1;
            }
            return d > 0.0d ? 1 : 0;
        }

        public ModuleSizeComparator(Object marker) {
        }

        public ModuleSizeComparator(int i) {
        }
    }

    public MultiCodeLocator(BitMatrix bitMatrix, com.google.zxing.ResultPointCallback handler2) {
        super(bitMatrix, handler2);
    }

    public TripleHolder[] detectMultiple(Map<com.google.zxing.DecodeHintType, ?> map) throws NotFoundException {
        boolean tryHarder = false;
        // Any TRY_HARDER key, whatever its value, forces the finest row step of 3.
        if (map != null && map.containsKey(com.google.zxing.DecodeHintType.TRY_HARDER)) {
            tryHarder = true;
        }
        BitMatrix bitMatrix = getImage();
        int height = bitMatrix.getHeight();
        int width = bitMatrix.getWidth();
        // Step scales with height by integer division: height 1000 gives 3000 / 388 = 7, so every
        // 7th row is scanned starting at row 6. Heights under 388 give less than 3 and fall back
        // to 3.
        int rowSkip = (height * 3) / 388;
        if (rowSkip < 3 || tryHarder) {
            rowSkip = 3;
        }
        int firstRow = rowSkip - 1;
        int[] stateCount = new int[5];
        for (int row = firstRow; row < height; row += rowSkip) {
            Arrays.fill(stateCount, 0);
            int currentState = 0;
            for (int column = 0; column < width; column++) {
                if (bitMatrix.get(column, row)) {
                    // dark module: an odd state moves on to the next dark run
                    if ((currentState & 1) == 1) {
                        currentState++;
                    }
                    stateCount[currentState] = stateCount[currentState] + 1;
                } else if ((currentState & 1) == 0) {
                    // A light module in state 4 closes a candidate. If it is confirmed, counting
                    // restarts. Otherwise doShiftCounts2 shifts the counts and scanning resumes in state 3
                    // rather than from scratch.
                    if (currentState == 4) {
                        if (FinderPatternFinder.foundPatternCross(stateCount) && handlePossibleCenter(stateCount, row, column)) {
                            Arrays.fill(stateCount, 0);
                            currentState = 0;
                        } else {
                            FinderPatternFinder.doShiftCounts2(stateCount);
                            currentState = 3;
                        }
                    } else {
                        // A light module after dark run 0 or 2 opens the next light run, 1 or 3.
                        currentState++;
                        stateCount[currentState] = stateCount[currentState] + 1;
                    }
                } else {
                    // A light module in state 1 or 3 lengthens the current light run.
                    stateCount[currentState] = stateCount[currentState] + 1;
                }
            }
            // A pattern touching the right edge never sees a closing light module, so it is
            // checked after the row, with the width as its end column.
            if (FinderPatternFinder.foundPatternCross(stateCount)) {
                handlePossibleCenter(stateCount, row, width);
            }
        }
        // Throws NotFoundException when no triplet qualifies, and detectMultiple passes it on to
        // its caller.
        FinderPattern[][] findTriplets = findTriplets();
        ArrayList arrayList = new ArrayList();
        for (FinderPattern[] triplet : findTriplets) {
            // Reorders the three points in place so the corner point sits in the middle.
            ResultPoint.orderBestPatterns(triplet);
            arrayList.add(new TripleHolder(triplet));
        }
        if (arrayList.isEmpty()) {
            return EMPTY_RESULTS;
        }
        return (TripleHolder[]) arrayList.toArray(EMPTY_RESULTS);
    }

    public final FinderPattern[][] findTriplets() throws NotFoundException {
        List possibleCenters = getPossibleCenters();
        int size = possibleCenters.size();
        if (size < 3) {
            throw NotFoundException.getNotFoundInstance();
        }
        // Exactly three centres are returned as the only triplet, without the size or geometry
        // checks below.
        if (size == 3) {
            return new FinderPattern[][]{(FinderPattern[]) possibleCenters.toArray(EMPTY_PATTERNS)};
        }
        // Largest module size comes first; the break statements below rely on this order.
        Collections.sort(possibleCenters, new ModuleSizeComparator(0));
        ArrayList arrayList2 = new ArrayList();
        for (int i = 0; i < size - 2; i++) {
            FinderPattern first = (FinderPattern) possibleCenters.get(i);
            if (first != null) {
                // The index bounds leave room for the later members, so each i < j < k combination
                // is visited once.
                for (int j = i + 1; j < size - 1; j++) {
                    FinderPattern second = (FinderPattern) possibleCenters.get(j);
                    if (second != null) {
                        float f = (first.getEstimatedModuleSize() - second.getEstimatedModuleSize()) / Math.min(first.getEstimatedModuleSize(), second.getEstimatedModuleSize());
                        // Sizes are descending, so f is never negative. A pair fails only when the
                        // difference exceeds 0.5 and is at least 5% of the smaller size. Sizes 10
                        // and 9.4 differ by 0.6, about 6.4%, so the j loop ends for this first,
                        // since every later second is smaller and differs more.
                        if (Math.abs(first.getEstimatedModuleSize() - second.getEstimatedModuleSize()) > 0.5f && f >= 0.05f) {
                            break;
                        }
                        for (int k = j + 1; k < size; k++) {
                            FinderPattern third = (FinderPattern) possibleCenters.get(k);
                            if (third != null) {
                                float f2 = (second.getEstimatedModuleSize() - third.getEstimatedModuleSize()) / Math.min(second.getEstimatedModuleSize(), third.getEstimatedModuleSize());
                                // The same test between second and third ends the k loop, for the
                                // same sorted-order reason.
                                if (Math.abs(second.getEstimatedModuleSize() - third.getEstimatedModuleSize()) > 0.5f && f2 >= 0.05f) {
                                    break;
                                }
                                FinderPattern[] triplet = {first, second, third};
                                ResultPoint.orderBestPatterns(triplet);
                                TripleHolder tripleHolder = new TripleHolder(triplet);
                                // After ordering, the middle point is the corner: firstSecond and
                                // secondThird are the two legs and firstThird the diagonal.
                                float firstSecond = ResultPoint.distance(tripleHolder.second, tripleHolder.first);
                                float firstThird = ResultPoint.distance(tripleHolder.third, tripleHolder.first);
                                float secondThird = ResultPoint.distance(tripleHolder.second, tripleHolder.third);
                                // Average leg length in modules of the first pattern: legs 200 and
                                // 210 with module size 10 give 410 / 20 = 20.5, inside the 9 to
                                // 180 range.
                                float moduleCount = (firstSecond + secondThird) / (first.getEstimatedModuleSize() * 2.0f);
                                // keep only roughly right-angled, evenly sized triplets
                                if (!(moduleCount > MAX_ANGLE_SUM) && !(moduleCount < MIN_ANGLE_RATIO) && !(Math.abs((firstSecond - secondThird) / Math.min(firstSecond, secondThird)) >= 0.1f)) {
                                    double sideA = firstSecond;
                                    double sideB = secondThird;
                                    // Diagonal expected from Pythagoras: legs 200 and 210 give
                                    // sqrt(40000 + 44100), about 290, and the measured diagonal
                                    // must be within 10% of it.
                                    float sqrt = (float) Math.sqrt((sideB * sideB) + (sideA * sideA));
                                    if (!(Math.abs((firstThird - sqrt) / Math.min(firstThird, sqrt)) >= 0.1f)) {
                                        arrayList2.add(triplet);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (!arrayList2.isEmpty()) {
            return (FinderPattern[][]) arrayList2.toArray(EMPTY_PATTERN_GROUPS);
        }
        throw NotFoundException.getNotFoundInstance();
    }
}
