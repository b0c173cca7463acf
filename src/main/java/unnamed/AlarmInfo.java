/*
 * Carrier of four alarm fields; toAlarmModel copies them into a new AlarmModel, which shares the
 * same reason map instead of copying it.
 */
package unnamed;

import com.alibaba.wukong.idl.log.models.AlarmModel;

import java.util.Map;

public class AlarmInfo {

    public String moduleName;
    public Map<String, String> reason;
    public int subtype;
    public String subtypeDesc;

    public AlarmModel toAlarmModel() {
        AlarmModel model = new AlarmModel();
        model.moduleName = moduleName;
        model.reason = reason;
        model.subtype = subtype;
        model.subtypeDesc = subtypeDesc;
        return model;
    }
}
