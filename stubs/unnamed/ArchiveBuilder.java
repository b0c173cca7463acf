/*
 * Stand-in for the Holmes SDK's log archive builder (its native library packs the trace files of a
 * time range). Here it zips the files of the Holmes work directory (HolmesInterface's
 * getWorkDirectory) last written within the range, all of them or those whose name holds one of
 * the modules; null when there is no work directory or no such file.
 */
package unnamed;

import com.alibaba.dingtalk.holmesinterface.HolmesInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ArchiveBuilder {
    public File buildArchive(long fromMillis, long toMillis) {
        return buildModuleArchive(fromMillis, toMillis);
    }

    public File buildModuleArchive(long fromMillis, long toMillis, String... modules) {
        String dir = HolmesInterface.getInterfaceImpl().getWorkDirectory();
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files == null) {
            return null;
        }
        List<File> picked = new ArrayList<>();
        for (File file : files) {
            if (file.isFile() && file.lastModified() >= fromMillis && file.lastModified() <= toMillis && matches(file.getName(), modules)) {
                picked.add(file);
            }
        }
        if (picked.isEmpty()) {
            return null;
        }
        File zip = new File(dir, "archive_" + fromMillis + "_" + toMillis + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            byte[] buffer = new byte[8192];
            for (File file : picked) {
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
            }
        } catch (IOException e) {
            zip.delete();
            return null;
        }
        return zip;
    }

    private static boolean matches(String name, String[] modules) {
        if (modules.length == 0) {
            return true;
        }
        for (String module : modules) {
            if (name.contains(module)) {
                return true;
            }
        }
        return false;
    }
}
