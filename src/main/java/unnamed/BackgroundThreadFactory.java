/*
 * Thread factory that hands each runnable to DefaultAudioMemoTaskScheduler.newThread and returns
 * whatever thread it builds.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory implements ThreadFactory {
	public BackgroundThreadFactory() {
	}

	@Override
	public final Thread newThread(Runnable runnable) {
		return DefaultAudioMemoTaskScheduler.newThread(runnable);
	}

	/**
	 * The int argument is ignored; this builds the same stateless factory.
	 */
	public BackgroundThreadFactory(int unused) {
	}
}
