/*
 * Converts network fixes through a configured converter when the mode is 4. checkCorrection
 * compares a corrected fix against stored cell and wifi records, using the same conversion for
 * each record. It marks records whose converted position lies farther away than the two accuracies
 * combined and reports them through UpTunnel under code 100038. saveCell and saveNetwork pass
 * state straight to LocationStore.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.uptunnel.UpTunnel;

import java.util.ArrayList;
import java.util.List;

public class LocationCorrector {
    /**
     * A null input is returned as is, and any mode other than 4 returns the input unchanged. Mode
     * 4 returns a new object holding only the converted latitude and longitude, so accuracy and
     * other fields are not carried over. It returns null when there is no converter or the
     * converter yields fewer than two values.
     */
    public static AmapLocationNetwork correctNetwork(CorrectionConfig config, AmapLocationNetwork location) {
        if (location == null) {
            return location;
        }
        if (config.mode == 4) {
            CorrectionConfig.Converter converter = config.converter;
            if (converter == null) {
                return null;
            }
            double[] latLng = converter.convert(new double[]{location.getLatitude(), location.getLongitude()});
            if (latLng == null || latLng.length < 2) {
                return null;
            }
            AmapLocationNetwork correctLoc = new AmapLocationNetwork();
            correctLoc.setLatitude(latLng[0]);
            correctLoc.setLongitude(latLng[1]);
            return correctLoc;
        }
        return location;
    }

    public static void saveCell(CellRecord cellRecord) {
        LocationStore.getInstance().saveCell(cellRecord);
    }

    /**
     * Does nothing unless correctLoc is present and reports isCorrect.
     */
    public static void checkCorrection(CorrectionConfig config, CellRecord cellRecord,
                                NetworkLocationState state, AmapLocationNetwork correctLoc, String from) {
        if (correctLoc != null && correctLoc.isCorrect()) {
            // Only valid records older than 60 are checked. An exception while decoding or
            // converting skips this record silently.
            if (cellRecord.valid && cellRecord.age > 60) {
                try {
                    // The value decoded by cd is scaled down by one million, so 116397128 becomes
                    // 116.397128.
                    double longitude = AmapContext.getNativeAbility().cd(cellRecord.lngCode) / 1000000.0d;
                    double latitude = AmapContext.getNativeAbility().cd(cellRecord.latCode) / 1000000.0d;
                    AmapLocationNetwork loc = new AmapLocationNetwork();
                    loc.setLongitude(longitude);
                    loc.setLatitude(latitude);
                    loc.setAccuracy(cellRecord.accuracy);
                    AmapLocationNetwork correctLoc2 = correctNetwork(config, loc);
                    if (correctLoc2 != null) {
                        double distance = correctLoc.distanceTo(correctLoc2);
                        // The threshold is the sum of both accuracies: with 30 and 50 a distance
                        // of 100 marks the cell wrong, while 70 does not.
                        if (distance > correctLoc.getAccuracy() + cellRecord.accuracy) {
                            LocationStore.getInstance().markCellWrong(cellRecord);
                            String locationText = LocationFormatter.format(correctLoc);
                            String cellText = cellRecord.toString();
                            // The report body is the prefix followed by from, the formatted fix,
                            // the distance and the cell record, separated by commas.
                            UpTunnel.reportBlockData(100038, ("cellCorrect: " + (from + "," + locationText + "," + distance + "," + cellText)).getBytes());
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            // Parallel lists: entry i of distances belongs to entry i of wifiList, which the
            // report loop relies on.
            List<Double> distances = new ArrayList<>();
            List<WifiRecord> wifiList = new ArrayList<>();
            // Every qualifying wifi record is checked the same way as the cell. A failure on one
            // record skips only that record.
            for (WifiRecord wifiRecord : state.cells.values()) {
                if (wifiRecord.valid && wifiRecord.age > 60) {
                    try {
                        double longitude2 = AmapContext.getNativeAbility().cd(wifiRecord.lngCode) / 1000000.0d;
                        double latitude2 = AmapContext.getNativeAbility().cd(wifiRecord.latCode) / 1000000.0d;
                        AmapLocationNetwork loc2 = new AmapLocationNetwork();
                        loc2.setLongitude(longitude2);
                        loc2.setLatitude(latitude2);
                        loc2.setAccuracy(wifiRecord.accuracy);
                        AmapLocationNetwork correctLoc3 = correctNetwork(config, loc2);
                        if (correctLoc3 == null) {
                        } else {
                            double distance2 = correctLoc.distanceTo(correctLoc3);
                            if (distance2 > correctLoc.getAccuracy() + wifiRecord.accuracy) {
                                LocationStore.getInstance().markWifiWrong(wifiRecord);
                                distances.add(Double.valueOf(distance2));
                                wifiList.add(wifiRecord);
                            }
                        }
                    } catch (Exception ignored2) {
                    }
                }
            }
            // Sends one combined report for all mismatched wifi records, each written as
            // "[distance,record]," after the builder seeded with from, the fix and a comma.
            if (distances.size() > 0) {
                StringBuilder sb = LabelAppender.builderOf(from, ",");
                sb.append(LocationFormatter.format(correctLoc));
                sb.append(",");
                for (int i = 0; i < distances.size(); i++) {
                    sb.append("[");
                    sb.append(distances.get(i));
                    sb.append(",");
                    sb.append(wifiList.get(i).toString());
                    sb.append("],");
                }
                UpTunnel.reportBlockData(100038, ("wifiCorrect: " + sb.toString()).getBytes());
            }
        }
    }

    public static void saveNetwork(NetworkLocationState state) {
        LocationStore.getInstance().saveNetwork(state);
    }
}
