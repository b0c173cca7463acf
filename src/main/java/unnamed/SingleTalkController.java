/*
 * A SwitchConfig3 whose current channel is only the exact, case-sensitive type "single_talk"; null
 * never matches.
 */
package unnamed;

public class SingleTalkController extends SwitchConfig3 {

    public SingleTalkController(ConfSource mode, ConfConfig simpleConfigBean) {
        super(mode, simpleConfigBean);
    }

    @Override
    public boolean isCurrentChannel(String channelType) {
        return "single_talk".equals(channelType);
    }

}
