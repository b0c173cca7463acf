/*
 * Appends tagged entries to one log file set by setConfig. All methods are synchronized on the
 * class, so entries are not interleaved. When an entry would push the file past 51200, the file is
 * overwritten with that entry alone.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class FileLogger2 {
	public static String logDir = "";
	public static String logFileName = "";
	public static String logTag = "";

	/**
	 * Compared against the file's length in bytes plus the new entry's char count.
	 */
	private static final long fileSize = 51200L;

	public static synchronized void setConfig(String dir, String filename, String tag) {
		logDir = dir;
		logFileName = filename;
		logTag = tag;
	}

	public static synchronized void log(String txt) {
		List<String> lines = new ArrayList<>();
		lines.add(txt);
		writeLines(lines);
	}

	public static synchronized void logException(Throwable ex) {
		List<String> lines = new ArrayList<>();
		lines.add(stackTraceToString(ex));
		writeLines(lines);
	}

	public synchronized static void writeLines(List<String> lines) {
		long logSize;
		// Nothing is written until setConfig has given a file name and tag that pass
		// StringUtils7.isBlank.
		if (StringUtils7.isBlank(logFileName) || StringUtils7.isBlank(logTag)) {
			return;
		}

		StringBuffer sb = new StringBuffer();
		sb.append(logTag);
		for (String line : lines) {
			// Each entry is the tag followed by ", " and each line, then a newline. For example,
			// tag "T" with ["a"] gives "T, a\n".
			sb.append(", " + line);
		}
		sb.append("\n");

		try {
			File dir = new File(logDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File ff = new File(logDir, logFileName);
			if (!ff.exists()) {
				ff.createNewFile();
			}

			logSize = ff.length();
			FileWriter fw = null;
			// For example, a 51000-byte file and a 300-char entry give 51300 > 51200, so the file
			// restarts with just this entry.
			if (logSize + sb.length() > fileSize) {
				// 50k, overwrite it
				fw = new FileWriter(ff);
			} else {
				fw = new FileWriter(ff, true);
			}
			try {
				fw.write(sb.toString());
				fw.flush();
			} finally {
				fw.close();
			}
		} catch (Exception e) {}
	}

	public static String stackTraceToString(Throwable throwable) {
		// A null throwable gives an empty string rather than an exception.
		if (throwable != null) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			throwable.printStackTrace(pw);
			return sw.toString();
		} else {
			return "";
		}
	}
}
