// Stand-in for the OWT renderer's frame control (a renderer is not rebuilt): the named handle that
// a render view's background drawable and its EglRenderer share.
package unnamed;

public class FrameControl {
    public final String name;

    public FrameControl(String name) {
        this.name = name;
    }
}
