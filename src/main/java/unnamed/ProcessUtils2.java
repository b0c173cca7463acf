/*
 * Gathers process facts by piping commands into a shell. getUid reads the cgroup file through
 * execShell and caches the parsed uid. getAppProcesses turns that uid into an app user name and
 * filters ps output by it. execShell drains the output through readStream and returns null on any
 * failure.
 */
package unnamed;

import android.text.TextUtils;

import com.amap.location.support.log.ALLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProcessUtils2 {

    /**
     * Null until getUid parses a uid. Failures are not cached, so each later call retries the
     * shell read.
     */
    public static Integer cachedUid = null;

    /**
     * 从 /proc/self/cgroup 解析当前进程的 uid，解析成功后缓存
     */
    public static int getUid() {
        // Returns 0 whenever the shell read or the parsing fails.
        if (cachedUid != null) {
            return cachedUid;
        }
        String cgroup = execShell("cat /proc/self/cgroup");
        if(TextUtils.isEmpty(cgroup)) {
            return 0;
        }
        // Takes the text from four characters after the last "uid" up to the last "/pid", or to
        // the end when there is none. Example: "uid_10123/pid_456" yields "10123".
        int uidIndex = cgroup.lastIndexOf("uid");
        int pidIndex = cgroup.lastIndexOf("/pid");
        int startIndex = uidIndex + 4;
        if (uidIndex < 0) {
            return 0;
        }
        if (pidIndex <= 0) {
            pidIndex = cgroup.length();
        }
        String uidValue = cgroup.substring(startIndex, pidIndex);
        try {
            // Newlines inside the span are dropped, so a trailing line break does not fail the
            // digit test.
            uidValue = uidValue.replaceAll("\n", "");
            if (isNumeric(uidValue)) {
                int uid = Integer.valueOf(uidValue);
                cachedUid = uid;
                return uid;
            } else {
                return 0;
            }
        } catch (Exception e) {
            ALLog.d(e);
        }

        return 0;
    }

    /**
     * Reads 512-byte chunks until a read returns fewer than 512 bytes, decoding each chunk with
     * the platform default charset. A null stream gives an empty string, and an error keeps what
     * was already read. Example: with 700 bytes ready, reads of 512 and 188 end the loop.
     */
    public static String readStream(BufferedInputStream inputStream) {
        if (inputStream == null) {
            return "";
        }
        int len = 0;
        byte[] buffer = new byte[512];
        StringBuilder builder = new StringBuilder();
        try {
            do {
                len = inputStream.read(buffer);
                if (len > 0) {
                    builder.append(new String(buffer, 0, len));
                }

            } while (len >= 512);
        } catch (Exception e) {
            ALLog.d(e);
        }
        return builder.toString();
    }


    /**
     * Runs one command line through sh and returns its complete stdout as text, or null if
     * starting, writing or reading throws. The process is destroyed in every case.
     */
    public static String execShell(String cmd) {
        Process process = null;
        BufferedOutputStream outputStream = null;
        BufferedInputStream inputStream = null;
        try {
            // The command goes to the shell's stdin. Closing stdin ends the shell, and the output
            // is read to the end before waitFor.
            process = Runtime.getRuntime().exec("sh");
            outputStream = new BufferedOutputStream(process.getOutputStream());
            inputStream = new BufferedInputStream(process.getInputStream());
            outputStream.write(cmd.getBytes());
            outputStream.write('\n');
            outputStream.flush();
            outputStream.close();
            StringBuilder output = new StringBuilder();
            String chunk;
            // An empty chunk means the first read hit end of stream, so the loop stops only once
            // the shell's output is exhausted.
            while (!(chunk = readStream(inputStream)).isEmpty()) {
                output.append(chunk);
            }
            process.waitFor();
            String result = output.toString();
            return result;
        } catch (Exception e) {
            // 执行失败时返回 null
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    ALLog.d(e);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    ALLog.d(e);
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return null;
    }

    /**
     * 获取当前App所有进程名
     */
    public static List<String> getAppProcesses() {
        // Returns null when ps gives no output. Otherwise it returns a list, possibly empty, of
        // the text after the last space on each line whose fields include the app user, kept only
        // if it contains "com.".
        List<String> processes = null;
        // Example: uid 10123 gives "u0_a123", and a failed lookup returning 0 gives "u0_a-10000".
        String linuxUser = String.format("u0_a%d", getUid() - 10000);
        String processStr = execShell("ps");
        if (processStr != null && (processStr.isEmpty() == false)) {
            String[] processArr = processStr.split("\n");
            if (processArr != null && processArr.length > 0) {
                processes = new ArrayList<String>();
                for (int i = 0; i < processArr.length; i++) {
                    String processLine = processArr[i];
                    if (Arrays.asList(processLine.trim().split("\\s+")).contains(linuxUser)) {
                        int startIndex = processLine.lastIndexOf(" ");
                        String processName = processArr[i].substring(startIndex > 0 ? startIndex + 1 : 0, processArr[i].length());
                        if (processName.contains("com.")) {
                            processes.add(processName);
                        }
                    }
                }
            }
        }

        return processes;
    }

    /**
     * 判断字符串是否是数字
     */
    public static boolean isNumeric(String value) {
        // Null or empty input gives false; Character.isDigit also accepts non-ASCII digits.
        if (value == null || value.length() == 0) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }

        return true;
    }
}
