/*
 * Deprecated StatRegisterTemp that forwards module, point id and measures, ending with null and
 * false.
 */
package unnamed;

import com.alibaba.mtl.appmonitor.model.MeasureSet;

@Deprecated
public class DeprecatedStatRegister extends StatRegisterTemp {
    public DeprecatedStatRegister(String module, String pointId, MeasureSet measures) {
        super(module, pointId, measures, null, false);
    }
}
