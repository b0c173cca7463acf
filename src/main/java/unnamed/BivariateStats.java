/*
 * Accumulates paired x/y samples for regression and correlation. Two univariate accumulators track
 * each coordinate, and covarianceSum holds the running sum of products of deviations. addSample
 * and merge update these incrementally, and snapshot packs them into a BivariateSnapshot for later
 * merging. getInterval, getCorrelation and the covariance getters derive their results from the
 * totals. A non-finite sample turns covarianceSum into NaN, and NaN then survives every later
 * addition.
 */
package unnamed;

@TranspilerIncompatible
@WebIncompatible
@NonNullByDefault
public final class BivariateStats {

  public final UnivariateStats xStats;
  public final UnivariateStats yStats;
  public double covarianceSum;

  public BivariateStats() {
    this.xStats = new UnivariateStats();
    this.yStats = new UnivariateStats();
    this.covarianceSum = 0.0;
  }

  public static double clamp(double value) {
    return MathUtils.clamp(value, -1.0, 1.0);
  }

  public final double positiveOrMin(double value) {
    // Turns a zero or underflowed product into the smallest positive double, so getCorrelation
    // never divides by zero.
    return value > 0.0 ? value : Double.MIN_VALUE;
  }

  public void addSample(double x, double y) {
    // x is added before the product and y after it, which pairs x's updated mean with y's previous
    // mean. Example: (1,2) then (3,6) gives x mean 2 against y mean 2, so (3-2)*(6-2)=4.
    xStats.add(x);
    if (MathUtils.isFinite(x) && MathUtils.isFinite(y)) {
      // On the first sample the deviation term is zero anyway, so it is skipped.
      if (xStats.count > 1) {
        covarianceSum += (x - xStats.getMean()) * (y - yStats.getMean());
      }
    } else {
      covarianceSum = Double.NaN;
    }
    yStats.add(y);
  }

  public void merge(BivariateSnapshot values) {
    if (values.xSummary.count == 0) {
      return;
    }
    xStats.merge(values.xSummary);
    // An empty accumulator takes the snapshot's sum as is. Otherwise the cross term corrects for
    // the gap between the two groups' means, using x's mean after merging and y's mean before
    // merging.
    if (yStats.count == 0) {
      covarianceSum = values.covarianceSum;
    } else {
      covarianceSum +=
          values.covarianceSum
              + (values.xSummary.getMean() - xStats.getMean())
                  * (values.ySummary.getMean() - yStats.getMean())
                  * values.xSummary.count;
    }
    yStats.merge(values.ySummary);
  }

  public long getCount() {
    return xStats.count;
  }

  public final LinearTransformation getInterval() {
    checkArgument(xStats.count > 1);
    if (Double.isNaN(covarianceSum)) {
      return LinearTransformation.NaNTransformation.INSTANCE;
    }
    // Zero spread in y gives a horizontal line. Zero spread in x requires spread in y and gives a
    // vertical line.
    if (xStats.sumOfSquaresOfDeviations > 0.0) {
      if (yStats.sumOfSquaresOfDeviations > 0.0) {
        // Slope is covarianceSum divided by x's sum of squared deviations, on a line through both
        // means.
        return LinearTransformation.through(xStats.getMean(), yStats.getMean())
            .withSlope(covarianceSum / xStats.sumOfSquaresOfDeviations);
      } else {
        return LinearTransformation.constant(yStats.getMean());
      }
    } else {
      checkArgument(yStats.sumOfSquaresOfDeviations > 0.0);
      return LinearTransformation.vertical(xStats.getMean());
    }
  }

  public final double getCorrelation() {
    checkArgument(xStats.count > 1);
    if (Double.isNaN(covarianceSum)) {
      return Double.NaN;
    }
    double xSumOfSquaresOfDeviations = xStats.sumOfSquaresOfDeviations;
    double ySumOfSquaresOfDeviations = yStats.sumOfSquaresOfDeviations;
    checkArgument(xSumOfSquaresOfDeviations > 0.0);
    checkArgument(ySumOfSquaresOfDeviations > 0.0);
    double productOfSumsOfSquaresOfDeviations =
        positiveOrMin(xSumOfSquaresOfDeviations * ySumOfSquaresOfDeviations);
    // Clamping to [-1, 1] absorbs rounding that could push the ratio just past the bounds.
    return clamp(covarianceSum / Math.sqrt(productOfSumsOfSquaresOfDeviations));
  }

  public double getCovariance() {
    checkArgument(xStats.count != 0);
    // Population covariance divides by n, the sample form by n-1. Example: sum 4 with n=2 gives 2
    // and 4.
    return covarianceSum / xStats.count;
  }

  public final double getSampleCovariance() {
    checkArgument(xStats.count > 1);
    return covarianceSum / (xStats.count - 1L);
  }

  public BivariateSnapshot snapshot() {
    return new BivariateSnapshot(xStats.summary(), yStats.summary(), covarianceSum);
  }

  public UnivariateSummary getXSummary() {
    return xStats.summary();
  }

  public UnivariateSummary getYSummary() {
    return yStats.summary();
  }

  private static void checkArgument(boolean expression) {
    ArgumentChecks.checkArgument(expression);
  }
}
