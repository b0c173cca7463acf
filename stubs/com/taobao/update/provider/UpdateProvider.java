// Stand-in for the Taobao app-update SDK (not served by any registry): the file provider that
// hands the downloaded package to the installer, an androidx FileProvider under the SDK's name.
package com.taobao.update.provider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class UpdateProvider extends FileProvider {
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".update.provider", file);
    }
}
