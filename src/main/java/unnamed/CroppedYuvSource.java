/*
 * Exposes a rectangular crop of a luminance byte buffer to ZXing, optionally mirroring each
 * cropped row in place at construction. Rows and the matrix are read by offset arithmetic into the
 * shared buffer, with dataWidth as the row stride. crop builds a new view on the same buffer,
 * offset from this crop's origin. renderThumbnail makes a half-size greyscale ARGB image of the
 * crop.
 */
package unnamed;

import com.google.zxing.LuminanceSource;

public final class CroppedYuvSource extends LuminanceSource {

    public static final int THUMBNAIL_SCALE = 2;

    /**
     * 原始 YUV 图像数据
     */
    public final byte[] data;
    /**
     * 原始图像的宽高
     */
    public final int dataWidth;
    public final int dataHeight;

    /**
     * 裁剪区域在原始图像中的起点
     */
    public final int left;
    public final int top;

    /**
     *
     * @param yuvData 总数据
     * @param dataWidth 原始图像宽
     * @param dataHeight 原始图像高
     * @param left  截取左边
     * @param top  截取上边
     * @param width  截取宽
     * @param height 截取高
     * @param reverseHorizontal 是否水平翻转每一行
     */
    public CroppedYuvSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top,
            int width, int height, boolean reverseHorizontal) {
        super(width, height);

        // Rejects a crop whose right or bottom edge lies past the image, e.g. left 600 plus width
        // 100 in a 640-wide image.
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }

        this.data = yuvData;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
        // Mirroring rewrites the caller's array, so every view on the buffer sees flipped rows;
        // crop passes false so rows are not flipped twice.
        if (reverseHorizontal) {
            reverseRows(width, height);
        }
    }

    @Override
    public LuminanceSource crop(int left, int top, int width, int height) {
        // left, top 是截取开始位置
        return new CroppedYuvSource(data, dataWidth, dataHeight, this.left + left, this.top + top,
                width, height, false);
    }

    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();
        // A full-size view returns the backing array itself, so writing to the result changes the
        // source buffer.
        if (width == dataWidth && height == dataHeight) {
            return data;
        }

        // 当前区域总大小
        int area = width * height;
        byte[] matrix = new byte[area];
        //  offset = top * dataWidth + left
        int inputOffset = top * dataWidth + left;
        if (width == dataWidth) {
            // 宽度与原图一致时可整块复制
            System.arraycopy(data, inputOffset, matrix, 0, area);
            return matrix;
        }
        // Otherwise rows are copied one at a time: the input advances by the full stride, the
        // output by the crop width.
        for (int y = 0; y < height; y++) {
            System.arraycopy(data, inputOffset, matrix, y * width, width);
            inputOffset += dataWidth;
        }
        return matrix;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // 检测行在截取区域内
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }

        int width = getWidth();

        //  length不足重新分配
        if (row == null || row.length < width) {
            row = new byte[width];
        }

        // Row y of the crop is row y + top of the buffer, starting left bytes in.
        int offset = (y + top) * dataWidth + left;
        System.arraycopy(data, offset, row, 0, width);
        return row;
    }

    /**
     * Thumbnail sizes round down, e.g. a 101-pixel-high crop gives 50.
     */
    public int getThumbnailHeight() {
        return getHeight() / 2;
    }

    public int getThumbnailWidth() {
        return getWidth() / 2;
    }

    public int[] renderThumbnail() {
        // 当前截取宽高，缩放为1/2
        int width = getWidth() / 2;
        int height = getHeight() / 2;
        int[] pixels = new int[width * height];
        byte[] yuv = data;
        int inputOffset = top * dataWidth + left;

        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            for (int x = 0; x < width; x++) {
                // Samples every second pixel of every second row. Multiplying by 0x010101 copies
                // the grey byte into red, green and blue under an opaque alpha, so 0x80 becomes
                // 0xFF808080.
                int grey = yuv[inputOffset + x * 2] & 0xff;
                pixels[outputOffset + x] = 0xFF000000 | (grey * 0x00010101);
            }
            inputOffset += dataWidth * 2;
        }
        return pixels;
    }

    /**
     * 水平翻转裁剪区域内的每一行
     * @param width 区域宽
     * @param height 区域高
     */
    public final void reverseRows(int width, int height) {
        byte[] bytes = data;
        int offset = top * dataWidth + left;
        for (int y = 0; y < height; y++) {
            // m is the midpoint; swapping from both ends up to it reverses the row and leaves the
            // middle byte of an odd width in place.
            int m = width / 2 + offset;
            for (int i = offset, j = offset + width - 1; i < m; i++, j--) {
                byte temp = bytes[i];
                bytes[i] = bytes[j];
                bytes[j] = temp;
            }
            offset += dataWidth;
        }
    }
}
