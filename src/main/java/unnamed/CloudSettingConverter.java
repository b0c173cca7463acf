package unnamed;

import com.alibaba.wukong.idl.setting.models.CloudSettingModel;

/**
 * A cloud setting as the app keeps it (a CloudItem, with the time the server synced it), made
 * from the IM setting model that a push, the /reg answer or an update call carries.
 */
public class CloudSettingConverter extends CloudItem {
    public long syncTime;

    /** Null for a null model. */
    public static CloudSettingConverter fromModel(CloudSettingModel model) {
        if (model == null) {
            return null;
        }
        CloudSettingConverter item = new CloudSettingConverter();
        item.module = model.moduleName;
        item.key = model.key;
        item.value = model.value == null ? "" : model.value;
        item.effectScope = scopes.fromCode(model.effectScope == null ? 0 : model.effectScope);
        return item;
    }

    public static CloudItem convert(CloudSettingModel model) {
        return fromModel(model);
    }
}
