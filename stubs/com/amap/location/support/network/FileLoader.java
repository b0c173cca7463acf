/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.network;

import com.amap.location.support.handler.AmapLooper;
import java.io.File;

/**
 * Files the SDK keeps under a directory, one folder per id: loadFile hands a present file to
 * parseFile (fetching is the host's; getUrl says from where).
 */
public abstract class FileLoader {
    public final String name;
    public final String dir;
    public final AmapLooper looper;

    public FileLoader(String name, String dir, AmapLooper looper) {
        this.name = name;
        this.dir = dir;
        this.looper = looper;
    }

    public abstract String getUrl();

    public abstract void parseFile(File file, boolean fromCache);

    public void loadFile(String id, String fileName) {
        File file = new File(new File(dir, id), fileName);
        if (file.isFile()) {
            parseFile(file, true);
        }
    }
}
