/*
 * Static forwarding helpers over an ArrayFactory.DoubleFactory passed as _this; each one calls the
 * matching method on it and returns the result unchanged. putDoubleArray casts the Object[] to
 * Double[] first, so any other array type fails with ClassCastException. createEncoder and
 * createDecoder make the same slice call and differ only in their declared return type.
 */
package unnamed;

public abstract class BufferHelper implements ArrayFactory.ArrayFactoryBase<Double, DoubleListener, double[], ElementSink.DoubleSplitter, ArrayFactory.DoubleFactory> {
    public static void putDoubleArray(ArrayFactory.DoubleFactory _this, Object[] doubleArray, int insertAt) {
        _this.copyInto((Double[])doubleArray, insertAt);
    }
    
    public static Object createArray(ArrayFactory.DoubleFactory _this, int size) {
        return _this.newArray(size);
    }
    
    public static ArrayFactory.ArrayFactoryBase createEncoder(ArrayFactory.DoubleFactory _this, long k, long capLimitExclusive, IndexMapper pred) {
        return _this.slice(k, capLimitExclusive, pred);
    }
    
    public static ArrayFactory createDecoder(ArrayFactory.DoubleFactory _this, long k, long capLimitExclusive, IndexMapper pred) {
        return _this.slice(k, capLimitExclusive, pred);
    }
}
