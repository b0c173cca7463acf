/*
 * Interface for argmax, dot product and vector creation over double arrays, visible only within
 * its library group.
 */
package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo(value = RestrictTo.Scope.LIBRARY_GROUP)
public interface VectorOps {
    int argmax(double[] values);
    
    double dotProduct(double[] a, double[] b);
    
    double[] createVector(int length);
}
