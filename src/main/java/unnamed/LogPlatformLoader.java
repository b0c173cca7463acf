/*
 * Picks the logging platform once, during class initialisation, and exposes it through
 * getPlatform. findPlatform tries the Android factory first, treating a NoClassDefFoundError as
 * "not available". It then tries each class name in order through its public no-argument
 * constructor and returns the first that succeeds. If every name fails, it throws
 * IllegalStateException listing each name with its error.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

/**
 * 查找 {@link LogPlatform} 实例并获取它
 */
public final class LogPlatformLoader {
    /**
     * An exception thrown here escapes static initialisation, so the first use of this class fails
     * with ExceptionInInitializerError.
     */
    public static final LogPlatform platform = findPlatform(LogPlatform.DEFAULT_PLATFORM_CLASSES);

    public static LogPlatform getPlatform() {
        return platform;
    }

    public static LogPlatform findPlatform(String[] names) {
        LogPlatform android = null;

        try {
            android = AndroidLogPlatformFactory.create();
        } catch (NoClassDefFoundError ignored) {
        }
        if (android != null) {
            return android;
        }
        // 依次按类名反射创建，全部失败时汇总错误信息
        StringBuilder errors = new StringBuilder();
        for (String name : names) {
            try {
                Class<?> platformClass = Class.forName(name);
                return (LogPlatform) platformClass.getConstructor().newInstance();
            } catch (Throwable t) {
                // Unwraps the exception thrown inside the constructor, so the message shows the
                // real cause rather than the reflection wrapper.
                if (t instanceof InvocationTargetException) {
                    t = t.getCause();
                }
                errors.append('\n').append(name).append(": ").append(t);
            }
        }
        throw new IllegalStateException(errors.insert(0, "No logging platforms found:").toString());
    }
}
