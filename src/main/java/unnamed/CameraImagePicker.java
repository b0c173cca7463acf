package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.obtaren.qwnote.app.R;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.NonNull;

/**
 * 相机/图库双模图片选择器
 *
 * @param activityResultCaller ActivityResultCaller（Activity 或 Fragment）
 * @param contextProvider 提供 Context 的函数（用于文件 I/O 和 PopupMenu）
 * @param permissionRequester 权限请求函数（用于 CAMERA 权限）
 * @param onImagePicked 图片选择回调，返回 URI
 * @param onError 错误回调，返回 PickerError
 * @param requiresPermission 为 true 时不显示菜单，直接请求相机权限并拍照
 */
public final class CameraImagePicker {
    // 图片 MIME 类型过滤
    @Deprecated
    @NonNull
    public static final String MIME_IMAGE_ALL = "image/*";
    
    // 临时文件配置
    @Deprecated
    @NonNull
    public static final String CACHE_DIR_NAME = "qwennote_image_picker";
    @Deprecated
    @NonNull
    public static final String TEMP_FILE_PREFIX = "qwennote_camera_";
    @Deprecated
    @NonNull
    public static final String TEMP_FILE_SUFFIX = ".jpg";
    /**
     * launchCamera appends this to the package name to form the FileProvider authority, so the app
     * must declare a provider with exactly that authority or getUriForFile throws
     * IllegalArgumentException.
     */
    @Deprecated
    @NonNull
    public static final String FILE_PROVIDER_SUFFIX = "qwennote.fileprovider";

    @NonNull
    public static final Companion Companion = new Companion(null);

    /**
     * Invoked every time a Context is needed rather than once at construction, so a fragment's
     * context is only read when a menu opens or a capture starts.
     */
    public final Function0<Context> contextProvider;
    public final Function1<PermissionCallback, Boolean> permissionRequester;
    public final Function1<Uri, Unit> onImagePicked;
    public final Function1<PickerError, Unit> onError;
    /**
     * When true, all three show methods skip the menu and call requestCameraPermissionOrLaunch, so
     * the gallery is never offered.
     */
    public final boolean requiresPermission;
    
    // ActivityResult launchers
    public final ActivityResultLauncher<String> galleryLauncher;
    public final ActivityResultLauncher<Uri> cameraLauncher;
    
    // 临时文件 URI（用于相机）
    public Uri pendingUri;
    /**
     * Set together by launchCamera just before the camera starts, then read and cleared by the
     * camera result callback; between those points this object owns the temp file.
     */
    public File pendingFile;
    
    /**
     * 简化构造函数：使用 Fragment
     */
    public CameraImagePicker(
            @NonNull Fragment fragment,
            @NonNull Function1<? super Uri, Unit> onImagePicked,
            @NonNull Function1<? super PickerError, Unit> onError
    ) {
        // Passes requiresPermission as false, so this picker shows the camera/gallery menu.
        this(
                fragment,
                    false,
                    onImagePicked,
                onError
        );
    }
    
    /**
     * 简化构造函数：使用 ComponentActivity
     */
    public CameraImagePicker(
            @NonNull ComponentActivity activity,
            @NonNull Function1<? super Uri, Unit> onImagePicked,
            @NonNull Function1<? super PickerError, Unit> onError
    ) {
        this(
                activity,
                false,
                onImagePicked,
                onError
        );
    }

    /**
     * 简化构造函数：使用 Fragment，支持指定是否需要权限
     */
    public CameraImagePicker(
            @NonNull Fragment fragment,
            boolean requiresPermission,
            @NonNull Function1<? super Uri, Unit> onImagePicked,
            @NonNull Function1<? super PickerError, Unit> onError
    ) {
        // Reads the context through Fragment.requireContext and requests permission through the
        // fragment.
        this(
                fragment,
                (Function0<Context>) new FragmentContextProvider(fragment),
                (Function1<PermissionCallback, Boolean>) new FragmentPermissionRequester(fragment),
                onImagePicked,
                onError,
                requiresPermission
        );
    }

    /**
     * 简化构造函数：使用 ComponentActivity，支持指定是否需要权限
     */
    public CameraImagePicker(
            @NonNull ComponentActivity activity,
            boolean requiresPermission,
            @NonNull Function1<? super Uri, Unit> onImagePicked,
            @NonNull Function1<? super PickerError, Unit> onError
    ) {
        // The activity itself serves as the context; permission requests also need it to be a
        // FragmentActivity, otherwise they end in CAMERA_PERMISSION_DENIED.
        this(
                activity,
                (Function0<Context>) new ActivityContextProvider(activity),
                (Function1<PermissionCallback, Boolean>) new ActivityPermissionRequester(activity),
                onImagePicked,
                onError,
                requiresPermission
        );
    }

    /**
     * AndroidX only allows registerForActivityResult before the caller reaches STARTED, so every
     * constructor must run while the Fragment or Activity is being set up, not later in response
     * to a click.
     */
    public CameraImagePicker(
            @NonNull ActivityResultCaller activityResultCaller,
            @NonNull Function0<? extends Context> contextProvider,
            @NonNull Function1<? super PermissionCallback, Boolean> permissionRequester,
            @NonNull Function1<? super Uri, Unit> onImagePicked,
            @NonNull Function1<? super PickerError, Unit> onError,
            boolean requiresPermission
    ) {
        this.contextProvider = (Function0<Context>) contextProvider;
        this.permissionRequester = (Function1<PermissionCallback, Boolean>) permissionRequester;
        this.onImagePicked = (Function1<Uri, Unit>) onImagePicked;
        this.onError = (Function1<PickerError, Unit>) onError;
        this.requiresPermission = requiresPermission;
        
        // 注册图库选择 launcher
        this.galleryLauncher = activityResultCaller.registerForActivityResult(
            new ActivityResultContracts.GetContent(),
            uri -> {
                // A null URI means the user left without choosing; it is dropped without calling
                // onError.
                if (uri != null) {
                    this.onImagePicked.invoke(uri);
                }
            }
        );
        
        // 注册相机拍摄 launcher
        this.cameraLauncher = activityResultCaller.registerForActivityResult(
            new ActivityResultContracts.TakePicture(),
            success -> {
                // Copies and clears the pending pair before acting, so the state is empty again
                // whatever the outcome, and a capture started from onImagePicked sets its own
                // values.
                Uri capturedUri = pendingUri;
                File capturedFile = pendingFile;
                pendingUri = null;
                pendingFile = null;
                
                // On success the file is kept and its URI handed on, leaving the receiver to own
                // it; on cancel or failure the temp file is deleted and no error is reported.
                if (success && capturedUri != null) {
                    this.onImagePicked.invoke(capturedUri);
                } else if (capturedFile != null) {
                    capturedFile.delete();
                }
            }
        );
    }

    // 带默认参数的构造函数：defaultsMask 中对应位被置位时使用默认的 onError
    public CameraImagePicker(
            ActivityResultCaller activityResultCaller,
            Function0 contextProvider,
            Function1 permissionRequester,
            Function1 onImagePicked,
            Function1 onError,
            boolean requiresPermission,
            int defaultsMask,
            DefaultConstructorMarker marker
    ) {
        // Each bit of defaultsMask marks a parameter that takes its default, and 0x10 marks the
        // fifth one, onError. For example, mask 0x10 swaps in DefaultErrorIgnorer, while mask 0
        // keeps the handler that was passed in.
        this(
                activityResultCaller,
                contextProvider,
                permissionRequester,
                onImagePicked,
                (defaultsMask & 0x10) != 0 ? DefaultErrorIgnorer.INSTANCE : onError,
                requiresPermission
        );
    }

    public CameraImagePicker(
            Fragment fragment,
            Function1 onImagePicked,
            Function1 onError,
            int defaultsMask,
            DefaultConstructorMarker marker
    ) {
        // Here onError is the third parameter, so bit 4 selects DefaultErrorIgnorer.
        this(fragment, onImagePicked, (defaultsMask & 4) != 0 ? DefaultErrorIgnorer.INSTANCE : onError);
    }

    public CameraImagePicker(
            Fragment fragment,
            boolean requiresPermission,
            Function1 onImagePicked,
            Function1 onError,
            int defaultsMask,
            DefaultConstructorMarker marker
    ) {
        // Here onError is the fourth parameter, marked by bit 8.
        this(
                fragment,
                requiresPermission,
                onImagePicked,
                (defaultsMask & 8) != 0 ? DefaultErrorIgnorer.INSTANCE : onError
        );
    }

    public CameraImagePicker(
            ComponentActivity activity,
            Function1 onImagePicked,
            Function1 onError,
            int defaultsMask,
            DefaultConstructorMarker marker
    ) {
        // Same rule as the fragment form: bit 4 selects DefaultErrorIgnorer.
        this(activity, onImagePicked, (defaultsMask & 4) != 0 ? DefaultErrorIgnorer.INSTANCE : onError);
    }

    public CameraImagePicker(
            ComponentActivity activity,
            boolean requiresPermission,
            Function1 onImagePicked,
            Function1 onError,
            int defaultsMask,
            DefaultConstructorMarker marker
    ) {
        this(
                activity,
                requiresPermission,
                onImagePicked,
                (defaultsMask & 8) != 0 ? DefaultErrorIgnorer.INSTANCE : onError
        );
    }

    /**
     * 显示选择菜单（相机/图库）
     * requiresPermission 为 true 时不显示菜单，直接调用 requestCameraPermissionOrLaunch()
     */
    public final void showPicker() {
        // Delegates entirely to showPickerMenu, so both entry points behave the same.
        showPickerMenu();
    }

    /**
     * 显示选择菜单（PopupMenu）
     * requiresPermission 为 true 时不显示菜单，直接调用 requestCameraPermissionOrLaunch()
     */
    public final void showPickerMenu() {
        if (requiresPermission) {
            requestCameraPermissionOrLaunch();
            return;
        }
        
        // Fetched on each call; with FragmentContextProvider this throws IllegalStateException if
        // the fragment is not attached.
        Context context = contextProvider.invoke();
        
        PopupMenuBuilder menu = new PopupMenuBuilder(context);
        // The camera item goes through CameraLaunchRef and therefore through the permission check.
        // The gallery item starts its launcher directly, with no CAMERA permission involved.
        menu.setItems(CollectionsKt.listOf(
            new PopupMenuItem(
                R.drawable.ic_camera_menu,
                R.string.take_photo,
                new CameraLaunchRef(this)
            ),
            new PopupMenuItem(
                R.drawable.ic_gallery_menu,
                R.string.choose_from_gallery,
                new Function0<Unit>() {
                    public Unit invoke() { galleryLauncher.launch(MIME_IMAGE_ALL); return Unit.INSTANCE; }
                }
            )
        ));
        menu.show();
    }

    /**
     * 在锚点 View 处弹出操作菜单（带图标和文本）
     * 
     * @param anchor 锚点 View
     */
    public final void showPickerPopup(@NonNull View anchor) {
        if (requiresPermission) {
            requestCameraPermissionOrLaunch();
            return;
        }
        
        // Offers the same two actions as showPickerMenu, in a compact popup placed below the
        // anchor's center; the camera action again starts at requestCameraPermissionOrLaunch.
        ActionPopupKt.showActionPopupDefaults(
            anchor,
            CollectionsKt.listOf(
                new ActionItem(
                    R.drawable.ic_camera_popup,
                    R.string.take_photo,
                    new CameraLaunchRef(this),
                    false,
                    false,
                    null,
                    null,
                    120,
                    null
                ),
                new ActionItem(
                    R.drawable.ic_gallery_popup,
                    R.string.choose_from_gallery,
                    new Function0<Unit>() {
                        public Unit invoke() {
                            galleryLauncher.launch(MIME_IMAGE_ALL);
                            return Unit.INSTANCE;
                        }
                    },
                    false,
                    false,
                    null,
                    null,
                    104,
                    null
                )
            ),
            null,
            PopupPlacement.BELOW_CENTER,
            ActionItemStyle.COMPACT,  // 使用紧凑模式
            null,
            null,
            null,
            114,
            null
        );
    }

    /**
     * 请求相机权限，授权后启动相机
     */
    public final void requestCameraPermissionOrLaunch() {
        // The callback may run later: a grant leads to launchCamera, and a refusal sends
        // CAMERA_PERMISSION_DENIED to onError.
        Boolean result = permissionRequester.invoke((PermissionCallback) (permission, granted) -> {
            if (granted) {
                launchCamera();
            } else {
                    onError.invoke(PickerError.CAMERA_PERMISSION_DENIED);
            }
        });
        // A false return is reported as a denial at once; ActivityPermissionRequester, for
        // instance, returns false when its activity is not a FragmentActivity.
        if (!result) {
            onError.invoke(PickerError.CAMERA_PERMISSION_DENIED);
        }
    }

    /**
     * 启动相机
     */
    public final void launchCamera() {
        // Capture files go in a subfolder of the app cache directory, created on first use; if
        // mkdirs fails, the error goes to onError and nothing launches.
        Context context = contextProvider.invoke();
        File tempDir = new File(context.getCacheDir(), CACHE_DIR_NAME);
        if (!tempDir.exists()) {
            if (!tempDir.mkdirs()) {
                onError.invoke(PickerError.CANNOT_CREATE_TEMP_FILE);
                return;
            }
        }

        File photoFile;
        try {
            // createTempFile builds a new name from the prefix, a generated number and .jpg, so
            // repeated captures do not reuse an existing file.
            photoFile = File.createTempFile(
                TEMP_FILE_PREFIX,
                TEMP_FILE_SUFFIX,
                tempDir
            );
        } catch (IOException e) {
            onError.invoke(PickerError.CANNOT_CREATE_TEMP_FILE);
            return;
        }

        // For package a.b the authority becomes a.b.qwennote.fileprovider; the camera app writes
        // through the content URI, not the file path.
        String authority = context.getPackageName() + "." + FILE_PROVIDER_SUFFIX;
        Uri photoUri = FileProvider.getUriForFile(context, authority, photoFile);

        // Recorded before launch because the result callback receives only a success flag and
        // finds the file through these fields.
        pendingFile = photoFile;
        pendingUri = photoUri;
        cameraLauncher.launch(photoUri);
    }
    
    // ========== 伴生对象 ==========
    public static final class Companion {
        public Companion() {}
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
