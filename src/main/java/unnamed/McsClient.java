/*
 * Process-wide singleton that prepares the OWT media stack and builds call and peer-to-peer
 * clients. A guarded setup runs only once: it calls registered Loadable listeners, creates the
 * shared EGL context, configures OWT and registers a library loader and an init task. Initialising
 * the native library is a separate one-time step, triggered only through initialise. The async
 * creators and initAsync each run the setup first, then finish on the OWT factory or the
 * ThreadHelper scheduler and report through CallbackUtils.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.doraemon.Doraemon;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.NativeLibraryLoader;
import org.webrtc.mozi.WindowRotationContextHelper;
import org.webrtc.mozi.p2p.P2pSignalingTransport;
import org.webrtc.mozi.p2p.Peer;

import owt.base.GrayConfigProvider;
import owt.base.OWT;
import owt.base.OWTContext;
import owt.base.OwtSessionConfig;
import owt.base.thread.ThreadHelper;
import androidx.annotation.NonNull;

public class McsClient {
    public static final String TAG = "MCS";
    /**
     * Set only after initialiseInternal has called initLibrary, so that path initialises the
     * library at most once.
     */
    public boolean libraryInitialised;
    /**
     * Copied into every session config that createSessionConfig builds; null until
     * setGrayConfigProvider is called.
     */
    public GrayConfigProvider grayConfigProvider;

    /**
     * Created by the first setup and handed to OWT as its root EGL context; null before that.
     */
    public EglBase eglBase;

    /**
     * Listeners run once, during the first setup; any added after that are never called.
     */
    public interface Loadable {
        void load();
    }

    /**
     * Class initialisation creates the instance on first access, which the JVM makes thread-safe.
     */
    public static final class InstanceHolder {
        public static final McsClient instance = new McsClient();

        public static McsClient getInstance() {
            return instance;
        }
    }

    public static McsClient getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Set true before the setup steps run, so every later initialiseInternal call skips them.
     */
    public volatile boolean initialised;

    /**
     * Copy-on-write list, so addListener can run while the setup loop is iterating.
     */
    public List<Loadable> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Loadable l) {
        if (l != null) {
            listeners.add(l);
        }
    }

    /**
     * Builds a fresh config on each call.
     */
    public OwtSessionConfig createSessionConfig() {
        OwtSessionConfig sessionConfig = new OwtSessionConfig();
        sessionConfig.setGrayConfigProvider(grayConfigProvider);
        return sessionConfig;
    }

    public void createClientAsync(@NonNull final Context context, @NonNull final ClientOptions options,
                                  ResultCallback16<CallSession> callback) {
        // Logs null for onePc when no publish config is given.
        AppLogger.info(TAG, "MCS create client async, one PC = " + (options.pc != null ? options.pc.onePc : null));
        // Runs the one-time setup but does not call initLibrary.
        initialiseInternal(context, false);

        final OwtClientFactory.OwtClientConfig2 config = new OwtClientFactory.OwtClientConfig2();
        config.sessionConfig = createSessionConfig();
        config.windowContext = options.windowContext;
        if (options.pc != null) {
            config.onePc = options.pc.onePc;
        }
        // On success the media source is wrapped in a MoziClient with the options' pc and config;
        // on failure the OWT error code and message go through ErrorFactory.
        OwtClientFactory.createAsync(context, config, new owt.base.ActionCallback<MediaSource>() {
            @Override
            public void onSuccess(MediaSource result) {
                CallbackUtils.onSuccess(callback, new MoziClient(context, options.pc, options.config, result));
            }

            @Override
            public void onFailure(owt.base.OwtError owtError) {
                ErrorFactory error = ErrorFactory.fromCode(owtError.errorCode, owtError.errorMessage);
                CallbackUtils.onError(callback, error);
            }
        });
    }

    /**
     * Outside release builds, prefers a library dropped into the external "mozirtc" folder.
     */
    public final NativeLibraryLoader createLibraryLoader() {
        // Release mode returns null, and initialiseInternal still passes that to setLibraryLoader.
        if (Doraemon.getRunningMode() != Doraemon.MODE_RELEASE) {
            return new NativeLibraryLoader() {
                @Override
                public boolean load(String name) {
                    // For name "foo" this gives "libfoo.so".
                    String libName = StringUtils9.concat("lib", name, ".so");
                    File externalFile = new File(Doraemon.getContext().getExternalFilesDir("mozirtc"), libName);
                    if (externalFile.exists()) {
                        Toast.makeText(Doraemon.getContext(), "Mcs Mock library", Toast.LENGTH_SHORT).show();
                        // The external file is not loaded in place; it is copied into internal
                        // storage and loaded from there by absolute path. Both branches report
                        // true.
                        File internalFile = new File(Doraemon.getContext().getFilesDir(), libName);
                        FileUtils.copyFile(externalFile, internalFile);
                        System.load(internalFile.getAbsolutePath());
                    } else {
                        System.loadLibrary(name);
                    }

                    return true;
                }
            };
        } else {
            return null;
        }
    }

    public void createP2pClientAsync(@NonNull final Context context, @NonNull final String clientId,
                                     @NonNull final Peer peer,
                                     @NonNull final P2pSignalingTransport transport,
                                     final ResultCallback16<P2pClient> callback) {
        AppLogger.info(TAG, "MCS create p2p client async");
        initialiseInternal(context, false);
        // OWT initialisation, context creation and the callback all run on the scheduler thread,
        // not the caller's.
        ThreadHelper.getScheduler().execute(new Runnable() {
            @Override
            public void run() {
                owt.base.OWT.getInstance().initialise(context);
                OWTContext owtContext = owt.base.OWT.getInstance().createOwtContext();
                CallbackUtils.onSuccess(callback, new P2pClient(owtContext, createSessionConfig(), clientId, peer, transport));
            }
        });
    }

    public void initAsync(final Context context, final ResultCallback16 callback) {
        // Takes the fast path only when both this client's flag and OWT's own flag are set; the
        // callback receives null either way.
        if (initialised && OWT.getInstance().isInitialised()) {
            CallbackUtils.onSuccess(callback, null);
            return;
        }

        AppLogger.info(TAG, "MCS initAsync");
        initialiseInternal(context, false);
        ThreadHelper.getScheduler().execute(new Runnable() {
            @Override
            public void run() {
                owt.base.OWT.getInstance().initialise(context);
                CallbackUtils.onSuccess(callback, null);
            }
        });
    }

    public EglBase getEglBase() {
        return eglBase;
    }

    /**
     * Initialises OWT synchronously on the calling thread.
     */
    public final void initLibrary(Context context) {
        AppLogger.info(TAG, "MCS initLibrary");
        OWT.getInstance().initialise(context);
    }

    /**
     * The only entry point that asks initialiseInternal to initialise the library.
     */
    public void initialise(final Context context) {
        initialiseInternal(context, true);
    }

    /**
     * Two independent once-only stages: general setup, then library initialisation when
     * initLibrary is true.
     */
    public void initialiseInternal(final Context context, boolean initLibrary) {
        if (initialised == false) {
            AppLogger.info(TAG, "MCS initialise, initLibrary = " + initLibrary);
            initialised = true;

            for (Loadable l : listeners) {
                if (l != null) {
                    l.load();
                }
            }

            eglBase = EglBase.create();
            // OWT debug mode is on only in MODE_DEBUG, not in other non-release modes.
            owt.base.OWT.getInstance().setDebug(Doraemon.getRunningMode() == Doraemon.MODE_DEBUG);
            owt.base.utils.OwtCheck.setChecker(new LoggingChecker());

            AppLogger.info(TAG, "MCS initialise with new flow");
            // The root EGL, the loader and the init task are all registered before this class
            // calls OWT initialise.
            owt.base.OWT.getInstance().setRootEgl(this.eglBase);
            OWT.getInstance().setLibraryLoader(createLibraryLoader());
            OWT.getInstance().addInitTask(new Runnable() {
                @Override
                public void run() {
                    owt.base.log.WebrtcLogSystem.getInstance(context).resumeProcessLogging();
                }
            });
        }
        // Runs after the setup stage, so listeners and the loader are already in place when the
        // library initialises.
        if (libraryInitialised == false && initLibrary) {
            initLibrary(context);
            libraryInitialised = true;
        }

    }

    /**
     * Reports only this class's setup flag, not OWT's own initialisation state.
     */
    public boolean isInitialised2() {
        return initialised;
    }

    public static class LoggingChecker implements owt.base.utils.OwtCheck.Checker {
        @Override
        public void check(boolean condition, String errorMessage) {
            RuntimeCheck2.check(condition, errorMessage);
        }
    }

    /**
     * pc and windowContext may be null; when pc is present it supplies the onePc setting.
     */
    public static class ClientOptions {
        @NonNull
        public FeatureFlagProvider config;
        @androidx.annotation.Nullable
        public PublishConfig pc;
        @androidx.annotation.Nullable
        public WindowRotationContextHelper.WindowContext windowContext;
    }

    public void setGrayConfigProvider(GrayConfigProvider grayConfigProvider) {
        this.grayConfigProvider = grayConfigProvider;
    }

    public McsClient() {
    }
}
