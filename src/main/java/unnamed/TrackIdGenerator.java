/*
 * Contract for a reader that consumes a track's byte stream, together with the value types it
 * works with. A ReaderFactory creates readers per track id from a TrackDescriptor and exposes them
 * in a SparseArray. A reader is reset by seek and receives a timestamp adjuster, an extractor
 * output and an IdGenerator through onDataChunk. It is fed bytes through readData. IdGenerator
 * hands out ids in an arithmetic sequence that must be started with generateNewId before any id is
 * read.
 */
package unnamed;

import android.util.SparseArray;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.ExtractorOutput;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Collections;
import java.util.List;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public interface TrackIdGenerator {

  /**
   * Distinct bits, so flags combine with bitwise OR; for example, FLAG_ONE | FLAG_FOUR is 5.
   */
  int FLAG_ONE = 1;
  int FLAG_TWO = 1 << 1;
  int FLAG_FOUR = 1 << 2;

  @Documented
  @Retention(RetentionPolicy.SOURCE)
  @Target(ElementType.TYPE_USE)
  @interface UsageType {}

  /** A descriptor for a track. */
  final class TrackDescriptor {

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    public @interface KindDef {}

    /**
     * Allowed values of kind, as marked by the KindDef annotation.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    /** The track identifier. */
    public final int id;
    @KindDef public final int kind;
    /** The track label, or null. */
    @Nullable public final String label;
    /**
     * Never null and read-only through this field; a null argument becomes an empty list.
     */
    public final List<InitData> initData;
    /**
     * Stored as passed, without copying.
     */
    public final byte[] extraData;

    /**
     * TYPE_TWO maps to 2048 and TYPE_THREE to 512. TYPE_NONE, TYPE_ONE and any unknown kind map to
     * 0.
     */
    public int getFlags() {
      switch (kind) {
        case TYPE_TWO:
          return 2048;
        case TYPE_THREE:
          return 512;
        case TYPE_NONE:
        case TYPE_ONE:
        default:
          return 0;
      }
    }

    /**
     * @param id The track identifier.
     * @param label The track label, or null.
     * @param kind The kind of the track. One of the {@link KindDef} constants.
     * @param initData A list of {@link InitData} instances, or null for an empty list.
     * @param extraData The extra data.
     */
    public TrackDescriptor(
        int id,
        @Nullable String label,
        @KindDef int kind,
        @Nullable List<InitData> initData,
        byte[] extraData) {
      this.id = id;
      this.label = label;
      this.kind = kind;
      this.initData =
          initData == null ? Collections.<InitData>emptyList() : Collections.unmodifiableList(initData);
      this.extraData = extraData;
    }
  }

  /**
   * Initialization data for one scheme: a scheme id, a version number and the raw bytes, all
   * stored as given.
   */
  final class InitData {

    public final String schemeId;
    public final byte[] data;

    public final int version;

    public InitData(String schemeId, int version, byte[] data) {
      this.schemeId = schemeId;
      this.version = version;
      this.data = data;
    }
  }



  /** A factory for {@link TrackIdGenerator} instances. */
  interface ReaderFactory {

    @Nullable
    TrackIdGenerator createReader(int id, TrackDescriptor descriptor);

    SparseArray<TrackIdGenerator> getReaders();
  }

  void seek();

  void onDataChunk(TimestampAdjuster output, ExtractorOutput currentFormatId, IdGenerator trackIdGenerator);

  /**
   * Produces baseId, baseId + step, baseId + 2·step and so on. Each id is also rendered as a
   * string, prefixed with the track id and a slash when a track id was given. For example, trackId
   * 3, baseId 10 and step 5 give "3/10" after the first generateNewId call and "3/15" after the
   * second. Reading an id before the first generateNewId throws IllegalStateException.
   */
  final class IdGenerator {

    /**
     * Marks both "no track id" and "not generated yet".
     */
    public static final int UNSET_ID = Integer.MIN_VALUE;

    public final int baseId;
    public final int step;
    public final String prefix;

    public int currentId;
    public String currentString;


    /**
     * Without a track id the prefix is empty, so ids are plain numbers such as "10".
     */
    public IdGenerator(int baseId, int step) {
      this(UNSET_ID, baseId, step);
    }

    public void generateNewId() {
      // The first call starts at baseId and each later call adds step; int arithmetic wraps on
      // overflow.
      currentId = currentId == UNSET_ID ? baseId : (currentId + step);
      currentString = prefix + currentId;
    }

    public String getId() {
      ensureGenerated();
      return currentString;
    }

    public int getNumericId() {
      ensureGenerated();
      return currentId;
    }

    public final void ensureGenerated() {
      if (currentId == UNSET_ID) {
        throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
      }
    }

    public IdGenerator(int trackId, int baseId, int step) {
      this.prefix = trackId != UNSET_ID ? (trackId + "/") : "";
      this.baseId = baseId;
      this.step = step;
      currentId = UNSET_ID;
      currentString = "";
    }
  }

  void readData(ParsableByteArray data, int type) throws ParserException;
}
