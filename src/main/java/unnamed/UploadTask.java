/*
 * Holds the state of one sliced file upload. The file is cut into sliceSize-byte slices tracked by
 * two bit sets: nextSlice reads the lowest slice that is neither done nor in flight and marks it
 * in flight, markSliceDone moves it to done, and isComplete checks every slice. initChannels fills
 * the RpcCall list, pickChannel chooses one per channel number, and listeners hear progress,
 * success and failure. toRecord and restoreFrom carry the state through a TaskRecord, and reset
 * clears slice tracking and bumps generation.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.BitSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.CRC32;

public class UploadTask extends UploadTaskBase {

  public String fileId;
  public String uploadUrl;
  public String token;
  public volatile long startOffset;
  /**
   * Must be set to a non-zero value before getSliceCount, isComplete or nextSlice, which divide or
   * multiply by it.
   */
  public volatile int sliceSize;
  public boolean fastUpload = false;
  public boolean large = false;
  public String md5;
  public int errorCode;
  public String fileName;
  public boolean encrypted;
  /**
   * Grows in onProgress and is estimated from the saved slice index in restoreFrom.
   */
  public volatile long uploadedBytes = 0;
  /**
   * Incremented only by reset.
   */
  public volatile int generation = 0;
  public List<RpcCall> channels = new CopyOnWriteArrayList<>();
  public int uploadMode = UploadConstants.UploadMode.DEFAULT.value;
  public int authType = UploadConstants.AuthPolicy.NO_AUTH.value;
  public volatile String extra = "";
  public int retries = 0;
  public int priority = 0;
  public volatile boolean paused = false;
  public volatile boolean stopped = false;
  public volatile boolean cancelled = false;
  public final ReentrantLock lock = new ReentrantLock();
  public AtomicBoolean initialized = new AtomicBoolean(false);
  public AtomicBoolean nameResolved = new AtomicBoolean(false);

  /**
   * Taken at construction; logStats reports preparation and upload spans from it.
   */
  public long startTime = SystemClock.elapsedRealtime();
  public volatile long preparedTime = 0;
  public volatile long endTime = 0;
  public volatile boolean failed = false;

  /**
   * Kept open across reads only on the fallback path of readSlice; closeFile releases it.
   */
  public RandomAccessFile file = null;

  public AtomicInteger pendingCount = new AtomicInteger();
  public List<CancelListener> listeners = new CopyOnWriteArrayList<>();

  public volatile BitSet completedSlices = new BitSet();
  public final BitSet inFlightSlices = new BitSet();

  public UploadTask(String filepath) {
    super(filepath);
  }

  public boolean isEncrypted() {
    return encrypted;
  }

  public String getFileId() {
    return fileId;
  }

  public void logStats () {
    LwpLogger.logInfoFormat("", getTaskName(), getStatus(), getFileSize(), failed ? 1 : 0,
        preparedTime - startTime, endTime - preparedTime, endTime - startTime);
  }

  public void setListener (CancelListener listener){
    listeners.clear();
    listeners.add(listener);
  }

  public void addListener(CancelListener listener) {
    listeners.add(listener);
  }

  /**
   * sliceSize is assigned before uploadedBytes, which depends on it. Example: upIdx 4 and frag
   * 1024 mark slices 0 to 4 as done and set uploadedBytes to 5120; upIdx -1 marks nothing and
   * gives 0.
   */
  public void restoreFrom(TaskRecord record) {
    startOffset = record.getUip();
    if (!TextUtils.isEmpty(record.getUpId())) {
      setUploadId(record.getUpId());
      nameResolved.compareAndSet(false, true);
    }
    sliceSize = record.getUpFrag();
    paused = record.isPaused();
    markCompleted(record.getUpIdx());
    uploadedBytes = (record.getUpIdx() + 1) * sliceSize;
    fastUpload = record.isNg();
    large = record.isLarge();
    md5 = record.getMd5();
    uploadMode = record.getMediaIdVer();
    authType = record.getAuthType();
    errorCode = record.getExpiredTime();
    fileName = record.getBizType();
    encrypted = record.isEncrypted();
    fileId = record.getOriginalPath();
    extra = record.getExtra();
    retries = record.getRetryCount();
    priority = record.getPriority();
  }

  public long getStartOffset() {
    return startOffset;
  }

  public String getToken() {
    return token;
  }

  public int getSliceSize() {
    return sliceSize;
  }

  public boolean isLarge() {
    return large;
  }

  public void setStartOffset(long startOffset) {
    this.startOffset = startOffset;
  }

  public final void closeQuietly(RandomAccessFile s) {
    if (s == null) return;
    try {
      s.close();
    } catch (IOException e) {
    }
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setUploadUrl(String url) {
    this.uploadUrl = url;
  }

  public String getUploadUrl() {
    return uploadUrl;
  }


  /**
   * Marks all slices up to [index] as successfully uploaded.
   */
  public void markCompleted(int index) {
    if (index < 0) return;
    // The upper bound is exclusive, so index 2 sets bits 0, 1 and 2.
    completedSlices.set(0, index+1);
  }

  /**
   * Marks the [index]-th slice as successfully uploaded.
   */
  public synchronized void markSliceDone(int index) {
    if (index < 0) return;
    completedSlices.set(index, true);
    // Clearing the in-flight bit with the done bit keeps the two sets apart for nextSlice.
    inFlightSlices.set(index, false);
  }

  /**
   * @param sliceSize The size of each slice. Only the last slice may be smaller than this.
   */
  public void setSliceSize(int sliceSize) {
    this.sliceSize = sliceSize;
  }

  /**
   * Returns the index of the last slice in the leading run of completed slices, or -1 if none.
   */
  public synchronized int firstIncompleteSlice() {
    // Example: done slices {0,1,2,4} stop the loop at 3 and return 2; with none done it returns
    // -1.
    int pos = 0;
    while (completedSlices.get(pos)) pos++;
    pos--;
    return pos;
  }

  public int getErrorCode() {
    return errorCode;
  }

  /**
   * Returns the number of slices in this task.
   */
  public int getSliceCount() {
    long fileSize = getFileSize();
    // Example: 2500 bytes in 1000-byte slices gives 2, then 3 for the remainder.
    int count = (int)(fileSize / sliceSize);
    if (fileSize % sliceSize != 0) count++;
    return count;
  }

  public final byte[] readSlice(int sliceIndex) throws IOException {
    // Zero-based.
    long offset = (long) sliceIndex * sliceSize;
    int fragSize = sliceSize;
    long fileSize = getFileSize();
    if (offset >= fileSize)
      return null;
    // Reaches the end of the file.
    if (sliceSize + offset > fileSize) {
      // Stopped but not cancelled: the trailing partial slice is not read.
      if (stopped && !cancelled) {
        return null;
      }
      fragSize = (int)(fileSize - offset);
    }
    byte[] bytes = new byte[fragSize];
    int ret;
    // On the fallback path one handle is reused and moved with seek; otherwise each read opens and
    // closes its own reader.
    if (Constants4.isFallbackEnabled) {
      if (file == null) {
        file = new RandomAccessFile(new File(getFilePath()), "r");
      }
      file.seek(offset);
      ret = file.read(bytes);
    } else {
      RandomAccessFile reader = new RandomAccessFile(new File(getFilePath()), "r");
      reader.seek(offset);
      ret = reader.read(bytes);
      closeQuietly(reader);
    }
    // A short read is logged and returned as null, which nextSlice passes on as "no slice".
    if (ret != fragSize) {
      LwpLogger.logWarnFormat("[upload] %s read frag size mismatch, except %d but %d, offset %d",
          getTaskName(), fragSize, ret, offset);
      return null;
    }
    return bytes;
  }

  /**
   * Close the file object.
   */
  public void closeFile() {
    // Read into a local before closing, then cleared so the fallback path reopens on the next
    // read.
    RandomAccessFile current = file;
    if (current == null) return;
    closeQuietly(current);
    file = null;
  }

  /**
   * Starts all channels.
   */
  @Override
  public void start () {
    // Each channel is connected and then resumed, in list order.
    started = true;
    for (RpcCall call : channels) {
      call.connect();
      call.resume();
    }
  }

  public void resumeChannels() {
    for (RpcCall call : channels) {
      call.resume();
    }
  }

  public void stopChannels() {
    for (RpcCall call : channels) {
      call.stop();
    }
  }

  public void initChannels (int numChannels) {
    RpcCall.ChannelType2 channelType = isLarge() ?
        RpcCall.ChannelType2.UP_LARGE : RpcCall.ChannelType2.UP_SMALL;
    int n = numChannels;
    // Between one and two channels.
    if (numChannels < 1) {
        n = 1;
    } else if (numChannels > 2) {
        n = 2;
    }
    for (int i = 0; i < n; i++){
      addChannel(ChannelFactory.defaultFactory.create(channelType));
    }
  }

  public final void addChannel (RpcCall channel) {
    if (null == channel) {
      return;
    }
    channels.add(channel);
  }

  public void notifyFinish(UploadResult3 result) {
    // Attach the extra info to the result.
    if (null != result) {
      result.setExtra(extra);
    }

    // Listeners run before endTime is stamped, so their time counts toward the logged totals.
    for (CancelListener l : listeners) {
      l.onSuccess(result);
    }
    endTime = SystemClock.elapsedRealtime();
    logStats();
  }

  public void notifyFailure (UploadErrors.UploadError err) {
    // failed is set first so logStats reports the failure.
    failed = true;
    endTime = SystemClock.elapsedRealtime();
    for (CancelListener l : listeners) {
      l.onFailure(err);
    }
    logStats();
  }

  /**
   * Reads the first slice that is neither completed nor in flight and marks it as in flight.
   * @return The slice, or null when no slice is left or it could not be read.
   */
  public synchronized UploadSlice nextSlice() throws IOException {
    // The bound is inclusive, so a file of exactly 2000 bytes in 1000-byte slices also tries index
    // 2; readSlice returns null there, ending the scan. The first unreadable free slice also ends
    // it.
    for (int i = 0; (long) i*sliceSize <= getFileSize(); i++) {
      if (!completedSlices.get(i) && !inFlightSlices.get(i)) {
        byte[] data = readSlice(i);
        if (null == data) {
          return null;
        }
        UploadSlice slice = new UploadSlice();
        slice.index = i;
        slice.data = data;
        inFlightSlices.set(i, true);
        return slice;
      }
    }
    return null;
  }

  public boolean isComplete() {
    long n = getFileSize();
    int total = (int)(n / sliceSize);
    if (n % sliceSize != 0) {
      ++total;
    }
    // An empty file gives zero slices and counts as complete.
    for (int i = 0; i < total; ++i) {
      if (!completedSlices.get(i)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns the CRC32 of the whole file, or 0 if it could not be read.
   */
  public long computeCrc32() {
    CRC32 crc;
    InputStream in = null;
    long value = 0;
    try {
      crc = new CRC32();
      in = new FileInputStream(getFilePath());
      int len;
      // Reads in 16 KiB blocks; any exception, from opening or from reading, gives 0, and the
      // finally block closes the stream.
      byte[] bytes = new byte[16384];
      while ((len = in.read(bytes)) > 0) {
        crc.update(bytes, 0, len);
      }
      in.close();
      value = crc.getValue();
    } catch (Exception e) {
      return 0;
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException ignored) {
        }
      }
    }
    return value;
  }

  public TaskRecord toRecord() {
    TaskRecord record = new TaskRecord();
    record.setFilePath(getFilePath());
    if (getItemInfo() != null) {
      record.mimeType = getItemInfo().toString();
    }
    record.uip = (int) startOffset;
    record.upId = getTaskName();
    record.setUpFrag(sliceSize);
    // Saves the end of the leading run of done slices, which restoreFrom feeds to markCompleted;
    // slices done after a gap are not kept.
    record.setUpIdx(firstIncompleteSlice());
    record.isNg = fastUpload;
    record.isLarge = large;
    record.setMediaIdVer(uploadMode);
    record.setAuthType(authType);
    record.expiredTime = errorCode;
    record.setBizType(fileName);
    record.originalPath = fileId;
    record.extra = extra;
    return record;
  }

  public void onProgress (int channelNo, int channelUploadedBytes) {
    // Only positive channel numbers count. The progress value passed to listeners is capped at the
    // file size, and a fresh record goes with each call.
    if (channelNo > 0) {
      long total = getFileSize();
      TaskRecord record = toRecord();
      // Aggregate the uploaded bytes.
      uploadedBytes += channelUploadedBytes;
      for (CancelListener l : listeners) {
        l.onProgress(total, uploadedBytes >= total ?
                      total : uploadedBytes, record);
      }
    }
  }

  public int getRetries() {
    return retries;
  }

  public boolean isFastUpload() {
    return fastUpload;
  }

  public String getMd5() {
    return md5;
  }

  public int getPriority() {
    return priority;
  }

  public int getAuthType() {
    return authType;
  }

  public int getUploadMode () {
    return uploadMode;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }

  public String getFileName() {
    return fileName;
  }

  public String getExtra() {
    return extra;
  }

  public RpcCall pickChannel (int channelNo) {
    if (channels.isEmpty()) {
      return null;
    }
    int count = channels.size();
    if (count == 1) return channels.get(0);
    // Example: with two channels, channel number -3 maps to index 1. If that channel is
    // unavailable, the first available one is used, and otherwise the channel at index 1 anyway.
    int i = Math.abs(channelNo) % count;
    try {
      RpcCall rpcCall = channels.get(i);
      if (rpcCall.isAvailable()) {
        return rpcCall;
      }

      for (RpcCall ch : channels) {
        if (ch.isAvailable()) {
          return ch;
        }
      }

      return rpcCall;
    } catch (Exception e) {
      // Any failure while picking falls back to the first channel.
      return channels.get(0);
    }

  }

  /** The caller is done with the task: its listeners are dropped, its channels give their connections back and its file is closed. */
  public void release() {
    // Listeners are cleared first, so cancelling the channels can't reach them.
    listeners.clear();
    for (RpcCall call : channels) {
      call.cancel();
    }
    closeFile();
  }

  public synchronized void reset () {
    completedSlices.clear();
    inFlightSlices.clear();
    // The bump lets holders of an older generation value notice that the slice state was cleared.
    ++generation;
  }

  static public class UploadSlice {
    public int index;
    public byte[] data;
  }
}
