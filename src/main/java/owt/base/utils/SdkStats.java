package owt.base.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * One report of the media SDK's statistics for the app's stats upload: its category,
 * business and format names and the log points (one JSON text each).
 */
public class SdkStats {
    private String catgory;
    private String biz;
    private String formate;
    private final List<String> logs = new ArrayList<>();

    public String getCatgory() {
        return catgory;
    }

    public void setCatgory(String catgory) {
        this.catgory = catgory;
    }

    public String getBiz() {
        return biz;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public String getFormate() {
        return formate;
    }

    public void setFormate(String formate) {
        this.formate = formate;
    }

    public List<String> getLogs() {
        return logs;
    }

    public void addLog(String log) {
        logs.add(log);
    }
}
