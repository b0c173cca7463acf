/*
 * Device-query callback whose success and failure handlers both do nothing; the int constructor
 * argument is ignored.
 */
package unnamed;

import java.util.List;

public final class NoOpCallback implements Callback<List<DeviceRecord2>> {
    public NoOpCallback() {
    }

    public NoOpCallback(int ignored) {
    }

    // 结果被忽略
    @Override
    public void onSuccess(List<DeviceRecord2> devices) {
    }

    @Override
    public void onException(String code, String msg) {
    }
}
