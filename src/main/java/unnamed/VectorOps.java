package unnamed;

/**
 * Vector helpers over plain double arrays, restricted to the library group by its annotation.
 */
@LibraryAnnotation(value = LibraryAnnotation.RestrictScope.LIBRARY_GROUP)
public interface VectorOps {
    int argmax(double[] values);
    
    double dotProduct(double[] a, double[] b);
    
    double[] createVector(int length);
}
