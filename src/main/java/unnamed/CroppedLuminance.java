/*
 * Supplies ZXing with grayscale bytes, either computed from ARGB pixels or viewed through a crop
 * window over an existing array. The fields width and height hold the full buffer's size, while
 * the superclass holds the window size. Because of this, crop only shifts left and top and keeps
 * sharing the same array.
 */
package unnamed;

import com.google.zxing.LuminanceSource;

/**
 * 支持裁剪的亮度数据实现，裁剪时创建新对象并共享底层字节数组，避免复制。
 */
public final class CroppedLuminance extends LuminanceSource {
	public final byte[] data;
	public final int width;
	public final int height;
	public final int left;
	public final int top;

	// 由 ARGB 像素数组构建亮度数据
	public CroppedLuminance(int width, int height, int[] singlePixelSizes) {
		super(width, height);
		this.width = width;
		this.height = height;
		this.left = 0;
		this.top = 0;
		// One byte per pixel, in row-major order, so singlePixelSizes must hold at least width
		// times height entries.
		int bytesLength = width * height;
		this.data = new byte[bytesLength];
		for (int i = 0; i < bytesLength; i++) {
			int pixel = singlePixelSizes[i];
			//按 (R + 2G + B) / 4 计算亮度
			byte avg = (byte) (((pixel >> 16 & 255) + (pixel >> 7 & 510) + (pixel & 255)) / 4);
			data[i] = avg;
		}
	}

	public CroppedLuminance(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height) {
		super(width, height);
		if (left + width > dataWidth || top + height > dataHeight) {
			throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
		}
		this.data = data;
		this.width = dataWidth;
		this.height = dataHeight;
		this.left = left;
		this.top = top;
	}

	@Override
	public LuminanceSource crop(int left, int top, int width, int height) {
		// Offsets add up: cropping a view at left 2 by another 3 gives left 5 in the same buffer.
		return new CroppedLuminance(data, this.width, this.height, this.left + left, this.top + top, width, height);
	}

	@Override
	public boolean isCropSupported() {
		return true;
	}

	@Override
	public byte[] getMatrix() {
		int width = getWidth();
		int height = getHeight();
		// When the window covers the whole buffer, the backing array itself is returned, not a
		// copy.
		if (width == this.width && height == this.height) {
			return data;
		}
		int area = width * height;
		byte[] matrix = new byte[area];
		int inputOffset = top * this.width + left;
		// A full-width window is contiguous, so one copy is enough. Otherwise each row is copied
		// while inputOffset advances by the buffer width.
		if (width == this.width) {
			System.arraycopy(data, inputOffset, matrix, 0, area);
			return matrix;
		}
		for (int y = 0; y < height; y++) {
			int outputOffset = y * width;
			System.arraycopy(data, inputOffset, matrix, outputOffset, width);
			inputOffset += this.width;
		}
		return matrix;
	}

	@Override
	public byte[] getRow(int y, byte[] row) {
		if (y < 0 || y >= getHeight()) {
			throw new IllegalArgumentException("Requested row is outside the image: " + y);
		}
		int width = getWidth();
		if (row == null || row.length < width) {
			row = new byte[width];
		}
		// For a 10-wide buffer with left 2 and top 3, row 1 starts at (1 + 3) * 10 + 2 = 42.
		int offset = (y + top) * this.width + left;
		System.arraycopy(data, offset, row, 0, width);
		return row;
	}

} // end of class CroppedLuminance
