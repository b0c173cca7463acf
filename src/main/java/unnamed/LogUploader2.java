/*
 * Uploads one finished daily log file and then prunes older ones from a directory. startUpload
 * hands this object to a SafeTaskRunner on a new thread. uploadAndClean sorts the file names
 * (day-stamped, so sorted by date), skips today's file, which is still being written, and reports
 * the newest finished file's path to LogCollector as a JSON string. It then deletes that file and
 * all older ones, keeping the newest finished file when the report fails.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志上传
 */
public class LogUploader2 {

    public File logDir = null;
    public LogCollector collector = null;
    
    public LogUploader2(String logDirStr, LogCollector collector) {
        this.logDir = new File(logDirStr);
        this.collector = collector;
    }
    
    /**
     * Builds {"type":"id","error":path} and returns an empty string if building the JSON throws.
     */
    public static String errorJson(String path) {
        JSONObject root = new JSONObject();
        try {
            root.put("type", "id");
            root.put("error", path);
        } catch(Exception e) {
            return "";
        }
        return root.toString();
    }
    
    public static void flush(final LogUploader2 uploader) throws JSONException {
        uploader.uploadAndClean();
    }
    
    /**
     * Names have the form year, month, day digits plus ".log", which matches the sort order used
     * by uploadAndClean.
     */
    @SuppressLint("SimpleDateFormat")
    public static String todayFileName() {
        Calendar calendar = Calendar.getInstance();
        Date today = calendar.getTime();
        DateFormat fmt=new SimpleDateFormat("yyyyMMdd");
        
        String todayName = fmt.format(today);
        return StringUtils.concat(todayName, ".log");
    }
    
    /**
     * Synchronized so that two upload threads cannot pick and delete the same files. For example,
     * with three day files where the last is today: the middle file is reported, and the first two
     * are deleted on success. On failure only the first is deleted, so the middle file is retried
     * next run.
     */
    public final synchronized void uploadAndClean() throws JSONException {
        if (logDir == null)
            return;
        if (!logDir.exists() || !logDir.isDirectory() || logDir.list().length == 0) {

            return;
        }

        List<String> files = new ArrayList<String>();
        for (String filename: logDir.list()) {
            files.add(filename);
        }
        Collections.sort(files);
        String filename = files.get(files.size() - 1);
        int userfulSize = files.size();
        // 当天的日志文件仍在写入，不上传也不删除
        if (filename.equals(todayFileName())) {
            // Only today's file exists, so there is nothing finished to upload or delete.
            if (files.size() < 2) {
                return;
            }
            filename = files.get(files.size() - 2);
            userfulSize = userfulSize - 1;
        }

        // 上传
        String fn = FilePaths.join(logDir.getAbsolutePath(), filename);
        String errorLog = errorJson(fn);
        // The collector receives the JSON holding the file path, not the file's contents.
        final boolean uploadok = collector.logCollect(errorLog);
        if (!uploadok) {
            userfulSize = userfulSize - 1;
        }
        //上传成功 or 上传失败进行删除操作
        for(int i = 0; i < userfulSize; i++) {
            String name = files.get(i);
            new File(logDir,name).delete();
        }
    }
    
    public void startUpload(Context context) {
        // Each call starts a new thread without checking for a running one; the synchronized
        // uploadAndClean keeps the runs one at a time.
        SafeTaskRunner task = new SafeTaskRunner(this);
        Thread th = new Thread(task);
        th.start();
    }
}
