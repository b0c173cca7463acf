package unnamed;

import android.database.CharArrayBuffer;
import android.net.Uri;

import com.google.android.gms.common.data.DataHolder;

import java.util.Arrays;

@PublicApi
public abstract class DataBufferRow {

  @PublicApi
  @Nullable4
  public final DataHolder holder;
  @PublicApi
  public int rowIndex;
  public int dataOffset;

  @PublicApi
  public DataBufferRow(@Nullable4 DataHolder holder, int offset) {
    // A null holder is rejected before setPosition dereferences it.
    Preconditions2.checkNotNull(holder);
    this.holder = holder;
    // The starting position goes through the same range check as later moves.
    setPosition(offset);
  }

  @PublicApi
  public void copyStringToBuffer(@Nullable4 String column, @Nullable4 CharArrayBuffer charArrayBuffer) {
    this.holder.y0(column, this.rowIndex, this.dataOffset, charArrayBuffer);
  }

  @PublicApi
  public boolean hasNull(@Nullable4 String column) {
    return this.holder.t(column, this.rowIndex, this.dataOffset);
  }

  @Nullable4
  @PublicApi
  public byte[] getBlob(@Nullable4 String column) {
    return this.holder.v(column, this.rowIndex, this.dataOffset);
  }

  @PublicApi
  public int getRowIndex() {
    return this.rowIndex;
  }

  @PublicApi
  public double getDouble(@Nullable4 String column) {
    return this.holder.u0(column, this.rowIndex, this.dataOffset);
  }

  @Override
  @PublicApi
  public boolean equals(@Nullable3 Object other) {
    if (other instanceof DataBufferRow) {
      DataBufferRow other2 = (DataBufferRow) other;
      // Rows are equal only for the same holder instance, row and offset, the same fields hashCode
      // uses.
      return BundleHelper.objectsEqual(Integer.valueOf(other2.rowIndex), Integer.valueOf(this.rowIndex)) && BundleHelper.objectsEqual(Integer.valueOf(other2.dataOffset), Integer.valueOf(this.dataOffset)) && other2.holder == this.holder;
    }
    return false;
  }

  @PublicApi
  public float getFloat(@Nullable4 String column) {
    return this.holder.v0(column, this.rowIndex, this.dataOffset);
  }

  @PublicApi
  public int getInteger(@Nullable4 String column) {
    return this.holder.N(column, this.rowIndex, this.dataOffset);
  }

  @PublicApi
  public long getLong(@Nullable4 String column) {
    return this.holder.i0(column, this.rowIndex, this.dataOffset);
  }

  @Override
  @PublicApi
  public int hashCode() {
    return Arrays.hashCode(new Object[]{Integer.valueOf(this.rowIndex), Integer.valueOf(this.dataOffset), this.holder});
  }

  @Nullable4
  @PublicApi
  public String getString(@Nullable4 String column) {
    return this.holder.l0(column, this.rowIndex, this.dataOffset);
  }

  @PublicApi
  public boolean hasColumn(@Nullable4 String column) {
    // Checks only that the column exists, not this row's value.
    return this.holder.c.containsKey(column);
  }

  @PublicApi
  public boolean isNull(@Nullable4 String column) {
    return this.holder.t0(column, this.rowIndex, this.dataOffset);
  }

  @PublicApi
  public boolean isOpen() {
    return !this.holder.isClosed();
  }

  @PublicApi
  @Nullable3
  public Uri parseUri(@Nullable4 String column) {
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
