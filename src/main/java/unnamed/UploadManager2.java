/*
 * Manages file uploads through a prepare, fragment and commit sequence over two wire formats: a
 * MessagePack body format on the "/r/FileUpload/…" paths for tasks whose isFastUpload() is true,
 * and a header format on the "/up/…" paths for the rest. submit admits a task to sendingTasks or
 * to pendingQueue. Prepare runs on a dedicated handler thread. Each response arrives in an
 * UploadCallback, which records progress, sends more slices, retries, commits or fails the task,
 * then promotes a queued task. pendingBytes, guarded by lock, caps the fragment bytes awaiting
 * responses for non-stream tasks. Tasks with the stopped flag are stream uploads: a FileObserver
 * sends new slices as the file grows, and commitStream sends the rest and commits.
 */
package unnamed;

import android.os.FileObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.selrovel.idl.service.ResultError;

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

/**
 * 文件上传管理器
 */
public class UploadManager2 implements Resettable {

    /**
     * Created eagerly when the class loads. Its constructor registers it with LwpManager2 and
     * starts the worker thread.
     */
    public static UploadManager2 instance = new UploadManager2();

    /**
     * Used only by computeFileMd5, to hash files off the upload thread. It is public, static and
     * not final, so it can be replaced.
     */
    public static TaskScheduler2 taskExecutor = new DefaultTaskExecutor();

    /**
     * Guards pendingBytes updates, the admit-or-queue choices in submit and startNextPending, and
     * tryUploadFrag's check-and-send. It must be reentrant because tryUploadFrag holds it while
     * uploadFrag takes it again to add a slice's bytes.
     */
    public final ReentrantLock lock = new ReentrantLock();

    /**
     * 流式上传文件的变化监听
     */
    public final Map<String, FileObserver> fileObservers = new ConcurrentHashMap<String, FileObserver>();
    /**
     * 待上传等待队列
     */
    public final BlockingQueue<UploadTask> pendingQueue = new LinkedBlockingQueue<UploadTask>();

    /**
     * Tasks whose responses are still acted on. Every response handler drops a response whose task
     * is no longer here. A CopyOnWriteArrayList lets the handlers loop over it and call
     * startUpload while other threads add or remove tasks.
     */
    public List<UploadTask> sendingTasks;

    /**
     * 2 × 1024 × 1024 = 2,097,152 bytes: the ceiling on non-stream fragment bytes sent and not yet
     * answered.
     */
    public int maxPendingBytes = 1024 * 1024 * 2;

    /**
     * Raised in uploadFrag when a data slice is sent, lowered at the top of handleUploadResponse
     * when its response arrives, and raised again by reclaimBudget before a resend. Stream tasks
     * never change it. It is volatile because startUpload's loop condition reads it without the
     * lock.
     */
    public volatile int pendingBytes = 0;

    /**
     * 上传工作线程处理
     */
    public Handler handler;

    public UploadManager2() {
        LwpManager2.addListener(this);
        // Everything posted to handler runs one item at a time on this one thread, so prepare
        // requests are built and sent in order.
        HandlerThread workHandler = new HandlerThread("uploadWorker");
        workHandler.start();
        handler = new Handler(workHandler.getLooper());
        sendingTasks = new CopyOnWriteArrayList<UploadTask>();
    }

    public static UploadManager2 getInstance() {
        return instance;
    }

    /**
     * 在上传线程中发起预上传请求
     *
     * @param task
     */
    public final void postPrepare(final UploadTask task) {
        // Moves prepare work off the caller's thread. Building the request can read the file for
        // hashing and touches the network layer.
        handler.post(new Runnable() {
            @Override
            public void run() {
                sendPrepareRequest(task);
            }
        });
    }

    /**
     * 发送文件预上传请求
     *
     * @param uploadTask 上传任务
     */
    public final void sendPrepareRequest(UploadTask uploadTask) {
        // A cancelled task sends nothing here and gets no callback from this method.
        if (!uploadTask.isCancelled()) {
            UploadTask task = uploadTask;
            // Only schedules hashing, and only in test mode. The digest lands in the task's extra
            // later, and commit reads it from there.
            computeFileMd5(uploadTask);
            long offset = task.getStartOffset();
            ApiRequest.Builder reqBuilder;

            //如果是快传，则发起快传的pre
            if (task.isFastUpload()) {
                // nameResolved becomes true once a pre response succeeds. When it is already true,
                // a prior prepare is reused: no new pre is sent, and fragments are sent from where
                // the task stands.
                if (task.nameResolved.get() == true) {
                    LwpLogger.logInfoFormat("[upload_ng] %s %s, upload from breakpoint, fixed frag size %d", task.getTaskName(), task.getDisplayName(), task.getSliceSize());
                    int sentBytes = startUpload(task);
                    // The task has a known slice size but sent nothing, because the budget is full
                    // or no slice is ready. Other sending tasks on different file paths are tried
                    // in turn, stopping at the first that dispatches any bytes.
                    if (task.getSliceSize() > 0 && sentBytes <= 0) {
                        for (UploadTask pending : sendingTasks) {
                            //只要有能发送的，就立马进去下一轮；
                            if (pending.getFilePath().equals(task.getFilePath())) {
                                continue;
                            }

                            if (startUpload(pending) > 0) {
                                return;
                            }
                        }
                    }
                    return;
                }
                // The fast pre body is a MessagePack PreRequest. Each optional field is set only
                // when the task value is positive or non-empty, so zero or empty values leave that
                // field unset.
                reqBuilder = ApiRequest.forPath("/r/FileUpload/pre");
                com.selrovel.protocol.upload.model.PreRequest preRequest = new com.selrovel.protocol.upload.model.PreRequest();
                preRequest.conversationId = task.getMd5();
                preRequest.type = String.valueOf(task.getItemInfo().code);
                preRequest.mediaIdVer = task.getUploadMode();
                preRequest.authType = task.getAuthType();

                if (task.getErrorCode() > 0) {
                    preRequest.expiredTime = task.getErrorCode();
                }
                if (!TextUtils.isEmpty(task.getToken())) {
                    preRequest.thumbMediaId = task.getToken();
                }
                if (task.getRetries() > 0) {
                    preRequest.width = task.getRetries();
                }
                if (task.getPriority() > 0) {
                    preRequest.height = task.getPriority();
                }
                preRequest.bizType = task.getFileName();
                preRequest.fileLen = task.getFileSize();

                byte[] body = UploadTools.toMsgPackBytes(preRequest);
                // The "dt"="p" parameter is set together with every MessagePack body built in this
                // class.
                reqBuilder.setParam("dt", "p");
                reqBuilder.request.body = body;
            } else {
                // The header form packs the task into up-req. For example, task name "t1",
                // extension "jpg", file name "img" and not stopped give "t1;-1;jpg;bizType=img".
                // Index -1 denotes pre, -2 commit, and a slice index a fragment.
                reqBuilder = ApiRequest.forPath("/up/pre");
                StringBuilder upReq = StringBuilderFactory.of(buildRequestKey(task, -1));
                upReq.append(buildBizTypeParam(task));
                reqBuilder.addHeader("up-req", upReq.toString());
                // uip carries the start offset. That offset is replaced from the server's uip
                // header on each successful header-form response, so a resumed task sends the last
                // value the server returned.
                if (offset > 0) {
                    reqBuilder.addHeader("uip", Long.toString(offset));
                }
                reqBuilder.addHeader("up-len", Long.toString(task.getFileSize()));
                addCidParam(reqBuilder, task.getMd5());
                // A non-blank md5 is sent twice: as the URL-encoded up-cid header and inside a
                // MessagePack UploadModel body.
                if (StringUtils2.isNotBlank(task.getMd5())) {
                    com.selrovel.protocol.config.UploadModel upFileIdModel = new com.selrovel.protocol.config.UploadModel();
                    upFileIdModel.conversationId = task.getMd5();
                    byte[] body = UploadTools.toMsgPackBytes(upFileIdModel);
                    reqBuilder.setParam("dt", "p");
                    reqBuilder.request.body = body;
                }
            }

            LwpLogger.logInfoFormat("[upload] prepare %s %s %d", task.getDisplayName(), task.getFileName(), task.getFileSize());
            // The prepare, like every request here, also gets FLAG_HEADER set to true.
            reqBuilder.setHeader(HeaderKeys.FLAG_HEADER, true);
            // An index of -1 with no data makes the callback skip the budget release (zero bytes)
            // and count the response as a control response rather than a slice.
            UploadTask.UploadSlice frag = new UploadTask.UploadSlice();
            frag.index = -1;
            task.preparedTime = SystemClock.elapsedRealtime();
            ApiRequest request = reqBuilder.build();
            dispatchRequest(request, new UploadCallback(request, task, frag), task, 0);
        }
    }

    /**
     * 分批段落开始上传
     *
     * @param task
     */
    public final int startUpload(UploadTask task) {

        // Returns the number of slice bytes dispatched. It returns 0 when the task is cancelled,
        // not yet prepared, out of budget, or has no slice ready. Callers use 0 to decide whether
        // to try other tasks.
        if (task.isCancelled()) {
            return 0;
        }
        int uploadedBytes = 0;

        // Slices need the upload id and slice size from a successful pre, so nothing is sent
        // before that.
        if (task.nameResolved.get() == false) {
            LwpLogger.logWarnFormat("[upload] startUpload cancel, not ready %s", task.getTaskName());
            return uploadedBytes;
        }
        // Stream tasks bypass the budget loop and send one slice. task.cancelled becomes true only
        // in commitStream, so before that an empty slice source means wait, and after it a
        // complete task commits.
        if (task.stopped) {
            return uploadFrag(task, task.cancelled);
        }

        // Each pass sends at most one slice. With 512 KiB slices from zero: 0→0.5→1→1.5→2 MiB,
        // then 2 < 2 fails, so four slices go out and 2,097,152 is returned. The unlocked read
        // here is checked again under the lock in tryUploadFrag.
        while (pendingBytes < maxPendingBytes) {
            int pendingFragBytes = tryUploadFrag(task);
            uploadedBytes += pendingFragBytes;
            if (pendingFragBytes <= 0) {
                break;
            }
        }
        return uploadedBytes;
    }

    @Override
    public void reset() {
        // Tasks dropped here get no finish or failure notification from this method, and their
        // later responses are ignored because they are no longer in sendingTasks.
        LwpLogger.logInfoMessage("[upload] upload manager reset");
        if (pendingQueue != null) {
            pendingQueue.clear();
        }
        // Queues and the byte budget are cleared, and file observers are stopped and dropped.
        for (FileObserver observer : fileObservers.values()) {
            observer.stopWatching();
        }
        fileObservers.clear();
        pendingBytes = 0;
        if (sendingTasks != null) {
            sendingTasks.clear();
        }
    }

    /**
     * Counts sending tasks whose stopped flag is false; the local names are swapped. For example,
     * 3 sending with 1 stopped returns 2. Callers must hold lock for a stable admission decision.
     */
    public final int countNonStreamTasks() {
        int streamTaskCount = 0;
        int nonStreamTaskCount = sendingTasks.size();
        for (UploadTask task : sendingTasks) {
            if (task.stopped) {
                streamTaskCount++;
            }
        }
        nonStreamTaskCount -= streamTaskCount;
        return nonStreamTaskCount;
    }

    /**
     * One instance per sent request. It keeps the request so a timeout can resend it unchanged,
     * and the slice so its byte count can be released or reclaimed.
     */
    public class UploadCallback implements ResultCallback6<ZipRequest> {

        /**
         * Its route code tells the handlers which stage (pre, frag or commit) a response answers.
         */
        public final ApiRequest request;

        public final UploadTask task;

        /**
         * Has index -1 and no data for pre and commit requests, and a real slice for fragment
         * requests.
         */
        public final UploadTask.UploadSlice frag;

        public UploadCallback(ApiRequest request, UploadTask task, UploadTask.UploadSlice frag) {
            this.request = request;
            this.task = task;
            this.frag = frag;
        }

        @Override
        public void onResult(ZipRequest response) {
            // The per-task lock serialises responses for one task. Budget updates inside take the
            // manager lock afterwards, so the nesting order is task lock, then manager lock.
            task.lock.lock();
            try {
                handleUploadResponse(response);
            } finally {
                task.lock.unlock();
            }
        }

        public void startNextPending() {
            // Promotes at most one queued task, and only when no non-stream task is still sending.
            // The task joins sendingTasks before its prepare is posted, because a response for a
            // task missing from that list is dropped.
            lock.lock();
            try {
                if (countNonStreamTasks() < 1) {
                    UploadTask pendingTask = pendingQueue.poll();
                    if (pendingTask != null) {
                        sendingTasks.add(pendingTask);
                        postPrepare(pendingTask);
                        LwpLogger.logWarnFormat("[upload] %s %s, upload again", pendingTask.getTaskName(), pendingTask.getDisplayName());
                    }
                }
            } finally {
                lock.unlock();
            }
        }

        // counts a resent fragment's bytes again, since its earlier response already released them
        public void reclaimBudget() {
            int sliceBytes = (frag.data != null ? frag.data.length : 0);
            if (sliceBytes > 0 && !task.stopped) {
                lock.lock();
                try {
                    pendingBytes += sliceBytes;
                } finally {
                    lock.unlock();
                }
            }
        }

        /**
         * 处理快传上传的响应
         *
         * @param response
         */
        public final void handleFileUploadResponse(ZipRequest response) {
            // The route type's code is treated as the HTTP-like status. The stage comes from the
            // request path, not from the response.
            int statusCode = response.getRouteType().code;
            final String requestPath = request.getRouteCode();
            byte[] body = response.getBody();

            String taskName = task.getTaskName();
            if (200 == statusCode) {
                //上传pre的响应：保存任务 id、分片大小和上传地址
                if ("/r/FileUpload/pre".equals(requestPath)) {
                    // Setting the flag lets sendPrepareRequest and startUpload skip a new pre and
                    // start sending slices.
                    task.nameResolved.compareAndSet(false, true);
                    com.selrovel.protocol.upload.model.PreResponse preDataResponse = UploadTools.parseIdlModel(body, com.selrovel.protocol.upload.model.PreResponse.class);
                    if (preDataResponse == null) {
                        LwpLogger.logError("[upload_ng] " + requestPath + " prepare response empty");
                        sendingTasks.remove(task);
                        task.notifyFailure(UploadErrors.UNKNOWN_ERROR);
                        return;
                    }
                    // The returned id, fragment length and media id are stored. Fragment and
                    // commit requests later send task.getTaskName() and task.getUploadUrl().
                    String taskId = preDataResponse.uploadId;
                    task.setUploadId(taskId);
                    task.setSliceSize(preDataResponse.fragLen);
                    task.setUploadUrl(preDataResponse.mediaId);
                    NetworkStatsCollector.getInstance().addUploadSuccess(task.getTaskName(), task.getFileSize());
                    LwpLogger.logInfoFormat("[upload_ng] %s new task id %s, frag size %s", task.getDisplayName(), preDataResponse.uploadId, task.getSliceSize());
                } else if ("/r/FileUpload/frag".equals(requestPath)) {
                    //这里是文件的数据块传上去后，服务器返回
                    com.selrovel.protocol.upload.model.FragResponse fragDataResponse = UploadTools.parseIdlModel(body, com.selrovel.protocol.upload.model.FragResponse.class);
                    if (fragDataResponse == null) {
                        LwpLogger.logError("[upload_ng] " + requestPath + " frag response empty");
                        sendingTasks.remove(task);
                        task.notifyFailure(UploadErrors.UNKNOWN_ERROR);
                        return;
                    }
                    // Progress uses the raw slice length, not the MessagePack body length. For a
                    // 65,536-byte slice, onProgress gets 65,536.
                    task.markSliceDone(frag.index);
                    final int fragSize = frag.data.length;
                    LwpLogger.logInfoFormat("[upload_ng] request frag %s, size %s done", frag.index, fragSize);
                    task.onProgress(frag.index, fragSize);
                } else if ("/r/FileUpload/ci".equals(requestPath)) {
                    //提交的响应
                    com.selrovel.protocol.upload.model.CommitResponse commitDataResponse = UploadTools.parseIdlModel(body, com.selrovel.protocol.upload.model.CommitResponse.class);
                    if (commitDataResponse == null) {
                        LwpLogger.logError("[upload_ng] " + requestPath + " commit response empty");
                        sendingTasks.remove(task);
                        task.notifyFailure(UploadErrors.UNKNOWN_ERROR);
                        return;
                    }

                    //传完后，移除此刻任务
                    sendingTasks.remove(task);
                    // The task leaves sendingTasks before the notification, and the method returns
                    // here, so no further slices are sent. The next queued task is promoted.
                    task.notifyFinish(UploadResult3.from(UploadTools.toUploadInfo(commitDataResponse)));
                    NetworkStatsCollector.getInstance().addUploadFailure(task.getTaskName(), task.getFileSize());
                    LwpLogger.logInfoFormat("[upload_ng] %s, commit finished", task.getTaskName());
                    startNextPending();
                    return;
                }
                // Reached after a successful pre or fragment to keep the pipeline full. This uses
                // the same fall-back to other tasks as sendPrepareRequest.
                int startUploadBytes = startUpload(task);
                if (task.getSliceSize() > 0 && startUploadBytes <= 0) {
                    for (UploadTask pending : sendingTasks) {
                        //只要有能发送的，就立马进去下一轮；
                        if (pending.getFilePath().equals(task.getFilePath())) {
                            continue;
                        }

                        if (startUpload(pending) > 0) {
                            return;
                        }
                    }
                }
            } else if (408 == statusCode || 600 == statusCode) {
                // 408 and 600 are the retryable statuses. pendingCount is per task, not per slice,
                // so all fragments share five resends. The counts 0 to 4 resend, and the sixth
                // such response fails the task with UPLOAD_TIMEOUT.
                if (task.isCancelled()) {
                    sendingTasks.remove(task);
                    task.notifyFailure(UploadErrors.UPLOAD_CANCELLED);
                    LwpLogger.logInfoFormat("[upload_ng] %s %s, upload is canceled", task.getTaskName(), statusCode);
                } else if (task.pendingCount.get() < 5) {
                    task.pendingCount.incrementAndGet();
                    reclaimBudget();
                    dispatchRequest(request, this, task, frag.index);
                    LwpLogger.logInfoFormat("[upload_ng] %s %s, retry %s times", task.getTaskName(), statusCode, task.pendingCount.get());
                } else {
                    sendingTasks.remove(task);
                    task.notifyFailure(UploadErrors.UPLOAD_TIMEOUT);
                    LwpLogger.logInfoFormat("[upload_ng] %s %s, retry greater than 5 times, just failed", task.getTaskName(), statusCode);
                    startNextPending();
                }
            } else if (statusCode > 200) {
                // Covers statuses above 200 other than 408 and 600. Statuses below 200 take no
                // branch and get no action.
                if (!sendingTasks.contains(task)) {
                    LwpLogger.logWarnFormat("[upload_ng] %s %s already failed", taskName, requestPath);
                    return;
                }
                // A body that parses to ResultError picks the failure kind. An unparsable body
                // fails the task with UNKNOWN_ERROR.
                ResultError errorResult = UploadTools.parseIdlModel(body, ResultError.class);
                if (errorResult == null) {
                    LwpLogger.logWarnFormat("[upload_ng] %s %s response code %s", taskName, requestPath, statusCode);
                    sendingTasks.remove(task);
                    task.notifyFailure(UploadErrors.UNKNOWN_ERROR);
                    startNextPending();
                    return;
                }
                LwpLogger.logWarnFormat("[upload_ng] %s %s, response code %s, error %s %s", taskName, requestPath, statusCode, errorResult.code, errorResult.reason);
                // "4004" resets the task and clears initialized so a later commit can run again,
                // then fails with UPLOAD_SERVER_ERROR. "5000" fails with UPLOAD_RETRY. Every other
                // code fails with UPLOAD_SERVER_ERROR. Each path then promotes a queued task.
                if ("4004".equals(errorResult.code)) {
                    task.reset();
                    task.initialized.compareAndSet(true, false);
                    sendingTasks.remove(task);
                    task.notifyFailure(UploadErrors.UPLOAD_SERVER_ERROR);
                } else if ("5000".equals(errorResult.code)) {
                    sendingTasks.remove(task);
                    task.notifyFailure(UploadErrors.UPLOAD_RETRY);
                } else {
                    sendingTasks.remove(task);
                    task.notifyFailure(UploadErrors.UPLOAD_SERVER_ERROR);
                }
                startNextPending();
            }
        }

        /**
         * Entry point for every response. The budget release comes before the membership check, so
         * bytes of a task that was removed meanwhile still return to the budget.
         */
        public void handleUploadResponse(ZipRequest response) {

            int statusCode = response.getRouteType().code;
            String requestPath = request.getRouteCode();
            byte[] body = response.getBody();
            // Only data-carrying, non-stream slices were counted in uploadFrag, so only those are
            // subtracted. This keeps pendingBytes balanced.
            int sliceBytes = (frag.data != null ? frag.data.length : 0);
            if (sliceBytes > 0 && !task.stopped) {
                lock.lock();
                try {
                    pendingBytes -= sliceBytes;
                } finally {
                    lock.unlock();
                }
            }
            // Finished, failed, reset or removed tasks are ignored from here on.
            if (!sendingTasks.contains(task)) {
                LwpLogger.logInfoFormat("[upload] %s %s, upload file not in sending", task.getTaskName(), task.getDisplayName());
                return;
            }
            // Fast-upload tasks are fully handled by the MessagePack path.
            if (task.isFastUpload()) {
                handleFileUploadResponse(response);
                return;
            }
            if (200 == statusCode) {
                String taskName = task.getTaskName();
                // The id in the result is compared with the task name. A match means the server is
                // continuing this upload. A mismatch means it assigned a new id and the task must
                // restart.
                UploadTaskModel uploadInfo = UploadTools.parseUploadResult(response.getHeader("up-resp"), body);
                String itemKey = uploadInfo.getTaskId();

                //获取服务器端传送过来的HTTP响应头的uip
                String uip = response.getHeader("uip");
                // The server-returned uip replaces the task's start offset (the uip the requests
                // send) on every successful response that carries it.
                if (uip != null) {
                    task.setStartOffset(Long.valueOf(uip));
                }
                // Only the pre stage marks the task as resolved, which unlocks startUpload.
                if ("/up/pre".equals(requestPath)) {
                    task.nameResolved.compareAndSet(false, true);
                }
                // On a match, a commit response finishes the task. Any other response records its
                // slice (index -1 for pre) and reports progress.
                if (taskName != null && taskName.equals(itemKey)) {
                    if ("/up/ci".equals(requestPath)) {
                    	//这里是文件传完后，服务器返回
                        task.notifyFinish(UploadResult3.from(UploadTools.toUploadInfo(uploadInfo)));
                        sendingTasks.remove(task);
                        NetworkStatsCollector.getInstance().addUploadFailure(task.getTaskName(), task.getFileSize());
                        LwpLogger.logInfoFormat("[upload] %s, commit finished", task.getTaskName());
                        startNextPending();
                        return;
                    }
                    // The same slice index can be reported twice if a resend's earlier response
                    // also arrives.
                    task.markSliceDone(frag.index);
                    LwpLogger.logInfoFormat("[upload] request frag %s, size %d done", frag.index, sliceBytes);
                    task.onProgress(frag.index, sliceBytes);
                } else {
                    // The server's id and fragment length are adopted and the task is reset, so
                    // its slices are sent again under the new id.
                    task.setUploadId(itemKey);
                    task.setSliceSize(uploadInfo.getFragLen());
                    task.reset();
                    NetworkStatsCollector.getInstance().addUploadSuccess(task.getTaskName(), task.getFileSize());
                    LwpLogger.logInfoFormat("[upload] %s %s, new task id %s, frag size %d", taskName, task.getDisplayName(), itemKey, task.getSliceSize());
                    // A commit answered with a new id clears initialized so that commitUpload can
                    // send again after the re-send.
                    if ("/up/ci".equals(requestPath)) {
                        task.initialized.compareAndSet(true, false);
                    }
                    // When task.generation exceeds 3, the task fails with UPLOAD_RETRY instead of
                    // restarting. No queued task is promoted on this path.
                    if (task.generation > 3) {
                        task.notifyFailure(UploadErrors.UPLOAD_RETRY);
                        sendingTasks.remove(task);
                        return;
                    }
                }
                // Stream tasks start watching the file only after their pre, and only before
                // commitStream has run. Later stream responses just send what is left.
                if (task.stopped && !task.cancelled && "/up/pre".equals(requestPath)) {
                    LwpLogger.logInfoFormat("[upload] %s, request stream %s commit %s", task.getTaskName(), task.stopped, task.cancelled);
                    startStreamObserver(task);
                } else if (task.stopped) {
                    //发送剩余的数据
                    startUpload(task);
                } else {
                    int startUploadBytes = startUpload(task);
                    // This fall-back runs only when the answered request carried slice data, so
                    // pre and commit responses do not trigger it.
                    if (sliceBytes > 0 && startUploadBytes <= 0) {
                        for (UploadTask pending : sendingTasks) {
                            //只要有能发送的，就立马进去下一轮；
                            if (pending.getFilePath().equals(task.getFilePath())) {
                                continue;
                            }

                            if (startUpload(pending) > 0) {
                                return;
                            }
                        }
                    }
                }
            } else {
                // The body is decoded with the platform default charset for the log only.
                LwpLogger.logWarnFormat("[upload] %s, commit response code %s, %s, upIdx %s", task.getTaskName(), statusCode, body != null ? new String(body) : "", task.firstIncompleteSlice());
                if (!sendingTasks.contains(task)) {
                    LwpLogger.logWarn("[upload] %s %s already failed");
                    return;
                }
                // Same retry rule as the fast path: five resends per task, shared across all of
                // its slices.
                if (408 == statusCode || 600 == statusCode) {
                    if (task.isCancelled()) {
                        sendingTasks.remove(task);
                        task.notifyFailure(UploadErrors.UPLOAD_CANCELLED);
                        LwpLogger.logInfoFormat("[upload] %s %s, upload is canceled", task.getTaskName(), statusCode);
                    } else if (task.pendingCount.get() < 5) {
                        task.pendingCount.incrementAndGet();
                        LwpLogger.logInfoFormat("[upload] %s %s, retry %s times", task.getTaskName(), statusCode, task.pendingCount.get());
                        reclaimBudget();
                        dispatchRequest(request, this, task, frag.index);
                    } else {
                        sendingTasks.remove(task);
                        task.notifyFailure(UploadErrors.UPLOAD_TIMEOUT);
                        LwpLogger.logInfoFormat("[upload] %s %s, retry greater than 5 times, just failed", task.getTaskName(), statusCode);
                        startNextPending();
                    }
                } else {
                    // Any other status fails at once with UPLOAD_SERVER_ERROR.
                    sendingTasks.remove(task);
                    LwpLogger.logInfoFormat("[upload] %s %s %s, just failed", task.getTaskName(), task.getDisplayName(), statusCode);
                    task.notifyFailure(UploadErrors.UPLOAD_SERVER_ERROR);
                    startNextPending();
                }
            }
        }

    }

    /**
     * 发出文件上传请求
     *
     * @param request 网络请求
     * @param cb      网络请求回调
     * @param task    文件上传任务
     */
    public final void dispatch(ApiRequest request, UploadCallback cb, UploadTask task) {
        // Seed 0 picks the channel used for pre and commit requests.
        dispatchRequest(request, cb, task, 0);
    }

    /**
     * 发起网络请求
     *
     * @param request    请求
     * @param cb         回调
     * @param task       任务
     * @param randomSeed 用于选择发送通道
     */
    public final void dispatchRequest(ApiRequest request, UploadCallback cb, UploadTask task, int randomSeed) {
        // A cancelled task's request is not sent, so its callback never runs.
        if (task.isCancelled()) {
            return;
        }
        // 180 × 1000 = 180,000 ms, set again on each resend of the same request.
        request.timeoutMs = 180 * 1000;
        // Fragments pass their slice index as the seed, so successive slices can use different
        // channels. A null channel drops the request with no callback.
        RpcCall rpcCall = task.pickChannel(randomSeed);

        if (rpcCall != null) {
            rpcCall.send(request, cb);
        }
    }

    /**
     * 把需要上传的文件放入到上传任务
     *
     * @param task
     */
    public void submit(final UploadTask task) {
        // Stream tasks skip the queue and the budget. They join sendingTasks at once, and their
        // prepare is posted to the worker thread after 1000 ms.
        if (task.isCancelled()) {
            LwpLogger.logWarnFormat("[upload] %s %s, not add to sending, because canceled", task.getTaskName(), task.getDisplayName());
            return;
        }
        if (task.stopped) {
            sendingTasks.add(task);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendPrepareRequest(task);
                }
            }, 1000L);
            LwpLogger.logInfoFormat("[upload] %s %s, add to stream upload", task.getTaskName(), task.getDisplayName());
            return;
        }
        // A non-stream task waits in the queue only while another non-stream task is sending and
        // the budget is used up. For example, with one task sending and pendingBytes at 2,097,152,
        // a new task is queued; with 1 MiB in flight, it starts at once.
        lock.lock();
        try {
            //已有任务在上传，并且待发送字节达到上限，那放入到等待队列中
            if (countNonStreamTasks() >= 1 && pendingBytes >= maxPendingBytes) {
                pendingQueue.add(task);
                LwpLogger.logInfoFormat("[upload] %s %s, add to pending queue", task.getTaskName(), task.getDisplayName());
            } else {
                postPrepare(task);
                sendingTasks.add(task);
                LwpLogger.logInfoFormat("[upload] %s %s, add to upload", task.getTaskName(), task.getDisplayName());
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * For a stream task, the method returns early when no observer is registered for its path, so
     * such a task stays in sendingTasks.
     */
    public void removeTask(final UploadTask task) {
        if (task.stopped) {
            FileObserver fo = fileObservers.remove(task.getFilePath());
            if (fo == null) {
                return;
            }
            fo.stopWatching();
        } else {
            // Non-stream removal sets the whole budget back to zero, without the lock. The bytes
            // still in flight for other tasks are then subtracted again as their responses arrive.
            pendingBytes = 0;
        }
        // A task not in sendingTasks is then looked for in the pending queue.
        if (!sendingTasks.remove(task)) {
            try {
                pendingQueue.remove(task);
                LwpLogger.logInfoFormat("[upload] %s %s, remove from pending", task.getTaskName(), task.getDisplayName());
            } catch (Exception _ignorable) {
            }
        }
    }

    /**
     * 发送提交请求
     *
     * @param uploadTask
     */
    public final void commitUpload(UploadTask uploadTask) {
        UploadTask task = uploadTask;
        // The compare-and-set lets only one commit be in flight per task. A "4004" error or a
        // commit answered with a new id clears it.
        if (!task.initialized.compareAndSet(false, true)) {
            LwpLogger.logInfoFormat("[upload] %s %s, already committed", task.getTaskName(), task.getDisplayName());
            return;
        }
        long offset = task.getStartOffset();
        ApiRequest.Builder reqBuilder;
        // The fast commit sends a MessagePack CommitRequest. It carries the slice count as
        // totalPartNumber and the task's extra as md5.
        if (task.isFastUpload()) {
            LwpLogger.logInfoFormat("[upload] %s %s %s, commit", task.getTaskName(), task.getDisplayName(), task.getFileName());
            reqBuilder = ApiRequest.forPath("/r/FileUpload/ci");

            com.selrovel.protocol.upload.model.CommitRequest commit = new com.selrovel.protocol.upload.model.CommitRequest();
            commit.conversationId = task.getMd5();
            commit.mediaId = task.getUploadUrl();
            commit.uploadId = task.getTaskName();
            commit.totalPartNumber = task.getSliceCount();
            commit.bizType = task.getFileName();
            commit.md5 = task.getExtra();

            reqBuilder.setParam("dt", "p");
            byte[] body = UploadTools.toMsgPackBytes(commit);
            reqBuilder.request.body = body;
        } else {
            // For example, up-req becomes "t1;-2;jpg;flag=hd&ori&mi&w2j;crc32=<crc>". The crc part
            // is added only when the task is not encrypted, and ";fext=" and ";bizType=" are added
            // when present.
            reqBuilder = ApiRequest.forPath("/up/ci");
            String upReq = buildRequestKey(task, -2);
            String crcParam = buildCrcParam(task);
            String flagParam = buildFlagParam(task);
            StringBuilder upReqBuilder = new StringBuilder(StringBuilderFactory.of(upReq).append(flagParam == null ? "" : ";" + flagParam).toString());
            // buildFlagParam never returns null, so the flag part is always added to up-req.
            if (!task.isEncrypted()) {
                upReqBuilder.append(";");
                upReqBuilder.append(crcParam);
            }
            String fileExt = UploadTools.getFileExtension(task.getFilePath());
            if (fileExt != null) {
                upReqBuilder.append(";fext=");
                upReqBuilder.append(fileExt);
            }
            String fileName = task.getFileName();
            
            if (!TextUtils.isEmpty(fileName)) {
                upReqBuilder.append(";bizType=");
                upReqBuilder.append(fileName);
            }

            reqBuilder.addHeader("up-req", upReqBuilder.toString());
            // up-ver is "<uploadMode>;<authType>", for example "2;1".
            String upVer = new StringBuilder().append(task.getUploadMode()).append(";").append(task.getAuthType()).toString();

            if (task.getErrorCode() > 0) {
                reqBuilder.addHeader("up-expired-time", String.valueOf(task.getErrorCode()));
            }
            if (task.getRetries() > 0) {
                reqBuilder.addHeader("up-width", Integer.toString(task.getRetries()));
            }
            if (task.getPriority() > 0) {
                reqBuilder.addHeader("up-height", Integer.toString(task.getPriority()));
            }
            reqBuilder.addHeader("up-ver", upVer);
            if (offset > 0) {
                reqBuilder.addHeader("uip", Long.toString(offset));
            }
            addCidParam(reqBuilder, task.getMd5());
            final String upMd5 = task.getExtra();
            if (!TextUtils.isEmpty(upMd5)) {
                reqBuilder.addHeader("up-md5", upMd5);
            }
            LwpLogger.logInfoFormat("[upload] %s %s crc %s, commit", task.getTaskName(), task.getDisplayName(), crcParam);
        }
        reqBuilder.setHeader(HeaderKeys.FLAG_HEADER, true);
        UploadTask.UploadSlice frag = new UploadTask.UploadSlice();
        frag.index = -1;
        ApiRequest request = reqBuilder.build();
        dispatchRequest(request, new UploadCallback(request, task, frag), task, 0);
    }

    public final void startStreamObserver(final UploadTask task) {
        FileObserver observer = new FileObserver(task.getFilePath()) {
            @Override
            public void onEvent(int event, String path) {
                // Only an event equal to MODIFY triggers a send. Each one flushes the task and
                // sends one slice through the stream path of startUpload.
                switch (event) {
                    case FileObserver.MODIFY:
                        task.flush();
                        //开始上传
                        startUpload(task);
                        break;
                }
            }
        };
        // Keyed by file path, so a later observer for the same path replaces this map entry.
        fileObservers.put(task.getFilePath(), observer);
        observer.startWatching();
    }

    public void commitStream(final UploadTask task) {
        // Setting cancelled makes startUpload pass remain=true, so once the slices run out the
        // task commits instead of waiting.
        task.cancelled = true;
        task.flush();
        FileObserver observer = fileObservers.remove(task.getFilePath());
        if (observer == null) {
            LwpLogger.logWarnFormat("[upload] %s %s, commit stream but no file observer", task.getTaskName(), task.getDisplayName());
            return;
        }
        observer.stopWatching();
        long fileLen = task.getFileSize();
        if (fileLen <= 0) {
            LwpLogger.logInfoFormat("[upload] %s %s, stream upload file len zero", task.getTaskName(), task.getDisplayName());
            return;
        }
        LwpLogger.logInfoFormat("[upload] %s, stream upload commit, file len %s", task.getTaskName(), fileLen);
        // Sends the remaining slices one per pass until uploadFrag returns 0. The pass that finds
        // no slice commits if isComplete() is true.
        int frag;
        do {
            frag = uploadFrag(task, true);
        } while (frag > 0);
    }

    /**
     * Runs only in test mode and for non-stream tasks. It is skipped when the path is empty or the
     * extra already holds a digest.
     */
    public final void computeFileMd5(final UploadTask task) {
        if (!Constants4.isTestMode || task.stopped) {
            return;
        }
        // The file id is used as the file system path to hash.
        String path = task.getFileId();
        if (TextUtils.isEmpty(path) || !TextUtils.isEmpty(task.getExtra())) {
            return;
        }
        final File file = new File(path);
        if (!file.exists()) {
            LwpLogger.logWarnFormat("[upload] compute md5 file not exist %s %s", task.getDisplayName(), file.getName());
            return;
        }
        // A successful non-empty digest is stored as the task's extra. commitUpload sends that
        // value as md5 or up-md5.
        taskExecutor.scheduleNow(new TaskScheduler2.Task("file-task-md5") {
            @Override
            public void run() {
                try {
                    final String md5 = FileHasher.computeMd5(file);
                    LwpLogger.logInfoFormat("[upload] compute md5 %s %s %s", md5, task.getDisplayName(), file.getName());
                    if (!TextUtils.isEmpty(md5)) {
                        task.setExtra(md5);
                    }
                } catch (Exception e) {
                    LwpLogger.logWarnFormat("[upload] compute md5 err %s %s %s", task.getDisplayName(), file.getName(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sends at most one slice and returns its data length, or 0. The remain flag selects, for a
     * source with no slice, between waiting (false) and committing when complete (true).
     */
    public final int uploadFrag(UploadTask uploadTask, boolean remain) {
        UploadTask task = uploadTask;
        // The offset is read before the next slice is taken and is sent as uip on header-form
        // fragments.
        long offset = task.getStartOffset();
        try {
            UploadTask.UploadSlice frag = task.nextSlice();
            // A null slice or null data means nothing is ready now. With the fallback setting
            // enabled, the file is closed first.
            if (frag == null || frag.data == null) {
                if (Constants4.isFallbackEnabled) {
                    task.closeFile();
                }
                // remain=false comes only from a stream task that has not been committed, which
                // waits for the next MODIFY event.
                if (!remain) {
                    LwpLogger.logInfoFormat("[upload] %s, stream upload wait next frag", task.getTaskName());
                    return 0;
                }
                // A complete task commits here, so the last slice's response or commitStream leads
                // to the commit.
                if (task.isComplete()) {
                    commitUpload(task);
                    return 0;
                }
                LwpLogger.logInfoFormat("[upload] %s, no available frag", task.getTaskName());
                return 0;
            }

            ApiRequest.Builder reqBuilder;

            // The fast path wraps the slice data in a MessagePack FragRequest with the upload id
            // and media id. The header path sends the raw data as the body.
            if (task.isFastUpload()) {
                reqBuilder = ApiRequest.forPath("/r/FileUpload/frag");
                com.selrovel.protocol.upload.model.FragRequest frag2 = new com.selrovel.protocol.upload.model.FragRequest();
                frag2.partNumber = frag.index;
                frag2.uploadId = task.getTaskName();
                frag2.mediaId = task.getUploadUrl();
                frag2.body = frag.data;
                reqBuilder.setParam("dt", "p");
                byte[] body = UploadTools.toMsgPackBytes(frag2);
                reqBuilder.request.body = body;
            } else {
                reqBuilder = ApiRequest.forPath("/up/frag");
                reqBuilder.addHeader("up-req", buildRequestKey(task, frag.index));
                if (offset > 0) {
                    reqBuilder.addHeader("uip", Long.toString(offset));
                }
                addCidParam(reqBuilder, task.getMd5());
                reqBuilder.request.body = frag.data;
            }

            int fragSize = frag.data.length;
            // Only non-stream slices count against the budget, matching the release in
            // handleUploadResponse.
            if (!task.stopped) {
                lock.lock();
                try {
                    pendingBytes += fragSize;
                } finally {
                    lock.unlock();
                }
            }
            reqBuilder.setHeader(HeaderKeys.FLAG_HEADER, true);
            // Resumable tasks also get RESUMABLE_HEADER.
            if (task.isResumable()) {
                reqBuilder.setHeader(HeaderKeys.RESUMABLE_HEADER, true);
            }
            ApiRequest request = reqBuilder.build();
            LwpLogger.logInfoFormat("[upload] upload sendFrag %s", request.getId());
            // The slice travels with the callback so its index and length are known when the
            // response comes.
            dispatchRequest(request, new UploadCallback(request, task, frag), task, frag.index);
            return fragSize;
        } catch (IOException e) {
            LwpLogger.logErrorThrowable("[upload] " + task.getTaskName() + ", startUpload Exception ", e);
            if (Constants4.isFallbackEnabled) {
                task.closeFile();
            }
            if (task.isInterrupted()) {
                task.notifyFailure(UploadErrors.FILE_READ_ERROR);
            } else {
                task.notifyFailure(UploadErrors.FILE_NOT_FOUND);
            }
            sendingTasks.remove(task);
        }
        return 0;
    }

    /**
     * Empty or null values add no header. The value is URL-encoded as UTF-8, which every Java
     * platform supports.
     */
    public final void addCidParam(ApiRequest.Builder reqBuilder, String cidParam) {
        if (reqBuilder == null || TextUtils.isEmpty(cidParam)) {
            return;
        }
        try {
            reqBuilder.addHeader("up-cid", URLEncoder.encode(cidParam, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            LwpLogger.logErrorThrowable("[upload] cid=" + cidParam + " encode Exception ", e);
        }
    }

    /**
     * For example, a stream task with file name "doc" gives ";flag=stm;bizType=doc", and a
     * non-stream task with no name gives "".
     */
    public final String buildBizTypeParam(UploadTask task) {
        String streamFlag = task.stopped ? ";flag=stm" : "";
        String fileName = task.getFileName();
            if (!TextUtils.isEmpty(fileName)) {
            return StringConcat.concat(streamFlag, ";bizType=", fileName);
        }
        return streamFlag;
    }

    /**
     * Gives "<taskName>;<index>;<extension>". The index is -1 for pre, -2 for commit, and the
     * slice index for a fragment.
     */
    public final String buildRequestKey(UploadTask task, int fragIndex) {
        return task.getTaskName() + ";" + fragIndex + ";" + task.getItemInfo().extension;
    }

    /**
     * Gives "crc32=" followed by the task's computed CRC-32.
     */
    public final String buildCrcParam(UploadTask task) {
        return "crc32=" + task.computeCrc32();
    }

    /**
     * Each flag is appended with a trailing '&', and the last one is cut off. For example, paused
     * and stopped give "flag=hd&ori&mi&pri&stm&w2j".
     */
    public final String buildFlagParam(UploadTask task) {
        StringBuilder flagParam = StringBuilderFactory.of("flag=hd&ori&mi&");
        if (task.paused) {
            flagParam.append("pri&");
        }
        if (task.stopped) {
            flagParam.append("stm&");
        }
        flagParam.append("w2j&");
        return flagParam.toString().substring(0, flagParam.length() - 1);
    }

    /**
     * Holds the manager lock across the check, the slice read, the dispatch and a possible commit,
     * so two threads cannot both pass the check and overshoot together.
     */
    public final int tryUploadFrag(UploadTask task) {
        lock.lock();
        try {
            // The check is strict, so at exactly 2,097,152 bytes one more slice may be sent.
            // startUpload's own loop stops at that value first.
            if (pendingBytes > maxPendingBytes) {
                //待发送字节已超过上限时，直接跳过
                return 0;
            }
            return uploadFrag(task, true);
        } finally {
            lock.unlock();
        }
    }
}
