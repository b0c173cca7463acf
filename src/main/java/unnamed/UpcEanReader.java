/*
 * Turns a decoded UPC-A, UPC-E, EAN-8 or EAN-13 barcode into a ProductResult holding the raw
 * digits and a normalized product code. Any other format, or text that is not all digits, gives
 * null.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;

public final class UpcEanReader extends com.google.zxing.client.result.ResultParser {

  @Override
  public ProductResult parse(com.google.zxing.Result result) {
    BarcodeFormat format = result.getBarcodeFormat();
    if (format != BarcodeFormat.UPC_A && format != BarcodeFormat.UPC_E && format != BarcodeFormat.EAN_8 && format != BarcodeFormat.EAN_13) {
      return null;
    } else {
      String rawText = getMassagedText(result);
      // Checks that the whole massaged text is digits, since the length passed is the text's own
      // length.
      if (!isStringOfDigits(rawText, rawText.length())) {
        return null;
      } else {
        String text;
        // UPC-E codes are expanded to their UPC-A form
        if (format == BarcodeFormat.UPC_E && rawText.length() == 8) {
          text = com.google.zxing.oned.UPCEReader.convertUPCEtoUPCA(rawText);
        } else {
          text = rawText;
        }

        // The first argument is the scanned text and the second the normalized code; for non-UPC-E
        // formats both are the same string.
        return new ProductResult(rawText, text);
      }
    }
  }

}
