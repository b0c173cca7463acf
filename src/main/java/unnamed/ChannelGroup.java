/*
 * Holds up to five channels, one control channel and four data channels, and drives them as a set.
 * init creates only the channels whose config entry is non-null and gives each data channel a type
 * code. release, refreshState, destroy and start then fan out to whichever channels exist,
 * skipping null ones. dispatch routes an incoming payload to a channel by that same type code.
 * handleCommand notifies the event or text channel for matching commands and runs each accepted
 * command on its own thread.
 */
package unnamed;

import com.amap.location.support.handler.AmapLooper;

import java.nio.charset.Charset;

public class ChannelGroup {
    /**
     * Shared by every group; used only to turn text payloads into bytes before they reach the text
     * channel.
     */
    public static Charset utf8Charset = Charset.forName("UTF-8");
    public ControlChannel control;
    public DataChannel3 stream;
    public DataChannel3 text;
    public DataChannel3 event;
    /**
     * Set only by a successful init. refreshState and handleCommand read it without a null check,
     * so calling them first throws NullPointerException.
     */
    public ServiceHost host;
    public DataChannel3 binary;

    public void release() {
        ControlChannel controlChannel = this.control;
        if (controlChannel != null) {
            controlChannel.release();
        }
        DataChannel3 dataChannel = this.stream;
        if (dataChannel != null) {
            dataChannel.release();
        }
        DataChannel3 dataChannel2 = this.binary;
        if (dataChannel2 != null) {
            dataChannel2.release();
        }
        DataChannel3 dataChannel3 = this.event;
        if (dataChannel3 != null) {
            dataChannel3.release();
        }
        DataChannel3 dataChannel4 = this.text;
        if (dataChannel4 != null) {
            dataChannel4.release();
        }
    }

    public void refreshState() {
        // The state is read once, so every channel gets the same value even if the host's state
        // changes during the loop.
        int state = this.host.getState();
        ControlChannel controlChannel = this.control;
        if (controlChannel != null) {
            controlChannel.refreshState(state);
        }
        DataChannel3 dataChannel = this.stream;
        if (dataChannel != null) {
            dataChannel.refreshState(state);
        }
        DataChannel3 dataChannel2 = this.event;
        if (dataChannel2 != null) {
            dataChannel2.refreshState(state);
        }
        DataChannel3 dataChannel3 = this.text;
        if (dataChannel3 != null) {
            dataChannel3.refreshState(state);
        }
        DataChannel3 dataChannel4 = this.binary;
        if (dataChannel4 != null) {
            dataChannel4.refreshState(state);
        }
    }

    public void destroy() {
        ControlChannel controlChannel = this.control;
        if (controlChannel != null) {
            controlChannel.destroy();
        }
        DataChannel3 dataChannel = this.stream;
        if (dataChannel != null) {
            dataChannel.destroy();
        }
        DataChannel3 dataChannel2 = this.event;
        if (dataChannel2 != null) {
            dataChannel2.destroy();
        }
        DataChannel3 dataChannel3 = this.text;
        if (dataChannel3 != null) {
            dataChannel3.destroy();
        }
        DataChannel3 dataChannel4 = this.binary;
        if (dataChannel4 != null) {
            dataChannel4.destroy();
        }
    }

    /**
     * If any argument is null, init returns at once and leaves every field null, so the later
     * fan-out methods do nothing.
     */
    public void init(ServiceHost serviceHost, ChannelConfig channelConfig, AmapLooper looper) {
        if (serviceHost == null || channelConfig == null || looper == null) {
            return;
        }
        this.host = serviceHost;
        if (channelConfig.control != null) {
            ControlChannel controlChannel = new ControlChannel();
            this.control = controlChannel;
            controlChannel.init(this.host, channelConfig.control, looper);
        }
        if (channelConfig.stream != null) {
            DataChannel3 dataChannel = new DataChannel3();
            this.stream = dataChannel;
            // Type codes are 2 for stream, 5 for binary, 3 for event and 4 for text. dispatch's
            // second argument uses these same numbers, and 1 selects the control channel.
            dataChannel.init(this.host, channelConfig.stream, 2, looper);
        }
        if (channelConfig.binary != null) {
            DataChannel3 dataChannel2 = new DataChannel3();
            this.binary = dataChannel2;
            dataChannel2.init(this.host, channelConfig.binary, 5, looper);
        }
        if (channelConfig.event != null) {
            DataChannel3 dataChannel3 = new DataChannel3();
            this.event = dataChannel3;
            dataChannel3.init(this.host, channelConfig.event, 3, looper);
        }
        if (channelConfig.text != null) {
            DataChannel3 dataChannel4 = new DataChannel3();
            this.text = dataChannel4;
            dataChannel4.init(this.host, channelConfig.text, 4, looper);
        }
    }

    public void start() {
        ControlChannel controlChannel = this.control;
        if (controlChannel != null) {
            controlChannel.start();
        }
        DataChannel3 dataChannel = this.stream;
        if (dataChannel != null) {
            dataChannel.start();
        }
        DataChannel3 dataChannel2 = this.binary;
        if (dataChannel2 != null) {
            dataChannel2.start();
        }
        DataChannel3 dataChannel3 = this.event;
        if (dataChannel3 != null) {
            dataChannel3.start();
        }
        DataChannel3 dataChannel4 = this.text;
        if (dataChannel4 != null) {
            dataChannel4.start();
        }
    }

    /**
     * The second argument picks the channel and the third is passed on. The control channel gets
     * no payload. Text expects a String and encodes it as UTF-8, so dispatch(x, 4, 7, "hi") calls
     * text.dispatch(7, {0x68, 0x69}). The other codes expect a byte[] and a wrong type throws
     * ClassCastException. Unknown codes and channels that were never created drop the payload
     * silently.
     */
    public void dispatch(int i, int i2, int i3, Object obj) {
        switch (i2) {
            case 1:
                if (this.control != null) {
                    this.control.dispatch(i3);
                    break;
                }
                break;
            case 2:
                if (this.stream != null) {
                    this.stream.dispatch(i3, (byte[]) obj);
                    break;
                }
                break;
            case 3:
                if (this.event != null) {
                    this.event.dispatch(i3, (byte[]) obj);
                    break;
                }
                break;
            case 4:
                if (this.text != null) {
                    this.text.dispatch(i3, ((String) obj).getBytes(utf8Charset));
                    break;
                }
                break;
            case 5:
                if (this.binary != null) {
                    this.binary.dispatch(i3, (byte[]) obj);
                    break;
                }
                break;
        }
    }

    /**
     * Anything that is not a TypedCommand is ignored, and so is every command while the host state
     * is 0. Types 3 and 4 first notify their channel. Every command that passes both checks, of
     * any type, then runs in a CommandTask.
     */
    public void handleCommand(JsonBean jsonBean) {
        if (!(jsonBean instanceof TypedCommand)) {
            return;
        }
        if (this.host.getState() == 0) {
            return;
        }
        TypedCommand typedCommand = (TypedCommand) jsonBean;
        switch (typedCommand.getType()) {
            case 3:
                if (this.event != null) {
                    this.event.onCommand();
                    break;
                }
                break;
            case 4:
                if (this.text != null) {
                    this.text.onCommand();
                    break;
                }
                break;
        }
        // Each command gets a fresh thread, so commands may run at the same time and finish in any
        // order.
        new Thread(new CommandTask(this.host, typedCommand), "command_thread").start();
    }
}
