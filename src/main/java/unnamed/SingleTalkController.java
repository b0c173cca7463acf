package unnamed;

public class SingleTalkController extends SwitchConfig3 {

    public SingleTalkController(ConfSource obj, ConfConfig simpleConfigBean) {
        super(obj, simpleConfigBean);
    }

    @Override
    public boolean isCurrentChannel(String channelType) {
        return "single_talk".equals(channelType);
    }

}
