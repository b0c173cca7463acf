package unnamed;

import android.database.CharArrayBuffer;
import android.net.Uri;

import com.google.android.gms.common.data.DataHolder;

import java.util.Arrays;
import androidx.annotation.Nullable;

@PublicApi
public abstract class DataBufferRow {

  @PublicApi
  @Nullable
  public final DataHolder holder;
  @PublicApi
  public int rowIndex;
  public int dataOffset;

  @PublicApi
  public DataBufferRow(@Nullable DataHolder holder, int offset) {
    // A null holder is rejected before setPosition dereferences it.
    Preconditions2.checkNotNull(holder);
    this.holder = holder;
    // The starting position goes through the same range check as later moves.
    setPosition(offset);
  }

  @PublicApi
  public void copyStringToBuffer(@Nullable String column, @Nullable CharArrayBuffer charArrayBuffer) {
    this.holder.y0(column, this.rowIndex, this.dataOffset, charArrayBuffer);
  }

  @PublicApi
  public boolean hasNull(@Nullable String column) {
    return this.holder.t(column, this.rowIndex, this.dataOffset);
  }

  @Nullable
  @PublicApi
  public byte[] getBlob(@Nullable String column) {
    return this.holder.v(column, this.rowIndex, this.dataOffset);
  }

  @PublicApi
  public int getRowIndex() {
    return this.rowIndex;
  }

  @PublicApi
  public double getDouble(@Nullable String column) {
    return this.holder.u0(column, this.rowIndex, this.dataOffset);
  }

  @Override
  @PublicApi
  public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
    if (other instanceof DataBufferRow) {
      DataBufferRow other2 = (DataBufferRow) other;
      // Rows are equal only for the same holder instance, row and offset, the same fields hashCode
      // uses.
      return BundleHelper.objectsEqual(Integer.valueOf(other2.rowIndex), Integer.valueOf(this.rowIndex)) && BundleHelper.objectsEqual(Integer.valueOf(other2.dataOffset), Integer.valueOf(this.dataOffset)) && other2.holder == this.holder;
    }
    return false;
  }

  @PublicApi
  public float getFloat(@Nullable String column) {
    return this.holder.v0(column, this.rowIndex, this.dataOffset);
  }

  @PublicApi
  public int getInteger(@Nullable String column) {
    return this.holder.N(column, this.rowIndex, this.dataOffset);
  }

  @PublicApi
  public long getLong(@Nullable String column) {
    return this.holder.i0(column, this.rowIndex, this.dataOffset);
  }

  @Override
  @PublicApi
  public int hashCode() {
    return Arrays.hashCode(new Object[]{Integer.valueOf(this.rowIndex), Integer.valueOf(this.dataOffset), this.holder});
  }

  @Nullable
  @PublicApi
  public String getString(@Nullable String column) {
    return this.holder.l0(column, this.rowIndex, this.dataOffset);
  }

  @PublicApi
  public boolean hasColumn(@Nullable String column) {
    // Checks only that the column exists, not this row's value.
    return this.holder.c.containsKey(column);
  }

  @PublicApi
  public boolean isNull(@Nullable String column) {
    return this.holder.t0(column, this.rowIndex, this.dataOffset);
  }

  @PublicApi
  public boolean isOpen() {
    return !this.holder.isClosed();
  }

  @PublicApi
  @org.jetbrains.annotations.Nullable
  public Uri parseUri(@Nullable String column) {
    String value = this.holder.l0(column, this.rowIndex, this.dataOffset);
    // Checked first because Uri.parse does not accept null.
    if (value == null) {
      return null;
    }
    return Uri.parse(value);
  }

  public final void setPosition(int position) {
    boolean inRange = false;
    // The position must be at least 0 and below holder.h. Otherwise checkState throws and the row
    // keeps its old position.
    if (position >= 0 && position < this.holder.h) {
      inRange = true;
    }
    Preconditions2.checkState(inRange);
    // rowIndex and dataOffset are always updated together, and dataOffset is derived from the new
    // position.
    this.rowIndex = position;
    this.dataOffset = this.holder.p0(position);
  }
}
