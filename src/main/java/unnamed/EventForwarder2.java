/*
 * Passes each onEvent call's name, value and time to DingerAudioMemoServiceImpl.ignoreFileAdapter,
 * then returns false.
 */
package unnamed;

public final class EventForwarder2 implements EventListener4 {

    public EventForwarder2() {
    }

    @Override
    public final boolean onEvent(String name, String value, long time) {
        DingerAudioMemoServiceImpl.ignoreFileAdapter(name, value, time);
        return false;
    }

    public EventForwarder2(int i) {
    }
}
