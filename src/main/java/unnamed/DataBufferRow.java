/*
 * Gives a view of one row of a DataHolder. setPosition sets the row index together with the
 * holder's window index for that row, and each typed getter passes both to the holder along with a
 * column name. Two rows are equal when they share the same holder instance, row index and window
 * index, and hashCode uses the same three values.
 */
package unnamed;

import android.database.CharArrayBuffer;
import android.net.Uri;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Arrays;
import androidx.annotation.Nullable;

@KeepForSdk
public abstract class DataBufferRow {

  /**
   * Held by reference from the constructor, so isOpen reflects the holder's own closed state.
   */
  @KeepForSdk
  @Nullable
  public final DataHolder holder;
  @KeepForSdk
  public int rowIndex;
  /**
   * The holder's window index for rowIndex. setPosition keeps it in step with rowIndex.
   */
  public int dataOffset;

  @KeepForSdk
  public DataBufferRow(@Nullable DataHolder holder, int offset) {
    // A null holder throws here, before setPosition reads its row count.
    Preconditions.checkNotNull(holder);
    this.holder = holder;
    setPosition(offset);
  }

  @KeepForSdk
  public void copyStringToBuffer(@Nullable String column, @Nullable CharArrayBuffer charArrayBuffer) {
    this.holder.zac(column, this.rowIndex, this.dataOffset, charArrayBuffer);
  }

  @KeepForSdk
  public boolean getBoolean(@Nullable String column) {
    // Like the other getters, this reads the column at the current row and window index, which the
    // constructor has already set.
    return this.holder.getBoolean(column, this.rowIndex, this.dataOffset);
  }

  @Nullable
  @KeepForSdk
  public byte[] getBlob(@Nullable String column) {
    return this.holder.getByteArray(column, this.rowIndex, this.dataOffset);
  }

  @KeepForSdk
  public int getRowIndex() {
    return this.rowIndex;
  }

  @KeepForSdk
  public double getDouble(@Nullable String column) {
    return this.holder.zaa(column, this.rowIndex, this.dataOffset);
  }

  @Override
  @KeepForSdk
  public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
    if (other instanceof DataBufferRow) {
      DataBufferRow other2 = (DataBufferRow) other;
      // The holder is compared by identity, so rows over two distinct holders are never equal. The
      // ints are boxed only to pass through objectsEqual.
      return BundleHelper.objectsEqual(Integer.valueOf(other2.rowIndex), Integer.valueOf(this.rowIndex)) && BundleHelper.objectsEqual(Integer.valueOf(other2.dataOffset), Integer.valueOf(this.dataOffset)) && other2.holder == this.holder;
    }
    return false;
  }

  @KeepForSdk
  public float getFloat(@Nullable String column) {
    return this.holder.zab(column, this.rowIndex, this.dataOffset);
  }

  @KeepForSdk
  public int getInteger(@Nullable String column) {
    return this.holder.getInteger(column, this.rowIndex, this.dataOffset);
  }

  @KeepForSdk
  public long getLong(@Nullable String column) {
    return this.holder.getLong(column, this.rowIndex, this.dataOffset);
  }

  @Override
  @KeepForSdk
  public int hashCode() {
    // Hashes the same three values that equals compares, so equal rows hash alike.
    return Arrays.hashCode(new Object[]{Integer.valueOf(this.rowIndex), Integer.valueOf(this.dataOffset), this.holder});
  }

  @Nullable
  @KeepForSdk
  public String getString(@Nullable String column) {
    return this.holder.getString(column, this.rowIndex, this.dataOffset);
  }

  @KeepForSdk
  public boolean hasColumn(@Nullable String column) {
    return this.holder.hasColumn(column);
  }

  @KeepForSdk
  public boolean hasNull(@Nullable String column) {
    return this.holder.hasNull(column, this.rowIndex, this.dataOffset);
  }

  @KeepForSdk
  public boolean isOpen() {
    // True until the underlying holder is closed.
    return !this.holder.isClosed();
  }

  @KeepForSdk
  @org.jetbrains.annotations.Nullable
  public Uri parseUri(@Nullable String column) {
    // A null string gives null rather than a parsed Uri.
    String value = this.holder.getString(column, this.rowIndex, this.dataOffset);
    if (value == null) {
      return null;
    }
    return Uri.parse(value);
  }

  public final void setPosition(int position) {
    boolean inRange = false;
    // The position must be at least 0 and below the holder's row count. Otherwise checkState throws and the row
    // keeps its old position.
    if (position >= 0 && position < this.holder.getCount()) {
      inRange = true;
    }
    // For a holder with 3 rows, positions 0 to 2 pass, while -1 or 3 throw IllegalStateException.
    Preconditions.checkState(inRange);
    this.rowIndex = position;
    // The window index is looked up only after the range check, so an out-of-range position never
    // reaches getWindowIndex.
    this.dataOffset = this.holder.getWindowIndex(position);
  }
}
