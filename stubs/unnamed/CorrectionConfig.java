/* Stand-in for a class of the AMap location SDK that no registry serves.
 * How network fixes are corrected: mode 4 runs each position through the host's converter
 * (latitude, longitude in and out); other modes keep positions as they are. */
package unnamed;

public class CorrectionConfig {
    public int mode;
    public Converter converter;

    public interface Converter {
        double[] convert(double[] latLng);
    }
}
