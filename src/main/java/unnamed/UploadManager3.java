/*
 * Runs chunked file uploads against two request protocols, a MsgPack-bodied one for tasks where
 * isNewProtocol() is true and a header-driven one otherwise. addTask either posts prepareUpload to
 * a single worker thread or parks the task in pendingQueue when a non-stream task is already
 * sending and the in-flight byte budget is used up. Each prepare, fragment and commit request gets
 * a ResponseHandler that releases the fragment's budget bytes, sends further fragments through
 * startUploadTask and sendFrag, and commits once every fragment is marked sent. When a task
 * finishes, startNext starts one queued task. Stream tasks skip the budget, watch their file for
 * modifications and send one fragment per event until commitStream. Membership in sendingTasks
 * decides whether a response is still acted on, and lock guards the budget and the queue-or-start
 * decisions.
 */
package unnamed;

import android.os.FileObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.selrovel.idl.service.ResultError;
import com.selrovel.protocol.config.UploadModel;
import com.selrovel.protocol.upload.model.CommitRequest;
import com.selrovel.protocol.upload.model.CommitResponse;
import com.selrovel.protocol.upload.model.FragRequest;
import com.selrovel.protocol.upload.model.FragResponse;
import com.selrovel.protocol.upload.model.PreRequest;
import com.selrovel.protocol.upload.model.PreResponse;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.ReentrantLock;

public class UploadManager3 implements Resettable
{
  /**
   * Created eagerly when the class loads, so the constructor's worker thread and LwpManager2
   * registration happen on first use of any static member.
   */
  public static UploadManager3 instance = new UploadManager3();
  
  /**
   * Used only by computeMd5, to hash files away from the upload worker thread.
   */
  public static TaskScheduler2 taskExecutor = new DefaultTaskExecutor();
  /**
   * Guards every change to inFlightBytes and the queue-or-start checks in addTask and startNext.
   * Being reentrant, it lets sendFrag take it again while sendFragIfAllowed already holds it.
   */
  public final ReentrantLock lock = new ReentrantLock();
  
  /**
   * Keyed by file path, so one entry per path. commitStream and removeTask remove entries and stop
   * them, and reset stops and drops them all.
   */
  public final Map<String, FileObserver> fileObservers = new ConcurrentHashMap();
  /**
   * A copy-on-write list, so response handlers can iterate over it while other threads add or
   * remove tasks, without a ConcurrentModificationException.
   */
  public List<UploadRequest> sendingTasks;
  /**
   * Holds non-stream tasks that addTask deferred because the budget was full. startNext takes them
   * out one at a time.
   */
  public final BlockingQueue<UploadRequest> pendingQueue = new LinkedBlockingQueue();
  /**
   * Byte budget for fragments that are sent but not yet answered, set to 2097152 by the
   * constructor.
   */
  public int maxInFlightBytes;
  /**
   * Raised by sendFrag and lowered by handleResponse, for non-stream tasks only. It is volatile so
   * the unlocked loop check in startUploadTask reads the latest value.
   */
  public volatile int inFlightBytes;
  /**
   * Posts to the uploadWorker thread, so prepare steps run one after another there.
   */
  public Handler handler;
  
  public static UploadManager3 getInstance()
  {
    return instance;
  }
  
  public UploadManager3()
  {
    NoOpInitializer.initialize();
    this.maxInFlightBytes = (2 * 1024 * 1024);
    this.inFlightBytes = 0;
    // Passes this instance as a listener, which is possible because the class implements
    // Resettable.
    LwpManager2.addListener(this);
    
    // The thread must be started before getLooper is called, and getLooper waits until the looper
    // exists.
    HandlerThread thread = new HandlerThread("uploadWorker");
    thread.start();
    this.handler = new Handler(thread.getLooper());
    this.sendingTasks = new CopyOnWriteArrayList();
  }
  
  @Override
  public void reset()
  {
    // Clears queue, budget and sending list, and stops and drops registered file observers.
    Logger9.logInfoMessage("[upload] upload manager reset");
    // Observers are stopped before the map is cleared so that no further modify events reach
    // startUploadTask. Responses still in flight for cleared tasks are then dropped by the
    // sendingTasks check in handleResponse.
    for (FileObserver observer : this.fileObservers.values()) {
      observer.stopWatching();
    }
    this.fileObservers.clear();
    this.pendingQueue.clear();
    this.inFlightBytes = 0;
    this.sendingTasks.clear();
  }
  
  public void addTask(UploadRequest task)
  {
    // A cancelled task is neither sent nor queued.
    if (task.isCancelled())
    {
      Logger9.logWarnFormat("[upload] %s %s, not add to sending, because canceled", new Object[] { task.getUploadId(), task.getFileName() });
      return;
    }
    // Stream tasks bypass the budget and the pending queue. They join sendingTasks at once and
    // prepare one second later on the worker thread. countSending ignores them, so they never hold
    // back non-stream tasks.
    if (task.stream)
    {
      this.sendingTasks.add(task);
      this.handler.postDelayed(
        new Runnable()
        {
          @Override
          public void run()
          {
            UploadManager3.this.prepareUpload(task);
          }
        }, 1000L);
      Logger9.logInfoFormat("[upload] %s %s, add to stream upload", new Object[] { task.getUploadId(), task.getFileName() });
      return;
    }
    this.lock.lock();
    try
    {
      // The task is queued only when at least one non-stream task is sending and the budget is
      // reached. With 2097152 bytes in flight the new task waits, but with 1048576 in flight it
      // starts alongside the current one.
      if ((countSending() >= 1) && (this.inFlightBytes >= this.maxInFlightBytes))
      {
        this.pendingQueue.add(task);
        Logger9.logInfoFormat("[upload] %s %s, add to pending queue", new Object[] { task.getUploadId(), task.getFileName() });
      }
      else
      {
        // prepareUpload runs later on the worker thread, so the network work happens after the
        // lock is released.
        postStartTask(task);
        this.sendingTasks.add(task);
        Logger9.logInfoFormat("[upload] %s %s, add to upload", new Object[] { task.getUploadId(), task.getFileName() });
      }
    }
    finally
    {
      this.lock.unlock();
    }
  }
  
  public void commitStream(UploadRequest task)
  {
    // The flag is set first so that sendFrag calls made with retrySend true can commit once
    // fragments run out.
    task.streamCommitted = true;
    task.onFileChanged();
    // Removing the observer first stops modify events from sending fragments while the remaining
    // data is flushed. A missing observer means watchFile never ran for this path or the stream
    // was already committed.
    FileObserver observer = this.fileObservers.remove(task.getFilePath());
    if (observer == null)
    {
      Logger9.logWarnFormat("[upload] %s %s, commit stream but no file observer", new Object[] { task.getUploadId(), task.getFileName() });
      return;
    }
    observer.stopWatching();
    
    long fileLen = task.getFileLen();
    // A file of zero or negative length sends nothing and issues no commit.
    if (fileLen <= 0L)
    {
      Logger9.logInfoFormat("[upload] %s %s, stream upload file len zero", new Object[] { task.getUploadId(), task.getFileName() });
      return;
    }
    Logger9.logInfoFormat("[upload] %s, stream upload commit, file len %s", new Object[] { task.getUploadId(), fileLen });
    int bytesRead;
    // Sends fragments back to back until sendFrag returns 0. Because retrySend is true, the call
    // that finds no fragment left commits the upload once all fragments are marked sent. Stream
    // bytes are outside the budget, so the budget does not limit this loop.
    do
    {
      bytesRead = sendFrag(task, true);
    } while (bytesRead > 0);
  }
  
  public void removeTask(UploadRequest task)
  {
    // A stream task with no registered observer returns here and stays in sendingTasks.
    if (task.stream)
    {
      FileObserver observer = this.fileObservers.remove(task.getFilePath());
      if (observer == null) {
        return;
      }
      observer.stopWatching();
    }
    else
    {
      // Resets the shared in-flight count to 0, whatever other tasks still have outstanding.
      this.inFlightBytes = 0;
    }
    // A task not in the sending list is looked for in the pending queue. Any exception from that
    // removal is swallowed.
    if (!this.sendingTasks.remove(task)) {
      try
      {
        this.pendingQueue.remove(task);
        Logger9.logInfoFormat("[upload] %s %s, remove from pending", new Object[] { task.getUploadId(), task.getFileName() });
      }
      catch (Exception ignore) {}
    }
  }
  
  public final void postStartTask(final UploadRequest task)
  {
    // Hands prepare to the worker thread, so callers that hold lock, such as addTask and
    // startNext, return without doing network work.
    this.handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        UploadManager3.this.prepareUpload(task);
      }
    });
  }
  
  // number of sending tasks, not counting stream uploads
  public final int countSending()
  {
    // Starts from the full size and subtracts one per stream task. With three tasks of which one
    // streams, the result is 2.
    int count = this.sendingTasks.size();
    for (UploadRequest task : this.sendingTasks) {
      if (task.stream) {
        count--;
      }
    }
    return count;
  }
  
  /**
   * Worker-thread entry point for a task, called through postStartTask or addTask's delayed post.
   */
  public final void prepareUpload(final UploadRequest task)
  {
    if (task.isCancelled()) {
      return;
    }
    // Hashing, when it happens, is scheduled asynchronously, so the MD5 may not be set by the time
    // commitUpload reads it.
    computeMd5(task);
    
    final long uip = task.getUip();
    Object req;
    
    if (task.isNewProtocol())
    {
      // A new-protocol task already marked prepared skips the prepare request and resumes sending
      // fragments directly.
      if (task.prepared.get())
      {
        Logger9.logInfoFormat("[upload_ng] %s %s, upload from breakpoint, fixed frag size %d", new Object[] { task.getUploadId(), task.getFileName(), Integer.valueOf(task.getFragSize()) });
        
        // If this task sent no bytes, the free budget goes to the first other file in sendingTasks
        // that manages to send something.
        int size = startUploadTask(task);
        if (task.getFragSize() > 0)
        {
          if (size <= 0) {
            for (UploadRequest t : this.sendingTasks) {
              // Compares file paths, so other tasks for the same file are skipped.
              if ((!t.getFilePath().equals(task.getFilePath())) && 
                (startUploadTask(t) > 0)) {
                break;
              }
            }
          }
        }
        return;
      }
      // The new protocol puts prepare metadata in a MsgPack PreRequest body and marks it with the
      // parameter dt=p.
      req = new ApiRequest("/r/FileUpload/pre");
      
      PreRequest m = new PreRequest();
      m.conversationId = task.getConversationId();
      m.type = task.getTypeInfo().typeCode;
      m.mediaIdVer = task.getMediaIdVer();
      m.authType = task.getAuthType();
      // Optional fields are set only when positive or non-empty, and otherwise keep their
      // defaults.
      if (task.getExpiredTime() > 0L) {
        m.expiredTime = task.getExpiredTime();
      }
      if (!TextUtils.isEmpty(task.getThumbMediaId())) {
        m.thumbMediaId = task.getThumbMediaId();
      }
      if (task.getWidth() > 0) {
        m.width = task.getWidth();
      }
      if (task.getHeight() > 0) {
        m.height = task.getHeight();
      }
      m.bizType = task.getBizType();
      m.fileLen = task.getFileLen();
      
      byte[] bytes = UploadTools2.toMsgPackBytes(m);
      
      ((ApiRequest)req).addParameter("dt", "p");
      ((ApiRequest)req).body = bytes;
    }
    else
    {
      // The old protocol carries metadata in headers. With upload id u1, type name img, a stream
      // task and bizType chat, up-req becomes "u1;-1;img;flag=stm;bizType=chat".
      req = new ApiRequest("/up/pre");
      
      // part id -1 marks the prepare request
      String reqIdx = uploadKey(task, -1);
      ((ApiRequest)req).addHeader("up-req", StringBuilderFactory.of(reqIdx).append(bizTypeParam(task)).toString());
      // A uip of 0 or less is treated as absent and sends no header.
      if (uip > 0L) {
        ((ApiRequest)req).addHeader("uip", Long.toString(uip));
      }
      ((ApiRequest)req).addHeader("up-len", Long.toString(task.getFileLen()));
      addCidHeader((ApiRequest)req, task.getConversationId());
      // A body is attached only when the conversation id is not blank. Otherwise the prepare
      // request has no body.
      if (StringUtils2.isNotBlank(task.getConversationId()))
      {
        UploadModel model = new UploadModel();
        model.conversationId = task.getConversationId();
        
        byte[] bytes = UploadTools2.toMsgPackBytes(model);
        ((ApiRequest)req).addParameter("dt", "p");
        ((ApiRequest)req).body = bytes;
      }
    }
    Logger9.logInfoFormat("[upload] prepare %s %s %d", new Object[] { task.getFileName(), task.getBizType(), Long.valueOf(task.getFileLen()) });
    
    ((ApiRequest)req).lookupHandle(HeaderKeys.FLAG_HEADER).set(Boolean.TRUE);
    
    // This FragData has no data, so the response releases no budget bytes. Part number -1 keeps it
    // apart from real fragments.
    final UploadRequest.FragData param = new UploadRequest.FragData();
    param.partNumber = -1;
    // The start time is taken just before dispatch, measuring from when the request is sent.
    task.startTimeMs = SystemClock.elapsedRealtime();
    // dispatch always selects the sender for part id 0.
    dispatch((ApiRequest)req, new ResponseHandler((ApiRequest)req, task, param), task);
  }
  
  public final void computeMd5(final UploadRequest task)
  {
    // Hashing happens only in test mode and only for non-stream tasks. It is also skipped when the
    // path is empty or an MD5 is already set.
    if ((!Constants4.isTestMode) || (task.stream)) {
      return;
    }
    String filePath = task.getLocalPath();
    if ((TextUtils.isEmpty(filePath)) || (!TextUtils.isEmpty(task.getMd5()))) {
      return;
    }
    final File file = new File(filePath);
    if (!file.exists())
    {
      Logger9.logWarnFormat("[upload] compute md5 file not exist %s %s", new Object[] { task.getFileName(), file.getName() });
      return;
    }
    // The MD5 is stored only when the result is non-empty. Exceptions are logged and leave the
    // task without an MD5.
    taskExecutor.scheduleNow(new TaskScheduler2.Task("file-task-md5")
    {
      @Override
      public void run()
      {
        try
        {
          String md5 = FileHasher.computeMd5(file);
          Logger9.logInfoFormat("[upload] compute md5 %s %s %s", new Object[] { md5, task.getFileName(), file.getName() });
          if (!TextUtils.isEmpty(md5)) {
            task.setMd5(md5);
          }
        }
        catch (Exception e)
        {
          Logger9.logWarnFormat("[upload] compute md5 err %s %s %s", new Object[] { task.getFileName(), file.getName(), e.getMessage() });
        }
      }
    });
  }
  
  public final void dispatch(ApiRequest request, ResponseHandler callback, UploadRequest task)
  {
    sendRequest(request, callback, task, 0);
  }
  
  public final void sendRequest(ApiRequest request, ResponseHandler callback, UploadRequest task, int partid)
  {
    if (task.isCancelled()) {
      return;
    }
    // Uses the task's own timeout, or 180000 ms (three minutes) when the task has none.
    if (task.getTimeoutMs() != null) {
      request.timeoutMs = task.getTimeoutMs().intValue();
    } else {
      request.timeoutMs = 180000L;
    }
    // The sender is chosen per part id. When none is returned, nothing is sent and the callback
    // never runs.
    RequestSender sender = task.getSender(partid);
    if (sender != null) {
      sender.send(request, callback);
    }
  }
  
  public final void watchFile(final UploadRequest task)
  {
    // Each MODIFY event tells the task its file changed and then tries to send. For a stream task
    // that sends at most one fragment, and commits only after commitStream has set
    // streamCommitted.
    FileObserver observer = new FileObserver(task.getFilePath())
    {
      @Override
      public void onEvent(int event, String s)
      {
        // 2 is FileObserver.MODIFY
        switch (event)
        {
        case 2: 
          task.onFileChanged();
          UploadManager3.this.startUploadTask(task);
          return;
        }
      }
    };
    // Registered before watching starts, so commitStream and removeTask can find and stop it by
    // path.
    this.fileObservers.put(task.getFilePath(), observer);
    observer.startWatching();
  }
  
  // sends one fragment unless the in-flight byte budget is already exceeded
  public final int sendFragIfAllowed(UploadRequest task)
  {
    lock.lock();
    try
    {
      // The check is strict, so a task exactly at the budget may still send one more fragment.
      // However, the loop in startUploadTask stops at the budget before calling here.
      if (this.inFlightBytes > this.maxInFlightBytes) {
        return 0;
      }
      return sendFrag(task, true);
    }
    finally
    {
      lock.unlock();
    }
  }
  
  /**
   * Returns the number of fragment bytes handed to the sender, or 0 when nothing was sent.
   */
  public final int sendFrag(UploadRequest task, boolean retrySend)
  {
    long uip = task.getUip();
    try
    {
      UploadRequest.FragData param = task.nextFrag();
      // With no fragment available, a stream task not yet committed waits for more data. Otherwise
      // the upload is committed, but only when every fragment is marked sent.
      Object frag; if ((param == null) || (param.data == null))
      {
        if (Constants4.isFallbackEnabled) {
          task.releaseFrag();
        }
        if (!retrySend)
        {
          Logger9.logInfoFormat("[upload] %s, stream upload wait next frag", new Object[] { task.getUploadId() });
          return 0;
        }
        if (task.isAllFragsSent()) {
          commitUpload(task);
        } else {
          Logger9.logInfoFormat("[upload] %s, no available frag", new Object[] { task.getUploadId() });
        }
        return 0;
      }
      // New protocol: the fragment bytes travel inside a MsgPack FragRequest along with the upload
      // and media ids.
      if (task.isNewProtocol())
      {
        frag = new ApiRequest("/r/FileUpload/frag");
        
        FragRequest m = new FragRequest();
        m.partNumber = param.partNumber;
        m.uploadId = task.getUploadId();
        m.mediaId = task.getMediaId();
        m.body = param.data;
        
        ((ApiRequest)frag).addParameter("dt", "p");
        ((ApiRequest)frag).body = UploadTools2.toMsgPackBytes(m);
      }
      else
      {
        // Old protocol: the raw fragment is the body, and up-req names the part. For example, part
        // 3 of upload u1 with type img gives "u1;3;img".
        frag = new ApiRequest("/up/frag");
        
        String reqKey = uploadKey(task, param.partNumber);
        ((ApiRequest)frag).addHeader("up-req", reqKey);
        if (uip > 0L) {
          ((ApiRequest)frag).addHeader("uip", Long.toString(uip));
        }
        addCidHeader((ApiRequest)frag, task.getConversationId());
        
        ((ApiRequest)frag).body = param.data;
      }
      int fragLen = param.data.length;
      // Stream bytes are not counted, which matches handleResponse and reclaimBudget, which
      // release and re-add only non-stream bytes.
      if (!task.stream) {
        lock.lock();
        try
        {
          // The lock is needed because += on a volatile field is a read followed by a write, not
          // one atomic step.
          this.inFlightBytes += fragLen;
        }
        finally
        {
          lock.unlock();
        }
      }
      ((ApiRequest)frag).lookupHandle(HeaderKeys.FLAG_HEADER).set(Boolean.TRUE);
      // The resumable header is set only when the task asks for it.
      if (task.needsExtraHeader()) {
        ((ApiRequest)frag).lookupHandle(HeaderKeys.RESUMABLE_HEADER).set(Boolean.TRUE);
      }
      Logger9.logInfoFormat("[upload] upload sendFrag %s", new Object[] { ((ApiRequest)frag).getUrl() });
      sendRequest((ApiRequest)frag, new ResponseHandler((ApiRequest)frag, task, param), task, param.partNumber);
      
      return fragLen;
    }
    catch (IOException e)
    {
      // On an IOException the status is set to IO_RETRY or IO_FAILED according to isRetryable. The
      // task leaves sendingTasks, so later responses for it are ignored.
      Logger9.logErrorThrowable("[upload] " + task.getUploadId() + ", startUpload Exception ", e);
      if (Constants4.isFallbackEnabled) {
        task.releaseFrag();
      }
      if (task.isRetryable()) {
        task.setStatus(UploadStatus.IO_RETRY);
      } else {
        task.setStatus(UploadStatus.IO_FAILED);
      }
      this.sendingTasks.remove(task);
    }
    return 0;
  }
  
  public final void commitUpload(UploadRequest task)
  {
    // The compare-and-set lets only one commit go out per task. It is reopened by an old-protocol
    // commit response carrying a new id, and by error code 4004.
    if (!task.committing.compareAndSet(false, true))
    {
      Logger9.logInfoFormat("[upload] %s %s, already committed", new Object[] { task.getUploadId(), task.getFileName() });
      return;
    }
    long uip = task.getUip();
    Object req;
    if (task.isNewProtocol())
    {
      Logger9.logInfoFormat("[upload] %s %s %s, commit", new Object[] { task.getUploadId(), task.getFileName(), task.getBizType() });
      
      // New protocol: the commit is a MsgPack CommitRequest with the total part count and the MD5.
      req = new ApiRequest("/r/FileUpload/ci");
      
      CommitRequest m = new CommitRequest();
      m.conversationId = task.getConversationId();
      m.mediaId = task.getMediaId();
      m.uploadId = task.getUploadId();
      m.totalPartNumber = task.getTotalPartNumber();
      m.bizType = task.getBizType();
      m.md5 = task.getMd5();
      
      ((ApiRequest)req).addParameter("dt", "p");
      ((ApiRequest)req).body = UploadTools2.toMsgPackBytes(m);
    }
    else
    {
      // Old protocol: up-req for upload u1, type img, neither priority nor stream, crc 7 reads
      // "u1;-2;img;flag=hd&ori&mi&w2j;crc32=7". fext and bizType follow when present, and the crc
      // part is left out when CRC is disabled.
      req = new ApiRequest("/up/ci");
      
      // part id -2 marks the commit request
      String reqKey = uploadKey(task, -2);
      String crcKey = crcParam(task);
      String flags = buildFlags(task);
      StringBuilder b = StringBuilderFactory.of(reqKey).append(flags == null ? "" : ";".concat(flags));
      if (!task.isCrcDisabled()) {
        b.append(";").append(crcKey);
      }
      String fileExtension = UploadTools2.getFileExtension(task.getFilePath());
      if (null != fileExtension) {
        b.append(";").append("fext=").append(fileExtension);
      }
      String type = task.getBizType();
      if (!TextUtils.isEmpty(type)) {
        b.append(";").append("bizType=").append(type);
      }
      ((ApiRequest)req).addHeader("up-req", b.toString());
      
      StringBuilder upVerBuilder = new StringBuilder();
      // up-ver is "mediaIdVer;authType". The expiry, width and height headers are sent only when
      // positive.
      upVerBuilder.append(task.getMediaIdVer()).append(";").append(task.getAuthType());
      if (task.getExpiredTime() > 0L) {
        ((ApiRequest)req).addHeader("up-expired-time", String.valueOf(task.getExpiredTime()));
      }
      if (task.getWidth() > 0) {
        ((ApiRequest)req).addHeader("up-width", Integer.toString(task.getWidth()));
      }
      if (task.getHeight() > 0) {
        ((ApiRequest)req).addHeader("up-height", Integer.toString(task.getHeight()));
      }
      ((ApiRequest)req).addHeader("up-ver", upVerBuilder.toString());
      if (uip > 0L) {
        ((ApiRequest)req).addHeader("uip", Long.toString(uip));
      }
      addCidHeader((ApiRequest)req, task.getConversationId());
      String md5 = task.getMd5();
      if (!TextUtils.isEmpty(md5)) {
        ((ApiRequest)req).addHeader("up-md5", md5);
      }
      Logger9.logInfoFormat("[upload] %s %s crc %s, commit", new Object[] { task.getUploadId(), task.getFileName(), crcKey });
    }
    ((ApiRequest)req).lookupHandle(HeaderKeys.FLAG_HEADER).set(Boolean.TRUE);
    
    // No data and part number -1, so the commit response releases no budget. It is sent on the
    // sender for part id 0.
    UploadRequest.FragData param = new UploadRequest.FragData();
    param.partNumber = -1;
    sendRequest((ApiRequest)req, new ResponseHandler((ApiRequest)req, task, param), task, 0);
  }
  
  public final String buildFlags(UploadRequest task)
  {
    // With priority and stream both set, the result is "flag=hd&ori&mi&pri&stm&w2j".
    StringBuilder sb = StringBuilderFactory.of("flag=hd&ori&mi&");
    if (task.priority) {
      sb.append("pri&");
    }
    if (task.stream) {
      sb.append("stm&");
    }
    sb.append("w2j&");
    // drop the trailing '&'
    return sb.toString().substring(0, sb.length() - 1);
  }
  
  public final String crcParam(UploadRequest task)
  {
    return "crc32=" + task.getCrc();
  }
  
  public final String bizTypeParam(UploadRequest task)
  {
    // Returns "", ";flag=stm", ";bizType=x" or ";flag=stm;bizType=x", depending on the stream flag
    // and whether bizType is empty.
    String flag = "";
    if (task.stream) {
      flag = ";" + "flag=stm";
    }
    String type = task.getBizType();
    if (!TextUtils.isEmpty(type)) {
      return StringConcat.concat(flag, ";bizType=", type);
    }
    return flag;
  }
  
  public final String uploadKey(UploadRequest task, int partId)
  {
    // Joins upload id, part id and type name with semicolons. For example, "u1;3;img".
    return task.getUploadId() + ";" + partId + ";" + task.getTypeInfo().typeName;
  }
  
  public final void addCidHeader(ApiRequest request, String cid)
  {
    try
    {
      // The cid is URL-encoded as UTF-8. A null request or empty cid adds nothing.
      if ((request != null) && (!TextUtils.isEmpty(cid))) {
        request.addHeader("up-cid", URLEncoder.encode(cid, "UTF-8"));
      }
    }
    catch (UnsupportedEncodingException e)
    {
      Logger9.logErrorThrowable("[upload] cid=" + cid + " encode Exception ", e);
    }
  }
  
  public final int startUploadTask(UploadRequest task)
  {
    int size = 0;
    if (task.isCancelled()) {
      return 0;
    }
    // The prepared flag is set only by a successful prepare response, so fragments never go out
    // before prepare.
    if (!task.prepared.get())
    {
      Logger9.logWarnFormat("[upload] startUpload cancel, not ready %s", new Object[] { task.getUploadId() });
      return 0;
    }
    // A stream task sends at most one fragment per call, and may commit only after commitStream
    // has run.
    if (task.stream) {
      size = sendFrag(task, task.streamCommitted);
    } else {
      // Keeps sending while under budget. With a 2097152 budget, 524288-byte fragments and nothing
      // else in flight, four fragments go out and the loop stops at exactly 2097152. It also stops
      // as soon as a send returns 0. The return value is the total sent.
      while (this.inFlightBytes < this.maxInFlightBytes)
      {
        int i = sendFragIfAllowed(task);
        size += i;
        if (i <= 0) {
          break;
        }
      }
    }
    return size;
  }
  
  /**
   * One instance per request, carrying the fragment so its response can release the bytes and mark
   * the part number.
   */
  public class ResponseHandler
    implements ResultCallback6<ZipRequest>
  {
    public final ApiRequest request;
    public final UploadRequest task;
    public final UploadRequest.FragData fragInfo;
    
    public ResponseHandler(ApiRequest request, UploadRequest task, UploadRequest.FragData fragInfo)
    {
      this.request = request;
      this.task = task;
      this.fragInfo = fragInfo;
    }
    
    @Override
    public void onResult(ZipRequest result)
    {
      // ioLock serializes response handling for one task across concurrent callbacks.
      this.task.ioLock.lock();
      try
      {
        handleResponse(result);
      }
      finally
      {
        this.task.ioLock.unlock();
      }
    }
    
    public void handleResponse(ZipRequest result)
    {
      int routeType = result.getRouteType().code;
      String reqKey = this.request.getRouteCode();
      byte[] bytes = result.getBody();
      // Prepare and commit requests carry no data, so for them len is 0.
      int len = this.fragInfo.data != null ? this.fragInfo.data.length : 0;
      // The budget is released before the sendingTasks check, so responses for removed tasks still
      // free their bytes.
      if ((len > 0) && (!this.task.stream)) {
        UploadManager3.this.lock.lock();
        try
        {
          UploadManager3.this.inFlightBytes -= len;
        }
        finally
        {
          UploadManager3.this.lock.unlock();
        }
      }
      // Tasks removed by failure, removal or reset ignore any late responses.
      if (!UploadManager3.this.sendingTasks.contains(this.task))
      {
        Logger9.logInfoFormat("[upload] %s %s, upload file not in sending", new Object[] {this.task.getUploadId(), this.task.getFileName() });
        return;
      }
      if (this.task.isNewProtocol())
      {
        handleProtocolResponse(result);
      }
      else if (200 == routeType)
      {
        String reqId = this.task.getUploadId();
        // Task info is parsed from the up-resp header together with the body.
        UploadTaskModel info = UploadTools2.parseTaskInfo(result.getHeader("up-resp"), bytes);
        String respId = info.getTaskId();
        
        String uip = result.getHeader("uip");
        if (uip != null) {
          this.task.setUip(Long.valueOf(uip));
        }
        if ("/up/pre".equals(reqKey)) {
          this.task.prepared.compareAndSet(false, true);
        }
        // A null local id, as on a first prepare, also takes this branch. The task then adopts the
        // server id and fragment length and resets its upload state.
        if ((reqId == null) || (!reqId.equals(respId)))
        {
          // the server assigned a new task id, so the upload starts over
          this.task.setUploadId(respId);
          this.task.setFragLen(info.getFragLen());
          this.task.resetUploadState();
          NetworkStatsCollector.getInstance().addUploadSuccess(this.task.getUploadId(), this.task.getFileLen());
          
          Logger9.logInfoFormat("[upload] %s %s, new task id %s, frag size %d", new Object[] { reqId, this.task.getFileName(), respId, Integer.valueOf(this.task.getFragSize()) });
          // A commit answered with a new id reopens the commit flag so that commitUpload can run
          // again.
          if ("/up/ci".equals(reqKey)) {
            this.task.committing.compareAndSet(true, false);
          }
          int maxRetry = 3;
          if (this.task.getMaxRetry() != null) {
            maxRetry = this.task.getMaxRetry().intValue();
          }
          // attempts is compared with the limit, which defaults to 3. It is not changed here.
          if (this.task.attempts > maxRetry)
          {
            this.task.setStatus(UploadStatus.SERVER_ERROR);
            UploadManager3.this.sendingTasks.remove(this.task);
            return;
          }
        }
        else if ("/up/ci".equals(reqKey))
        {
          this.task.setResult(UploadTools2.toUploadModel(info));
          UploadManager3.this.sendingTasks.remove(this.task);
          NetworkStatsCollector.getInstance().addUploadFailure(this.task.getUploadId(), this.task.getFileLen());
          Logger9.logInfoFormat("[upload] %s, commit finished", new Object[] { this.task.getUploadId() });
          
          startNext();
          
          return;
        }
        else
        {
          // A fragment response marks its part sent and reports its length to the task.
          this.task.markFragSent(this.fragInfo.partNumber);
          Logger9.logInfoFormat("[upload] request frag %s, size %d done", new Object[] { Integer.valueOf(this.fragInfo.partNumber), Integer.valueOf(len) });
          this.task.onFragUploaded(this.fragInfo.partNumber, len);
        }
        // After a stream task's prepare, no fragments are sent. Sending starts from the file
        // observer.
        if ((this.task.stream) && (!this.task.streamCommitted) && 
          ("/up/pre".equals(reqKey)))
        {
          Logger9.logInfoFormat("[upload] %s, request stream %s commit %s", new Object[] { this.task.getUploadId(), Boolean.valueOf(this.task.stream), Boolean.valueOf(this.task.streamCommitted) });
          
          UploadManager3.this.watchFile(this.task);
          return;
        }
        // A stream task sends one fragment per response, so its fragments go out in a chain, one
        // at a time.
        if (this.task.stream)
        {
          UploadManager3.this.startUploadTask(this.task);
        }
        else
        {
          // After a non-stream fragment, the freed budget is refilled from this task first, then
          // from another file if this one sent nothing.
          int size = UploadManager3.this.startUploadTask(this.task);
          // Prepare and commit responses have len 0, so only startUploadTask runs and the method
          // returns.
          if (len > 0)
          {
            if (size <= 0) {
              for (UploadRequest t : UploadManager3.this.sendingTasks) {
                if ((!t.getFilePath().equals(this.task.getFilePath())) && 
                  (UploadManager3.this.startUploadTask(t) > 0)) {
                  break;
                }
              }
            }
          }
          else {
            return;
          }
        }
      }
      else
      {
        Logger9.logWarnFormat("[upload] %s, commit response code %s, %s, upIdx %s", new Object[] { this.task.getUploadId(), Integer.valueOf(routeType), bytes != null ? new String(bytes) : "", this.task.getUploadIndex() });
        if (!UploadManager3.this.sendingTasks.contains(this.task))
        {
          Logger9.logWarn("[upload] %s %s already failed");
          return;
        }
        // Codes 408 and 600 resend the same request. retryCount is shared by all of the task's
        // requests. With the default limit of 5, five resends are made, and the sixth failure sets
        // RETRY_EXHAUSTED.
        if ((408 == routeType) || (600 == routeType))
        {
          int maxRetry = 5;
          if (this.task.getMaxRetry() != null) {
            maxRetry = this.task.getMaxRetry().intValue();
          }
          if (this.task.isCancelled())
          {
            UploadManager3.this.sendingTasks.remove(this.task);
            this.task.setStatus(UploadStatus.CANCELED);
            Logger9.logInfoFormat("[upload] %s %s, upload is canceled", new Object[] { this.task.getUploadId(), Integer.valueOf(routeType) });
            return;
          }
          if (this.task.retryCount.get() < maxRetry)
          {
            this.task.retryCount.incrementAndGet();
            Logger9.logInfoFormat("[upload] %s %s, retry %s times", new Object[] { this.task.getUploadId(), Integer.valueOf(routeType), Integer.valueOf(this.task.retryCount.get()) });
            // The earlier release of this fragment's bytes is undone before resending, keeping the
            // budget balanced.
            reclaimBudget();
            UploadManager3.this.sendRequest(this.request, this, this.task, this.fragInfo.partNumber);
          }
          else
          {
            UploadManager3.this.sendingTasks.remove(this.task);
            this.task.setStatus(UploadStatus.RETRY_EXHAUSTED);
            Logger9.logInfoFormat("[upload] %s %s, retry greater than 5 times, just failed", new Object[] { this.task.getUploadId(), Integer.valueOf(routeType) });
            
            startNext();
          }
        }
        else
        {
          // Any other non-200 code fails the task as REJECTED and lets a queued task start.
          UploadManager3.this.sendingTasks.remove(this.task);
          Logger9.logInfoFormat("[upload] %s %s %s, just failed", new Object[] { this.task.getUploadId(), this.task.getFileName(), Integer.valueOf(routeType) });
          
          this.task.setStatus(UploadStatus.REJECTED);
          startNext();
        }
      }
    }
    
    public final void handleProtocolResponse(ZipRequest result)
    {
      int routeType = result.getRouteType().code;
      String path = this.request.getRouteCode();
      byte[] bytes = result.getBody();
      String reqId = this.task.getUploadId();
      // Codes below 200 match no branch and are ignored.
      if (200 == routeType) {
        if ("/r/FileUpload/pre".equals(path))
        {
          // The prepared flag is set before parsing, even when the body turns out to be empty.
          this.task.prepared.compareAndSet(false, true);
          PreResponse response = UploadTools2.parseIdlModel(bytes, PreResponse.class);
          if (response == null)
          {
            Logger9.logError("[upload_ng] " + path + " prepare response empty");
            UploadManager3.this.sendingTasks.remove(this.task);
            this.task.setStatus(UploadStatus.EMPTY_RESPONSE);
            return;
          }
          String respId = response.uploadId;
          
          // The server supplies the upload id, fragment length and media id that later fragment
          // and commit requests carry.
          this.task.setUploadId(respId);
          this.task.setFragLen(response.fragLen);
          this.task.setMediaId(response.mediaId);
          
          NetworkStatsCollector.getInstance().addUploadSuccess(this.task.getUploadId(), this.task.getFileLen());
          
          Logger9.logInfoFormat("[upload_ng] %s new task id %s, frag size %s", new Object[] { this.task.getFileName(), response.uploadId, Integer.valueOf(this.task.getFragSize()) });
        }
        else if ("/r/FileUpload/frag".equals(path))
        {
          FragResponse response = UploadTools2.parseIdlModel(bytes, FragResponse.class);
          if (response == null)
          {
            Logger9.logError("[upload_ng] " + path + " frag response empty");
            UploadManager3.this.sendingTasks.remove(this.task);
            this.task.setStatus(UploadStatus.EMPTY_RESPONSE);
            return;
          }
          this.task.markFragSent(this.fragInfo.partNumber);
          
          // Fragment requests always have data, so reading its length here is safe for the frag
          // route.
          int len = this.fragInfo.data.length;
          Logger9.logInfoFormat("[upload_ng] request frag %s, size %s done", new Object[] { Integer.valueOf(this.fragInfo.partNumber), Integer.valueOf(len) });
          this.task.onFragUploaded(this.fragInfo.partNumber, len);
        }
        else if ("/r/FileUpload/ci".equals(path))
        {
          CommitResponse response = UploadTools2.parseIdlModel(bytes, CommitResponse.class);
          if (response == null)
          {
            Logger9.logError("[upload_ng] " + path + " commit response empty");
            UploadManager3.this.sendingTasks.remove(this.task);
            this.task.setStatus(UploadStatus.EMPTY_RESPONSE);
            return;
          }
          // The task leaves sendingTasks before the result is set, and then a queued task may
          // start.
          UploadManager3.this.sendingTasks.remove(this.task);
          this.task.setResult(UploadTools2.fromCommitResponse(response));
          
          NetworkStatsCollector.getInstance().addUploadFailure(this.task.getUploadId(), this.task.getFileLen());
          Logger9.logInfoFormat("[upload_ng] %s, commit finished", new Object[] { this.task.getUploadId() });
          
          startNext();
          
          return;
        }
        // After a prepare or fragment response, more fragments are sent.
        int size = UploadManager3.this.startUploadTask(this.task);
        // A fragment size of 0 returns without offering the budget to other files.
        if (this.task.getFragSize() > 0)
        {
          if (size <= 0) {
            for (UploadRequest t : UploadManager3.this.sendingTasks) {
              if ((!t.getFilePath().equals(this.task.getFilePath())) && 
                (UploadManager3.this.startUploadTask(t) > 0)) {
                break;
              }
            }
          }
        }
        else {
          return;
        }
      }
      else if ((408 == routeType) || (600 == routeType))
      {
        int maxRetry = 5;
        if (this.task.getMaxRetry() != null) {
          maxRetry = this.task.getMaxRetry().intValue();
        }
        if (this.task.isCancelled())
        {
          UploadManager3.this.sendingTasks.remove(this.task);
          this.task.setStatus(UploadStatus.CANCELED);
          Logger9.logInfoFormat("[upload_ng] %s %s, upload is canceled", new Object[] { this.task.getUploadId(), Integer.valueOf(routeType) });
          return;
        }
        if (this.task.retryCount.get() < maxRetry)
        {
          this.task.retryCount.incrementAndGet();
          reclaimBudget();
          UploadManager3.this.sendRequest(this.request, this, this.task, this.fragInfo.partNumber);
          Logger9.logInfoFormat("[upload_ng] %s %s, retry %s times", new Object[] { this.task.getUploadId(), Integer.valueOf(routeType), Integer.valueOf(this.task.retryCount.get()) });
        }
        else
        {
          UploadManager3.this.sendingTasks.remove(this.task);
          this.task.setStatus(UploadStatus.RETRY_EXHAUSTED);
          Logger9.logInfoFormat("[upload_ng] %s %s, retry greater than 5 times, just failed", new Object[] { this.task.getUploadId(), Integer.valueOf(routeType) });
          
          startNext();
        }
      }
      else if (routeType > 200)
      {
        // Parses a ResultError from the body. Code 4004 resets upload state and reopens commit,
        // 5000 sets SERVER_ERROR, and any other code sets REJECTED.
        if (!UploadManager3.this.sendingTasks.contains(this.task))
        {
          Logger9.logWarnFormat("[upload_ng] %s %s already failed", new Object[] { reqId, path });
          return;
        }
        ResultError error = UploadTools2.parseIdlModel(bytes, ResultError.class);
        if (error == null)
        {
          Logger9.logWarnFormat("[upload_ng] %s %s response code %s", new Object[] { reqId, path, Integer.valueOf(routeType) });
          UploadManager3.this.sendingTasks.remove(this.task);
          this.task.setStatus(UploadStatus.EMPTY_RESPONSE);
          startNext();
        }
        else
        {
          Logger9.logWarnFormat("[upload_ng] %s %s, response code %s, error %s %s", new Object[] { reqId, path, Integer.valueOf(routeType), error.code, error.reason });
          if ("4004".equals(error.code))
          {
            this.task.resetUploadState();
            this.task.committing.compareAndSet(true, false);
            UploadManager3.this.sendingTasks.remove(this.task);
            this.task.setStatus(UploadStatus.REJECTED);
          }
          else if ("5000".equals(error.code))
          {
            UploadManager3.this.sendingTasks.remove(this.task);
            this.task.setStatus(UploadStatus.SERVER_ERROR);
          }
          else
          {
            UploadManager3.this.sendingTasks.remove(this.task);
            this.task.setStatus(UploadStatus.REJECTED);
          }
          startNext();
        }
      }
    }
    
    // counts a resent fragment's bytes again, since its earlier response already released them
    private void reclaimBudget()
    {
      int len = this.fragInfo.data != null ? this.fragInfo.data.length : 0;
      if ((len > 0) && (!this.task.stream)) {
        UploadManager3.this.lock.lock();
        try
        {
          UploadManager3.this.inFlightBytes += len;
        }
        finally
        {
          UploadManager3.this.lock.unlock();
        }
      }
    }
    
    // starts the next pending task once no other task is sending
    public void startNext()
    {
      UploadManager3.this.lock.lock();
      try
      {
        // Only one queued task is started per call, and only when no non-stream task is sending.
        if (UploadManager3.this.countSending() < 1)
        {
          UploadRequest tmp = UploadManager3.this.pendingQueue.poll();
          if (tmp != null)
          {
            // The task is added to sendingTasks before prepare is posted, so responses to its
            // prepare request pass the membership check.
            UploadManager3.this.sendingTasks.add(tmp);
            UploadManager3.this.postStartTask(tmp);
            Logger9.logWarnFormat("[upload] %s %s, upload again", new Object[] { tmp.getUploadId(), tmp.getFileName() });
          }
        }
      }
      finally
      {
        UploadManager3.this.lock.unlock();
      }
    }
  }
}
