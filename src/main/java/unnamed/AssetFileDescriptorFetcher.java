/*
 * Fetches an asset as an AssetFileDescriptor: open maps the path through openFd, close releases
 * the descriptor, and getDataClass reports the type to the AssetDataFetcher base.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;
import androidx.annotation.NonNull;

public class AssetFileDescriptorFetcher extends com.bumptech.glide.load.data.AssetPathFetcher<AssetFileDescriptor> {
    public AssetFileDescriptorFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    public void close(AssetFileDescriptor data) throws IOException {
        data.close();
    }

    @Override
    @NonNull
    public Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }

    @Override
    public AssetFileDescriptor loadResource(AssetManager asset, String path) throws IOException {
        // openFd throws IOException for assets stored compressed in the package.
        return asset.openFd(path);
    }
}
