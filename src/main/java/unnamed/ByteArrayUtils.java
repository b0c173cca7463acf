/*
 * Joins byte arrays into one new array in argument order: it sums their lengths first, then copies
 * each at a running offset. A null element throws.
 */
package unnamed;

public final class ByteArrayUtils {

  public static byte[] concat(byte[]... datas) {

    int totalLen = 0;
    for (int i = 0; i < datas.length; i++) {
      totalLen += datas[i].length;
    }
    byte[] finalData = new byte[totalLen];
    int indexNow = 0;
    for (int i = 0; i < datas.length; i++) {
      byte[] temp = datas[i];
      System.arraycopy(temp, 0, finalData, indexNow, temp.length);
      indexNow += temp.length;
    }
    return finalData;
  }
}
