/*
 * Callback that receives an int code together with a location result.
 */
package unnamed;

import com.amap.location.support.bean.location.AmapLocation;

public interface LocationListener2 {

    /**
     *  将返回的数据通过回调返回
     *
     * @param aMapLocation 返回的定位信息
     */
    void onLocationChanged(int i, AmapLocation aMapLocation);
}
