/*
 * Prepares the virtual background's segmentation model and the dynamic libraries it needs, then
 * reports the outcome to a single ChannelController.Listener. clearListener starts the work at
 * most once per instance, guarded by started, and hands it to MainThread.runAsync.
 * ModelFileProvider.prepareSegmentModel yields the model file. Unless useLocalModel is set, the
 * MessageListener found through ServiceLocator3 is then asked for the "invi_seg" and "aiovp"
 * libraries. A ready result reaches the listener's onError with the model file's absolute path,
 * while each failure reaches onData with a message text. releaseSegmentModel sends "invi_seg" to
 * the same service with a callback that does nothing.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.mozisdk.conf.virtualbg.util.ModelFileProvider;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public class VirtualBgEnvHelper implements ChannelController {
    public static final String LOG_TAG = "VBEnvHelper";
    /**
     * Fixed at construction from MoziConfUtils.isDnFeatureEnabled.
     */
    public final boolean supported;
    public ChannelController.Listener callback;
    public Context context;
    /**
     * compareAndSet from false to true lets only the first clearListener call start preparation.
     * Nothing resets it, so later calls do nothing.
     */
    public AtomicBoolean started = new AtomicBoolean(false);


    /**
     * Starts equal to supported and is passed to prepareSegmentModel.
     */
    public boolean enabled;

    /**
     * When true, the model file path is reported without requesting the dynamic libraries.
     */
    public boolean useLocalModel = false;


    @Deprecated
    public VirtualBgEnvHelper(Context context, ConfConfig conf) {
        // The ConfConfig argument is ignored.
        this(context);
    }

    public VirtualBgEnvHelper(Context context) {
        super ();
        this.supported = MoziConfUtils.isDnFeatureEnabled();
        this.context = context;
        this.enabled = supported;
    }

    @Override
    public void setListener(ChannelController.Listener listener) {
        this.callback = listener;
    }

    @Override
    public void clearListener() {
        if (started.compareAndSet(false, true)) {
            MainThread.runAsync(new Runnable() {
                @Override
                public void run() {
                    ModelFileProvider.prepareSegmentModel(context, enabled, new ResultCallback16<File>() {
                        @Override
                        public void onSuccess(File seg) {
                            // A null file is reported as a failure through onData.
                            if (seg == null) {
                                AppLogger.error(LOG_TAG, "checkSegmentModeFile onSuccess file null");
                                // callback is read only when each result arrives, so a listener
                                // set after clearListener still receives it, and each use checks
                                // it for null.
                                if (callback != null) {
                                    callback.onData("checkSegmentModeFile onSuccess file null");
                                }
                            } else {
                                AppLogger.info(LOG_TAG, "checkSegmentModeFile success");
                                if (useLocalModel) {
                                    if (callback != null) {
                                        callback.onError(seg.getAbsolutePath());
                                    }
                                } else {
                                    // If no service is found, onData reports the failure instead
                                    // of finishing the preparation.
                                    MessageListener dynamicSoManager = ServiceLocator3.get(MessageListener.class);
                                    if (dynamicSoManager != null) {
                                        dynamicSoManager.onMessagesReceived(Arrays.asList("invi_seg", "aiovp"), new ResultCallback16<Object>() {
                                            @Override
                                            public void onSuccess(Object o) {
                                                AppLogger.info(LOG_TAG, "checkDynamicSo success");
                                                if (callback != null) {
                                                    callback.onError(seg.getAbsolutePath());
                                                }
                                            }

                                            @Override
                                            public void onError(ErrorFactory errorFactory) {
                                                String errInfo = "checkDynamicSo fail ".concat(ErrorFactory.describe(errorFactory));
                                                AppLogger.error(LOG_TAG, errInfo);
                                                if (callback != null) {
                                                    callback.onData(errInfo);
                                                }
                                            }
                                        });
                                    } else {
                                        AppLogger.error(LOG_TAG, "dynamicSoManager null");
                                        if (callback != null) {
                                            callback.onData("dynamicSoManager null");
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(ErrorFactory errorFactory) {
                            String errInfo = "checkSegmentModeFile fail ".concat(ErrorFactory.describe(errorFactory));
                            AppLogger.error(LOG_TAG, errInfo);
                            if (callback != null) {
                                callback.onData(errInfo);
                            }
                        }
                    });
                }
            });
        }


    }

    public void releaseSegmentModel() {
        MessageListener dynamicSoManager = ServiceLocator3.get(MessageListener.class);
        if (dynamicSoManager != null) {
            dynamicSoManager.onMessageReceived("invi_seg", new ResultCallback16<Object>() {
                @Override
                public void onSuccess(Object o) {

                }

                @Override
                public void onError(ErrorFactory errorFactory) {

                }
            });
        }
    }

}
