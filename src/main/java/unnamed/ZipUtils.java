/*
 * Writes a file or a directory tree into a zip archive, recursing through directories, and deletes
 * each source once it has been added. zipFile opens the output on its first argument and reads the
 * source from its second.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    public static void zipFile(String resFile, String zipPath) throws Exception {
        // Null or empty paths return at once without creating anything.
        if(TextUtils.isEmpty(resFile)||TextUtils.isEmpty(zipPath)){
            return;
        }

        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(resFile));
        File sourceFile = new File(zipPath);
        try {
            addToZip(out, sourceFile, "");
        } finally {
            out.close();
        }
    }
    public static void addToZip(ZipOutputStream out, File sourceFile, String base) throws Exception {
        // A missing source adds nothing and deletes nothing.
        if(out==null||sourceFile==null||!sourceFile.exists()){
            return;
        }
        if (sourceFile.isDirectory()) { //判断是否需要递归
            //递归
            File[] fileList = sourceFile.listFiles();
            // At the top level base is empty, so the directory entry is named "/"; a nested
            // directory "sub" gets "sub/".
            out.putNextEntry(new ZipEntry(base + "/"));
            if (base.length() == 0) {
                base = "";
            } else {
                base = base + "/";
            }
            // Each child's entry name is prefixed with its parent's path, e.g. "sub/a.txt".
            for (int i = 0; i < fileList.length; i++) {
                //递归
                addToZip(out, fileList[i], base + fileList[i].getName());
            }
        } else {
            //将文件已流的形式打包到zip文件
            ZipEntry entry = new ZipEntry(base);
            out.putNextEntry(entry);
            FileInputStream in = new FileInputStream(sourceFile);
            try {
                int len;
                byte[] buffer = new byte[8092];
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                in.close();
            }
        }
        // Runs after the contents are written, so each file is deleted once copied and a
        // directory's delete runs after its children have been deleted.
        sourceFile.delete();

    }
}
