package unnamed;

import com.google.zxing.Result;
import com.google.zxing.aztec.AztecReader;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.maxicode.MaxiCodeReader;
import com.google.zxing.oned.MultiFormatOneDReader;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.Reader;

import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * MultiFormatReader - probiert nacheinander alle passenden Reader aus.
 *
 * Welche Reader verwendet werden, richtet sich nach den Hints
 * (`POSSIBLE_FORMATS`, `TRY_HARDER`). Ohne passende Formate werden alle Reader verwendet.
 * Mit `TRY_HARDER` wird der 1D-Reader zuletzt statt zuerst versucht.
 * Liefert kein Reader ein Ergebnis, wird eine {@link NotFoundException} geworfen.
 */
public final class MultiFormatReader implements Reader {

  // Leeres Reader-Array fuer toArray
  public static final Reader[] EMPTY_READERS = new Reader[0];

  // Zuletzt gesetzte Hints
  public Map<DecodeHintType, ?> hints;

  // Konfigurierte Reader in Reihenfolge der Versuche
  public Reader[] readers;

  /**
   * Interne Decodiermethode
   *
   * @param image Bildinhalt zum Durchsuchen nach Codes.
   * @return Das Ergebnis des ersten erfolgreichen Readers.
   *
   * @throws NotFoundException Falls kein Code gefunden wurde.
   */
  public final Result decodeInternal(BinaryBitmap image) throws NotFoundException {
    // readers is null only if setHints has never run. In that case no reader is tried and
    // NotFoundException is thrown straight away.
    if (readers != null) {
      for (Reader reader : readers) {
        try {
          // The first reader that returns wins, so the order of the readers array sets the
          // priority. Any ReaderException from one reader is swallowed and the next reader is
          // tried.
          return reader.decode(image, hints);
        } catch (ReaderException re) {
          // Naechsten Reader versuchen
        }
      }
    }
    // This is reached when no reader succeeded. After setHints the array is never empty, because
    // of the fallback in setHints.
    throw NotFoundException.getNotFoundInstance();
  }

  /**
   * Decodiert mit den uebergebenen Hints.
   * @param image Das zu decodierende Bild.
   * @param hints Optionale Hint-Map, null fuer keine Hints.
   * @return Ergebnis der Decodierung.
   * @throws NotFoundException Falls kein Code gefunden wurde.
   */
  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException {
    // Every call rebuilds the reader list, with new reader instances.
    setHints(hints);
    return decodeInternal(image);
  }

  /**
   * Decodiert ohne Hints.
   */
  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException {
    setHints(null);
    return decodeInternal(image);
  }

  /**
   * Decodiert mit den bisher gesetzten Hints; ohne konfigurierte Reader
   * werden zuvor die Standard-Reader gesetzt.
   * @param image Das zu decodierende Bild.
   * @return Ergebnis der Decodierung.
   * @throws NotFoundException Falls kein Ergebnis gefunden wurde.
   */
  public Result decodeSafely(BinaryBitmap image) throws NotFoundException {
    // This reuses the readers and hints from the last setHints call, so the list is built only
    // when nothing has been configured yet.
    if (readers == null) {
      setHints(null);
    }
    return decodeInternal(image);
  }

  /**
   * Setzt die Hints und baut daraus die Liste der Reader auf.
   * @param hints Decodinghints zur Konfiguration der Erkennung.
   */
  public void setHints(Map<DecodeHintType,?> hints) {
    this.hints = hints;

    // Only the presence of the key counts. TRY_HARDER mapped to any value, even false, enables it.
    boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
    // A POSSIBLE_FORMATS value that is not a Collection throws ClassCastException here.
    @SuppressWarnings("unchecked")
    Collection<BarcodeFormat> formats =
        hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
    Collection<Reader> readers = new ArrayList<>();
    if (formats != null) {
      boolean addOneDReader =
          formats.contains(BarcodeFormat.UPC_A) ||
          formats.contains(BarcodeFormat.UPC_E) ||
          formats.contains(BarcodeFormat.EAN_13) ||
          formats.contains(BarcodeFormat.EAN_8) ||
          formats.contains(BarcodeFormat.CODABAR) ||
          formats.contains(BarcodeFormat.CODE_39) ||
          formats.contains(BarcodeFormat.CODE_93) ||
          formats.contains(BarcodeFormat.CODE_128) ||
          formats.contains(BarcodeFormat.ITF) ||
          formats.contains(BarcodeFormat.RSS_14) ||
          formats.contains(BarcodeFormat.RSS_EXPANDED);
      // 1D-Reader zuerst, sofern nicht TRY_HARDER gesetzt ist
      if (addOneDReader && !tryHarder) {
        readers.add(new MultiFormatOneDReader(hints));
      }
      // 2D-Codes: QR, DATAMATRIX, AZTEC, PDF417, MAXICODE
      if (formats.contains(BarcodeFormat.QR_CODE)) {
        readers.add(new QrCodeReader());
      }
      if (formats.contains(BarcodeFormat.DATA_MATRIX)) {
        readers.add(new DataMatrixReader());
      }
      if (formats.contains(BarcodeFormat.AZTEC)) {
        readers.add(new AztecReader());
      }
      if (formats.contains(BarcodeFormat.PDF_417)) {
        readers.add(new PDF417Reader());
      }
      if (formats.contains(BarcodeFormat.MAXICODE)) {
        readers.add(new MaxiCodeReader());
      }
      // Bei TRY_HARDER kommt der 1D-Reader zuletzt
      if (addOneDReader && tryHarder) {
        readers.add(new MultiFormatOneDReader(hints));
      }
    }
    // This fallback covers a missing or empty formats collection, or formats no reader handles.
    // All readers are then used, with the 1D reader first or last depending on TRY_HARDER.
    if (readers.isEmpty()) {
      if (!tryHarder) {
        readers.add(new MultiFormatOneDReader(hints));
      }

      // Alle 2D-Reader
      readers.add(new QrCodeReader());
      readers.add(new DataMatrixReader());
      readers.add(new AztecReader());
      readers.add(new PDF417Reader());
      readers.add(new MaxiCodeReader());

      if (tryHarder) {
        readers.add(new MultiFormatOneDReader(hints));
      }
    }
    // The empty array only supplies the element type; toArray allocates a correctly sized
    // Reader[].
    this.readers = readers.toArray(EMPTY_READERS);
  }

  /**
   * Setzt alle konfigurierten Reader zurueck.
   */
  @Override
  public void reset() {
    if (readers != null) {
      for (Reader reader : readers) {
        reader.reset();
      }
    }
  }

}
