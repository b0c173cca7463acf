/*
 * Supplies resource identifiers for an AbstractIntSetting, with each getter looking an id up
 * through ConfigStore2. Several getters choose between two ids using
 * FeatureFlags5.getInstance().isGateLowD(), which is read again on every call. Both setters ignore
 * their argument, so the first value always comes from ConfigStore2 and the second and third
 * values are always 0.
 */
package unnamed;

public class DisplayIconProvider extends AbstractIntSetting{
    public DisplayIconProvider() {
        super();
    }

    @Override
    public int getFirstValue() {
        return ConfigStore2.getDimen(UiR.ResourceIds2.T2);
    }

    @Override
    public void setFirstValue(int value) {
    }

    @Override
    public int getSecondValue() {
        return 0;
    }

    @Override
    public void setSecondValue(int value) {
    }

    @Override
    public int getThirdValue() {
        return 0;
    }

    @Override
    public int getSecondValueCode() {
        return ConfigStore2.getDrawableId(UiR.ResourceIds.J4);
    }

    @Override
    public int getSearchIcon() {
        // True selects h5. False falls back to J1, the same id getAddIcon returns when the gate is
        // off.
        return FeatureFlags5.getInstance().isGateLowD() ?
                ConfigStore2.getDrawableId(UiR.ResourceIds.h5) :
                ConfigStore2.getDrawableId(UiR.ResourceIds.J1);
    }

    @Override
    public int getShareIcon() {
        return ConfigStore2.getDrawableId(UiR.ResourceIds.k5);
    }

    @Override
    public int getAddIcon() {
        return FeatureFlags5.getInstance().isGateLowD() ?
                ConfigStore2.getDrawableId(UiR.ResourceIds.g5) :
                ConfigStore2.getDrawableId(UiR.ResourceIds.J1);
    }

    @Override
    public int getDeleteIcon() {
        return ConfigStore2.getDrawableId(UiR.ResourceIds.t3);
    }

    @Override
    public int getEditIcon() {
        return ConfigStore2.getDrawableId(UiR.ResourceIds.o4);
    }

    @Override
    public int getMoreIcon() {
        // getMoreIcon, getOverflowIcon and getBackIcon share this h6/J4 choice, so they always
        // return equal ids.
        return FeatureFlags5.getInstance().isGateLowD() ?
                ConfigStore2.getDrawableId(UiR.ResourceIds.h6) :
                ConfigStore2.getDrawableId(UiR.ResourceIds.J4);
    }

    @Override
    public int getOverflowIcon() {
        return FeatureFlags5.getInstance().isGateLowD() ?
                ConfigStore2.getDrawableId(UiR.ResourceIds.h6) :
                ConfigStore2.getDrawableId(UiR.ResourceIds.J4);
    }

    @Override
    public int getBackIcon() {
        return FeatureFlags5.getInstance().isGateLowD() ?
                ConfigStore2.getDrawableId(UiR.ResourceIds.h6) :
                ConfigStore2.getDrawableId(UiR.ResourceIds.J4);
    }

    @Override
    public int getCloseIcon() {
        return ConfigStore2.getDrawableId(UiR.ResourceIds.t3);
    }

    @Override
    public int getHelpIcon() {
        // Unlike the other icon getters, this one goes through getDimen rather than getDrawableId,
        // and it yields 0 while the gate is on.
        return FeatureFlags5.getInstance().isGateLowD() ?
                0 : ConfigStore2.getDimen(UiR.ResourceIds2.B2);
    }
}
