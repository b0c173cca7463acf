/*
 * Manages a conference's virtual background: it picks an image from the conference settings, a
 * local path or a server media id, and hands it to a segmenter. attach must run first, because it
 * builds the segmenter and the listener lists and registers for push messages; onDestroy
 * unregisters. Each applied external image gets a timestamp sequence id and is uploaded for a
 * security check. A later push carrying that id and an uploaded media id swaps in the default
 * bitmap, deletes the file and notifies image listeners. A remote forbid flag blocks pre-init and
 * every background change, and an org-keyed cache of custom backgrounds is dropped when the
 * conference org changes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSecurityValidateModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSecurityValidateResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziTextToImagePushModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziVirtualBackGroundSetting;
import com.alibaba.android.mozisdk.mozi.idl.models.QueryCustomVirtualBackGroundRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.QueryCustomVirtualBackGroundResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.VirtualBackGroundSettingDTO;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfBusinessSecurityService;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziMeetingCustomSettingAppI;
import com.alibaba.doraemon.Doraemon;
import com.selrovel.protocol.media.MediaIdEncodingException;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 虚拟背景服务
 */
@LoadTiming(LoadTiming.Phase.PRE)
@QrScope(QrScope.Scope2.ALL)
public class VirtualBackgroundService extends BaseService implements VirtualBackgroundApi, PushDispatcher.MessageListener, BitmapLoader {

    public static final String LOG_TAG = "MoziVBService";
    /**
     * JSON keys read from the content of the invalidation push in onMessage.
     */
    public static final String MEDIA_ID_KEY = "mediaId";
    public static final String SEQUENCE_ID_KEY = "sequenceId";
    /**
     * Created in attach; segmentation, background and callback calls all go through it, so those
     * members need attach to have run.
     */
    public VirtualBgSegmenter segmenter;
    public Context appContext;

    // 当前设置的虚拟背景图
    public VirtualBackgroundApi.BgImage currentImage;
    /**
     * Created in attach; addImageListener skips duplicates, so each listener is held once.
     */
    public List<VbImageListener> imageListeners;
    /**
     * Created in attach; addPushListener skips null and duplicates.
     */
    public List<TextToImagePushListener> pushListeners;
    /**
     * Created on the first successful upload; it maps the upload's media id to the local file so
     * invalidateBgImage can find and delete it.
     */
    @Nullable
    public Map<String, String> imagePathsByMediaId;
    /**
     * Sequence id of the latest validation request; only a push carrying this id can invalidate,
     * and it is set to null once used.
     */
    @Nullable
    public String pendingSequenceId;
    /**
     * Result of the last custom background query, reused for the same org; refreshConfOrg drops it
     * when the org differs.
     */
    public VirtualBackgroundApi.CustomBgSetting cachedSetting;
    /**
     * Lets the body of onStop2 run only once per instance.
     */
    public boolean initialized2;
    // 是否已经初始化过一次会议背景,
    // 每次会话只能初始化一次
    public boolean confSettingApplied;

    @Override
    public void attach(@NonNull Context context, @NonNull ConferenceClient holder) {
        this.context = context;
        this.holder = holder;
        appContext = context;
        segmenter = new VirtualBgSegmenter(holder.getVideoSettings(), new VirtualBgEnvHelper(context), this);
        // The blend alignment fix is read from the remote flag only here, so a flag change later
        // in the session has no effect.
        final boolean turnedOn = holder.getRemoteStats().isEnabled(ConfConfig.FeatureKeys.FIX_VB_BLEND_ALIGN16_260902);
        segmenter.blendOptions.align16Fix = turnedOn;
        imageListeners = new LinkedList<VbImageListener>();
        pushListeners = new LinkedList<TextToImagePushListener>();
        PushDispatcher.InstanceHolder.getInstance().addListener(this);
    }

    @Override
    public void addSegmentCallback(SegmentCallback callback) {
        segmenter.addCallback(callback);
    }

    @Override
    public void addImageListener(VbImageListener imageListener) {
        if (!imageListeners.contains(imageListener)) {
            imageListeners.add(imageListener);
        }
    }

    @Override
    public void addPushListener(TextToImagePushListener pushListener) {
        if (pushListener != null && !pushListeners.contains(pushListener)) {
            pushListeners.add(pushListener);
        }
    }

    /**
     * confSettingApplied is set only after a non-null image is applied, so a call that finds no
     * configured image leaves a later call free to apply one.
     */
    @Override
    public void applyConfBgSetting() {
        AppLogger.info(LOG_TAG, "applyConfVBSetting");
        final VirtualBackgroundApi.ConfBgSetting setting = getConfBgSetting();
        if (setting != null && setting.image != null && !confSettingApplied) {
            AppLogger.info(LOG_TAG, "set vb image from conf setting");
            setCurrentImage(setting.image);
            confSettingApplied = true;
        }
    }

    /**
     * Prefers the live conference info and falls back to the scheduled-conference result only when
     * that info is null. If the info exists but has no setting model, the schedule result is not
     * consulted and null is returned.
     */
    @Override
    public VirtualBackgroundApi.ConfBgSetting getConfBgSetting() {
        final MoziConfInfoModel confInfo = holder.getStreamInfo().getConfInfo();
        if (confInfo == null) {
            final MoziScheduleConfQueryResultModel scheduleConfRet = holder.getStreamInfo().getScheduleConfResult();
            if (scheduleConfRet != null) {
                return toBgSetting(scheduleConfRet.virtualBackGroundSetting);
            }
        } else {
            if (confInfo.confSettingModel != null) {
                return toBgSetting(confInfo.confSettingModel.virtualBackGroundSetting);
            }
        }
        return null;
    }

    @Override
    public VirtualBackgroundApi.BgImage getCurrentImage() {
        return currentImage;
    }

    /**
     * The image is stored before any branch so the download callback can tell whether it is still
     * current. Null clears the background with an empty path, a LocalUrl is applied directly, and
     * a MediaId uses the file cached under vb_server_image or downloads it first. Any other source
     * value is stored without being applied.
     */
    @Override
    public void setCurrentImage(VirtualBackgroundApi.BgImage image) {
        AppLogger.info(LOG_TAG, "setVBImage " + image);
        currentImage = image;
        if (image == null) {
            applyVirtualBg("");
            return;
        }
        if (image.source == VirtualBackgroundApi.BgImage.Source.LocalUrl) {
            applyVirtualBg(image.localUrl);
            return;
        }
        if (image.source == VirtualBackgroundApi.BgImage.Source.MediaId) {
            VbImageStorage storage = VbImageStorage.INSTANCE;
            if (storage.isImageCached(Doraemon.getContext(), "vb_server_image", image.mediaId)) {
                final String imagePath = storage.getFilePath(Doraemon.getContext(), "vb_server_image", image.mediaId);
                applyVirtualBg(imagePath);
            } else {
                try {
                    // A media id that cannot be converted is only logged, and the image stays
                    // current without being applied.
                    String fileId = MediaIdCodec.convert(image.mediaId);
                    AppLogger.info(LOG_TAG, "start download vb image");
                    storage.downloadImage(Doraemon.getContext(), "vb_server_image", image.mediaId, fileId, new ResultCallback16<String>() {
                        @Override
                        public void onSuccess(String path) {
                            LogFormat.log("download vb image success, path: ", path, LOG_TAG);
                            // The check is by reference, so choosing another image, even an equal
                            // one, or clearing it discards this download's result.
                            if (currentImage == image && !isDestroyed()) {
                                // 因为可能已经取消了或者改了别的图了
                                applyVirtualBg(path);
                            }
                        }

                        @Override
                        public void onFailure(ErrorFactory errorFactory) {
                            AppLogger.info(LOG_TAG, "download vb image failed " + errorFactory);
                        }
                    });
                } catch (MediaIdEncodingException e) {
                    LogBuilder.appendLog(new StringBuilder("failed to convert mediaId: "), image.mediaId, LOG_TAG);
                }
            }
        }
    }

    @Override
    public void setCurrentImageFromString(String vbImageUrl) {
        // An empty string clears the background; any other string is wrapped as a URL image.
        setCurrentImage(StringUtils9.isEmpty(vbImageUrl) ? null : VirtualBackgroundApi.BgImage.fromUrl(vbImageUrl));
    }

    @Override
    public Bitmap getPlaceholderBitmap() {
        return VbImageUtils.getDefaultBitmap();
    }

    @Override
    public void preInitSegmenter() {
        if (isVirtualBgForbidden()) {
            AppLogger.info(LOG_TAG, "preInitSegment blocked by FORBID_VIRTUAL_BG gray");
            return;
        }
        segmenter.preInit();
    }

    @Override
    public boolean isVirtualBgAllowed() {
        return !isVirtualBgForbidden();
    }

    @Override
    public void removeImageListener(VbImageListener imageListener) {
        if (imageListener != null) {
            imageListeners.remove(imageListener);
        }
    }

    @Override
    public void removePushListener(TextToImagePushListener pushListener) {
        if (pushListener != null) {
            pushListeners.remove(pushListener);
        }
    }

    @Override
    public void removeSegmentCallback(SegmentCallback callback) {
        segmenter.removeCallback(callback);
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        // After this, onMessage no longer receives pushes, so pending validations cannot
        // invalidate anything.
        PushDispatcher.InstanceHolder.getInstance().removeListener(this);
    }

    @Override
    public void onStop2() {
        // Applies the conference background first. refreshConfOrg then compares the conference org
        // with the current image and the cache, and clears what belongs to another org.
        if (!initialized2) {
            initialized2 = true;
            applyConfBgSetting();
            refreshConfOrg(holder.getStreamInfo().getOrgId());
        }
    }

    @Override
    public void setSegmentationEnabled(boolean enabled) {
        segmenter.setEnabled(enabled);
    }

    @Override
    public void dispatchTextToImagePush(MoziTextToImagePushModel pushModel) {
        for (TextToImagePushListener listener : pushListeners) {
            listener.onPush(pushModel);
        }
    }

    @Override
    public void persistBgPath(String path) {
        VbImageUtils.persistPath(appContext, path);
    }

    @Override
    public String getSegmenterKey() {
        return segmenter.getKey();
    }

    /**
     * Answers from cachedSetting when it belongs to the same org. Otherwise it queries the service
     * with account type "1" and the org id as the account id.
     */
    @Override
    public void queryCustomBgForOrg(final long orgId, final ResultCallback16<VirtualBackgroundApi.CustomBgSetting> callback) {
        AppLogger.info(LOG_TAG, "queryCustomVirtualBg, orgId: " + orgId);
        if (cachedSetting != null && cachedSetting.orgId == orgId) {
            AppLogger.info(LOG_TAG, "queryCustomVirtualBg success with cache, orgId: " + orgId);
            CallbackUtils3.notifySuccess(callback, cachedSetting);
            return;
        }
        MoziMeetingCustomSettingAppI settingService = ServiceLocator2.get(MoziMeetingCustomSettingAppI.class);
        QueryCustomVirtualBackGroundRequestModel req = new QueryCustomVirtualBackGroundRequestModel();
        req.accountType = "1";
        req.accountId = String.valueOf(orgId);
        req.requestId = MessageIdGenerator.nextId();
        settingService.queryCustomVirtualBackGround(req, new RpcHandler<QueryCustomVirtualBackGroundResultModel>() {
            @Override
            public void onSuccess(QueryCustomVirtualBackGroundResultModel queryCustomVirtualBackGroundResultModel) {
                AppLogger.info(LOG_TAG, "queryCustomVirtualBg success");
                // A fresh setting replaces the cache on every success. When the server returns no
                // mobile entries, items is not assigned here.
                cachedSetting = new VirtualBackgroundApi.CustomBgSetting();
                cachedSetting.orgId = orgId;
                if (queryCustomVirtualBackGroundResultModel.virtualBackGroundSetting != null &&
                        !CollectionUtils2.isEmpty(queryCustomVirtualBackGroundResultModel.virtualBackGroundSetting.mobileVirtualBackGroundSettings)) {
                    cachedSetting.items = new LinkedList<VirtualBackgroundApi.BgImage>();
                    for (MoziVirtualBackGroundSetting s : queryCustomVirtualBackGroundResultModel.virtualBackGroundSetting.mobileVirtualBackGroundSettings) {
                        VirtualBackgroundApi.BgImage item = VirtualBackgroundApi.BgImage.fromMediaId(s.mediaId);
                        // Tagging each item with its org lets refreshConfOrg clear it later if the
                        // conference moves to another org.
                        item.orgId = orgId;
                        cachedSetting.items.add(item);
                    }
                }
                CallbackUtils3.notifySuccess(callback, cachedSetting);
            }

            @Override
            public void onException(@Nullable String errorCode, @Nullable String reason, @Nullable Throwable throwable) {
                AppLogger.info(LOG_TAG, "queryCustomVirtualBg failed, " + errorCode + ", " + reason);
                // A failure leaves the cache as it was and passes the code and reason to the
                // callback, with reason also set as the message.
                ErrorFactory error = ErrorFactory.create(errorCode, reason);
                error.message = reason;
                CallbackUtils3.notifyError(callback, error);
            }
        });
    }

    @Override
    public void refreshConfOrg(long orgId) {
        AppLogger.info(LOG_TAG, "refreshConfOrg " + orgId);
        if (orgId != 0) {
            if (cachedSetting == null || cachedSetting.orgId != orgId) {
                cachedSetting = null;
                if (currentImage != null && currentImage.orgId != 0 && currentImage.orgId != orgId) {
                    AppLogger.info(LOG_TAG, "org changed, clear vb image from old org: " + currentImage.orgId);
                    // org 变了, 把虚拟背景清空
                    setCurrentImage(null);
                }
            }
        }
    }

    @Override
    public String getBgCacheDir() {
        return VbImageUtils.getCacheDir(appContext);
    }

    @Override
    public void onMessage(MoziMessage message) {
        // 收到作废背景图的通知
        if (message instanceof MoziMessage.NotifyMessage && message.type == 5) {
            MoziMessage.NotifyMessage notifyMessage = SafeCasts.castOrNull(message, MoziMessage.NotifyMessage.class);
            if (notifyMessage != null && notifyMessage.notifyData != null && notifyMessage.notifyData.dataType == 4) {
                try {
                    JSONObject json = new JSONObject(notifyMessage.notifyData.content);
                    String mediaId = json.has(MEDIA_ID_KEY) ? json.getString(MEDIA_ID_KEY) : "";
                    String sequenceId = json.has(SEQUENCE_ID_KEY) ? json.getString(SEQUENCE_ID_KEY) : "";
                    invalidateBgImage(sequenceId, mediaId);
                } catch (JSONException e) {
                    AppLogger.error(LOG_TAG, "onSystemMessage: " + e.getMessage());
                }
            }
        }
    }


    @Nullable
    @Override
    public Bitmap loadBitmap(Context context, String path) {
        return VbImageUtils.loadBitmap(appContext, path);
    }

    /**
     * Every background change ends here, and while the forbid flag is on nothing changes, not even
     * a clear. The segmenter gets the path even when it is empty. Only a non-empty path that
     * storage reports as external is sent for validation.
     */
    public final void applyVirtualBg(String path) {
        if (isVirtualBgForbidden()) {
            LogFormat.log("applyVirtualBg blocked by FORBID_VIRTUAL_BG gray: ", path, LOG_TAG);
            return;
        }
        LogFormat.log("applyVirtualBg ", path, LOG_TAG);
        segmenter.setBackground(path);
        if (!TextUtils.isEmpty(path) && isValidImagePath(path)) {
            // 以时间戳作为 sequenceId, 用于匹配之后推送的校验结果
            pendingSequenceId = String.valueOf(SystemClock.elapsedRealtime());
            // Each new request overwrites pendingSequenceId, so a push answering an earlier image
            // no longer matches and is ignored.
            validateImage(holder.getUserId(), path, pendingSequenceId);
        }
    }

    public final boolean isValidImagePath(String path) {
        return VbImageStorage.INSTANCE.isExternalImage(path);
    }

    // 上传背景图并提交安全校验
    public final void validateImage(final String conferenceId, final String path, final String sequenceId) {
        // Nothing is uploaded without both a path and a sequence id.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(sequenceId)) {
            AppLogger.info(LOG_TAG, "validateImage: params invalid");
            return;
        }
        AppLogger.info(LOG_TAG, "validateImage: path=" + path + "; sequenceId=" + sequenceId);
        // Upload and validation run asynchronously, and their replies are only logged; a rejection
        // is acted on only through the push handled in onMessage.
        FileUploader.upload(path, new ResultCallback22<UploadResult>() {
            @Override
            public void onSuccess(UploadResult uploadResult) {
                if (uploadResult == null) {
                    AppLogger.info(LOG_TAG, "uploadFile onSuccess: empty response");
                    return;
                }
                if (imagePathsByMediaId == null) {
                    imagePathsByMediaId = new HashMap<String, String>();
                }
                // Recording which file each media id came from lets a later push with that id
                // locate the file to delete.
                imagePathsByMediaId.put(uploadResult.getMediaId(), path);
                MoziSecurityValidateModel validateModel = new MoziSecurityValidateModel();
                // The MD5 is computed from the local file at path and sent with the media id, so
                // the check covers the exact bytes uploaded.
                validateModel.contentMd5 = Md5Utils.getMd5(appContext, path);
                validateModel.mediaId = uploadResult.getMediaId();
                validateModel.contentType = "image";
                validateModel.sequenceId = sequenceId;
                validateModel.conferenceId = conferenceId;
                AppLogger.info(LOG_TAG, "validateImage: mediaId=" + validateModel.mediaId + "; md5=" + validateModel.contentMd5 + "; fromCache=" + uploadResult.isFromCache() + "; imageFilepath=" + path + "; sequenceId=" + validateModel.sequenceId);
                MoziConfBusinessSecurityService service = ServiceLocator2.get(MoziConfBusinessSecurityService.class);
                service.validate(validateModel, new RpcHandler<MoziSecurityValidateResultModel>() {
                    @Override
                    public void onSuccess(MoziSecurityValidateResultModel moziSecurityValidateResultModel) {
                        AppLogger.info(LOG_TAG, "MoziConfBusinessSecurityService onLoadSuccess: sequenceId=" + moziSecurityValidateResultModel.sequenceId + "; code=" + moziSecurityValidateResultModel.code);
                    }

                    @Override
                    public void onException(String errorCode, String reason, Throwable e) {
                        AppLogger.error(LOG_TAG, "MoziConfBusinessSecurityService onException: " + errorCode + " reason=" + reason);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String reason) {
                AppLogger.error(LOG_TAG, "uploadFile onException errorCode=" + errorCode + " reason=" + reason);
            }

            @Override
            public void onProgress(long progress, long total, int percent) {
            }
        });
    }

    public final void invalidateBgImage(String sequenceId, String mediaId) {
        // Acts only when the sequence id matches the latest request and the media id came from one
        // of this instance's uploads; otherwise it logs and returns.
        if (TextUtils.isEmpty(sequenceId) || !sequenceId.equals(pendingSequenceId) || TextUtils.isEmpty(mediaId) || imagePathsByMediaId == null || !imagePathsByMediaId.containsKey(mediaId)) {
            AppLogger.info(LOG_TAG, "invalidateVirtualBackground: params invalid");
            return;
        }
        // Clearing the id makes a repeated push for the same request fail the check above.
        // currentImage is left unchanged.
        pendingSequenceId = null;
        // 安全校验未通过, 替换为默认背景图
        segmenter.setBackgroundBitmap(VbImageUtils.getDefaultBitmap());
        String filePath = imagePathsByMediaId.get(mediaId);
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            AppLogger.info(LOG_TAG, "invalidateVirtualBackground filePath = " + filePath);
            // Listeners are told only when the file existed and was deleted, so a missing or
            // undeletable file notifies nobody.
            if (file.exists() && file.delete()) {
                AppLogger.info(LOG_TAG, "invalidateVirtualBackground: file deleted");
                if (imageListeners != null) {
                    Iterator<VbImageListener> l = imageListeners.iterator();
                    while (l.hasNext()) {
                        l.next().onImageInvalidated();
                    }
                }
            }
        }
    }

    /**
     * Null input or an empty mobile list gives null; otherwise only the first mobile entry's media
     * id becomes the image.
     */
    public final VirtualBackgroundApi.ConfBgSetting toBgSetting(VirtualBackGroundSettingDTO setting) {
        if (setting == null) {
            return null;
        }
        if (CollectionUtils2.isEmpty(setting.mobileVirtualBackGroundSettings)) {
            return null;
        }
        VirtualBackgroundApi.ConfBgSetting settingOut = new VirtualBackgroundApi.ConfBgSetting();
        settingOut.image = VirtualBackgroundApi.BgImage.fromMediaId(setting.mobileVirtualBackGroundSettings.get(0).mediaId);
        return settingOut;
    }

    /**
     * A null holder or null stats count as allowed, so the flag cannot block anything until stats
     * are available.
     */
    public final boolean isVirtualBgForbidden() {
        return holder != null && holder.getRemoteStats() != null
                && holder.getRemoteStats().isEnabled(ConfConfig.FeatureKeys.FORBID_VIRTUAL_BG);
    }
}
