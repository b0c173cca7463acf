// Stand-in for the Taobao app-update SDK (not served by any registry): the data source asks the
// app's backend (the account API's base URL, a setting) whether a newer release than the installed
// version exists (GET /api/app/update?version=&ttid=), downloads its package into the app's files
// and reports the download through the app's system-notification class (a UINotify).
package com.taobao.update.datasource;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.update.Config;
import com.taobao.update.adapter.UINotify;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.AppContextHolder;
import unnamed.TrustedCertificates;

public final class UpdateDataSource {
    public static volatile boolean inited;
    private static final UpdateDataSource INSTANCE = new UpdateDataSource();
    private volatile Config config;
    private volatile boolean updating;

    private UpdateDataSource() {
    }

    public static UpdateDataSource getInstance() {
        return INSTANCE;
    }

    public void init(Config newConfig) {
        config = newConfig;
        inited = true;
    }

    /**
     * Checks for a newer release and downloads it. Returns at once when no backend is set, when a
     * check is already running or when the installed version is the newest.
     */
    public void startUpdate(boolean background, boolean userAction) {
        Config current = config;
        String base = AppContextHolder.INSTANCE.getBaseUrl();
        if (current == null || base.isEmpty() || updating) {
            return;
        }
        updating = true;
        try {
            OkHttpClient client = TrustedCertificates.apply(new OkHttpClient.Builder()).build();
            HttpUrl url = HttpUrl.get(base).newBuilder().addPathSegments("api/app/update")
                    .addQueryParameter("version", current.appVersion())
                    .addQueryParameter("ttid", current.ttid).build();
            JSONObject release;
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                JSONObject answer = JSON.parseObject(response.body().string());
                release = answer == null || !answer.getBooleanValue("success") ? null : answer.getJSONObject("data");
            }
            if (release == null || release.getString("url") == null) {
                log(current, "no newer release than " + current.appVersion());
                return;
            }
            download(current, client, release);
        } catch (IOException | RuntimeException e) {
            if (current.logImpl != null) {
                current.logImpl.error("update check failed", e);
            }
        } finally {
            updating = false;
        }
    }

    private void download(Config current, OkHttpClient client, JSONObject release) {
        UINotify notify = notifier(current);
        File file = new File(new File(current.application.getFilesDir(), "update"), "release-" + release.getString("version") + ".apk");
        try (Response response = client.newCall(new Request.Builder().url(release.getString("url")).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("download answered " + response.code());
            }
            long total = response.body().contentLength();
            file.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int shown = -1;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != shown && notify != null) {
                        notify.notifyDownloadProgress(progress);
                    }
                    shown = progress;
                }
            }
            log(current, "downloaded release " + release.getString("version"));
            if (notify != null) {
                notify.notifyDownloadFinish(file.getAbsolutePath());
            }
        } catch (IOException e) {
            file.delete();
            if (notify != null) {
                notify.notifyDownloadError(e.getMessage());
            }
        }
    }

    private static UINotify notifier(Config current) {
        if (current.uiSysNotifyClass == null) {
            return null;
        }
        try {
            return (UINotify) current.uiSysNotifyClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void log(Config current, String message) {
        if (current.logImpl != null) {
            current.logImpl.log(message);
        }
    }
}
