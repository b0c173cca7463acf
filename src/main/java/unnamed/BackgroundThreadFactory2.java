/*
 * ThreadFactory that hands every runnable to DingerFileUploadQueue.newDaemonThread; the int
 * constructor ignores its argument.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory2 implements ThreadFactory {
    public BackgroundThreadFactory2() {
    }

    @Override
    public final Thread newThread(Runnable target) {
        return DingerFileUploadQueue.newDaemonThread(target);
    }

    public BackgroundThreadFactory2(int i) {
    }
}
