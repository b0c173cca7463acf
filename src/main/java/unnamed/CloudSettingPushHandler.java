/*
 * Handles pushes under "single_setting". It converts every pushed CloudSettingModel to a
 * CloudItem, saves the whole list through ServiceProxy and completes the callbacks with false. A
 * trace wraps the work: it is ended on success, and on any throwable it is closed before the
 * throwable is rethrown.
 */
package unnamed;

import com.alibaba.wukong.idl.setting.models.CloudSettingModel;
import com.alibaba.wukong.idl.setting.models.CloudSettingPushModel;

import java.util.ArrayList;
import java.util.List;

public class CloudSettingPushHandler extends ReceiverMessageHandler<CloudSettingPushModel> {

  public CloudSettingPushHandler() {
    super("single_setting", CloudSettingPushModel.class);
  }

  @Override
  public void handleMessage(CloudSettingPushModel cloudSettingPushModel, MessageCallbacks messageCallbacks) {
    // A missing model or settings list completes the callbacks at once and opens no trace.
    if (cloudSettingPushModel == null || cloudSettingPushModel.cloudSettings == null) {
      CallbackUtils6.complete(messageCallbacks, false);
      return;
    }
    TraceLogger3 startTrace = null;
    try {
      startTrace = TraceUploader.startTrace("[TAG] push setting", "base");
      long version = ServiceProxy.getInstance().getVersion();
      // Logs the pushed version next to the current one. With no callbacks, an empty token is
      // logged.
      startTrace.logKeyValue("[Push] receive setting ver=" + MiscUtils2.longOrZero(cloudSettingPushModel.latestVersion) + " current=" + version, messageCallbacks != null ? messageCallbacks.getToken() : "");

      List<CloudSettingModel> cloudSettingModelList = cloudSettingPushModel.cloudSettings;
      ArrayList<CloudItem> cloudItemList = new ArrayList<>();
      for (CloudSettingModel cloudSettingModel : cloudSettingModelList) {
        cloudItemList.add(CloudSettingConverter.convert(cloudSettingModel));
      }
      // Every setting is converted before this single save, so if a conversion throws, nothing is
      // saved.
      ServiceProxy.getInstance().saveAll(cloudItemList);
      CallbackUtils6.complete(messageCallbacks, false);
    } catch (Throwable e) {
      TraceUploader.closeTraceSession(startTrace);
      throw e;
    }
    // Reached only when nothing was thrown; failures close the trace in the catch instead.
    startTrace.endTrace();
  }
}
