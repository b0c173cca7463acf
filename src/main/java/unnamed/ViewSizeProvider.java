/*
 * Supplies frame dimensions and format from ConfigStore2 resource values. Width and color type
 * switch to their gated variants when FeatureFlags5 reports isGateLowD, while height always comes
 * from one resource, rotation is fixed at 0 and alpha at true. The flag is re-read on every call,
 * so results can change between calls.
 */
package unnamed;

public class ViewSizeProvider implements FrameDimensions {
    /**
     * 返回当前的帧宽。
     *
     * @return 帧宽
     */
    @Override
    public int getWidth() {
        return FeatureFlags5.getInstance().isGateLowD() ? ConfigStore2.resolve(ResourceIds2.Values.gatedWidth) : ConfigStore2.resolve(ResourceIds2.Values.width);
    }

    /**
     * 返回当前的帧旋转度数。默认是0。
     *
     * @return 旋转度数
     */
    @Override
    public int getRotationDegrees() {
        return 0;
    }

    /**
     * 返回当前帧是否带透明通道。
     *
     * @return 始终为 true
     */
    @Override
    public boolean hasAlpha() {
        return true;
    }

    /**
     * 返回当前的帧类型。
     *
     * @return 帧的类型
     */
    @Override
    public int getColorType() {
        return FeatureFlags5.getInstance().isGateLowD() ? ConfigStore2.resolve(ResourceIds2.Values.gatedColorType) : ConfigStore2.resolve(ResourceIds2.Values.colorType);
    }

    /**
     * 返回当前帧的高度。
     *
     * @return 帧的高度
     */
    @Override
    public int getHeight() {
        return ConfigStore2.resolve(ResourceIds2.Values.height);
    }
}
