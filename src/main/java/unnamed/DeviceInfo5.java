/*
 * Reads CPU and memory figures from Linux kernel files, formats the current time, and checks
 * whether an activity is in front; the static helpers do not depend on each other. Failures are
 * logged as warnings under "Utilz" and become sentinel returns (-1, 0 or false) instead of
 * exceptions. The cached CPU frequency is the only shared state, and getMaxCpuFreq guards it with
 * the class lock.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfo5 {
	/**
	 * CPU0 maximum frequency in MHz; -1 means it is unread or the read failed, so a failed read is
	 * retried on every call.
	 */
	public static int	cachedMaxCpuFreq = -1;

	public static int readIntFromFile(String path) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path);
			StringBuilder sb = new StringBuilder();
			Scanner sc = new Scanner(fis);
			while (sc.hasNextLine()) {
				sb.append(sc.nextLine());
			}
			// Lines are joined without separators, so the file must hold one integer; any open,
			// read or parse failure returns -1, the same as a file that holds -1.
			int result = Integer.parseInt(sb.toString());
			return result;
		} catch (Exception e) {
			LoggerFactory.getTraceLogger().warn("Utilz", e);
		} finally {
			try {
				fis.close();
			} catch (Exception e) {
				LoggerFactory.getTraceLogger().warn("Utilz", e);
			}
		}
		return -1;
	}

	public static synchronized int getMaxCpuFreq() {
		if (cachedMaxCpuFreq == -1) {
			int result = readIntFromFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
			cachedMaxCpuFreq = result;
			if (-1 != cachedMaxCpuFreq) {
				// The sysfs value is in kHz, so 1800000 becomes 1800 MHz.
				cachedMaxCpuFreq /= 1000;
			}
		}
		return cachedMaxCpuFreq;
	}

	public static String formatCurrentTime(String formater) {
		Calendar calendar = Calendar.getInstance();
		long currentTime = calendar.getTimeInMillis();
		SimpleDateFormat sdf = new SimpleDateFormat(formater);
		return sdf.format(currentTime);
	}

	public static long readMemTotal() {
		String file_mem_info = "/proc/meminfo";
		long mem_total = 0;
		String mem_size;
		FileReader fr = null;
		BufferedReader br = null;
		try {
			fr = new FileReader(file_mem_info);
			br = new BufferedReader(fr, 8192);
			// Only the first line is read and every non-digit is stripped, e.g. "MemTotal: 3874432
			// kB" yields 3874432 in the file's kB unit; any failure leaves 0.
			String mem_total_str = br.readLine();
			mem_size = mem_total_str;
			Pattern pattern = Pattern.compile("[^0-9]");
			Matcher matcher = pattern.matcher(mem_size);
			mem_size = matcher.replaceAll("");
			mem_size = mem_size.trim();
			br.close();
			mem_total = Long.parseLong(mem_size);
		} catch (Exception e) {
			LoggerFactory.getTraceLogger().warn("Utilz", e);
		}
		return mem_total;
	}

	public static boolean isTopActivity(Activity activity) {
		if (activity != null) {
			String packageName = activity.getPackageName();
			ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> runningTaskInfoList = am.getRunningTasks(1);
			if (runningTaskInfoList.size() > 0) {
				ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfoList.get(0);
				ComponentName topActivity = runningTaskInfo.topActivity;
				// Both the package and the runtime class name of the top activity of the newest
				// task must match.
				return packageName.equals(topActivity.getPackageName()) && activity.getClass().getName().equals(topActivity.getClassName());
			}
		}
		return false;
	}
}
