/*
 * Reads the Hardware entry of /proc/cpuinfo once, when the class loads, and keeps it in HARDWARE
 * for the rest of the process.
 */
package unnamed;

import com.alibaba.doraemon.utils.IOUtils;

import java.io.BufferedReader;
import java.io.FileReader;

public class CpuInfo {
    public static final String HARDWARE = readHardware();

    public static String readHardware() {
        BufferedReader reader = null;
        try {
            // 读取cpu信息文件
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware")) {
                    // Takes the text between the first and second colon, untrimmed, so "Hardware :
                    // X" gives " X". A Hardware line with no colon throws here; the catch swallows
                    // it and the method returns NAN.
                    String hardware = line.split(":")[1];
                    return hardware;
                }
            }
        } catch (Throwable t) {
        } finally {
            IOUtils.close(reader);
        }
        // Reached when the file can't be read or has no line starting with Hardware.
        return "NAN";
    }
}
