/*
 * Wraps one Glide LruBitmapPool behind static methods. getInstance creates a 6 MiB default pool on
 * first use, the reset methods swap in a pool with another byte limit or allowed configs, and the
 * other calls forward to whichever pool is current. destroy clears and drops it, so the next call
 * builds a new default pool.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

import java.util.Set;

public class BitmapPool3 {

    public static BitmapPool3 instance;
    public static final int DEFAULT_SIZE = 6 * 1024 * 1024;
    public BitmapPool pool;


    public BitmapPool3(int MaxSize) {
        pool = new LruBitmapPool(MaxSize);
    }

    public BitmapPool3(int MaxSize, Set<Bitmap.Config> allowedConfigs) {
        pool = new LruBitmapPool(MaxSize, allowedConfigs);
    }

    public static BitmapPool3 getInstance() {
        if (instance == null) {
            instance = new BitmapPool3(DEFAULT_SIZE);
        }
        return instance;
    }

    public static void resetMaxSize(int maxSize) {
        // The replaced pool is not cleared here; only destroy calls clearMemory before dropping
        // the instance.
        instance = new BitmapPool3(maxSize);
    }

    public static void resetMaxSizeAndConfigs(int maxSize, Set<Bitmap.Config> allowedConfigs) {
        instance = new BitmapPool3(maxSize, allowedConfigs);
    }

    public static void put(Bitmap bitmap) {
        getInstance().pool.put(bitmap);
    }

    public static Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        return getInstance().pool.get(width, height, config);
    }


    public static Bitmap getDirtyBitmap(int width, int height, Bitmap.Config config) {
        // Unlike getBitmap, Glide may return a reused bitmap without erasing its old pixels.
        return getInstance().pool.getDirty(width, height, config);
    }

    public static void destroy() {
        if (instance != null) {
            instance.pool.clearMemory();
            instance = null;
        }
    }

    public static void clearMemory() {
        getInstance().pool.clearMemory();
    }


    public static void trimToSize(int size) {
        getInstance().pool.trimMemory(size);
    }
}
