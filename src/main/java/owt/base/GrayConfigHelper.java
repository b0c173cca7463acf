package owt.base;

import java.lang.reflect.Field;

import owt.base.log.OwtLog;
import owt.base.utils.GrayField;

/**
 * Fills boolean settings from a GrayConfigProvider into an object.
 */
public class GrayConfigHelper {
    private static final String TAG = "GrayConfigHelper";
    /**
     * Only fields declared directly on the class of config and marked with GrayField are set, private
     * ones included. A field that cannot take a boolean is logged and skipped, and the remaining
     * fields are still processed.
     */
    public static void fillMcsConfig(Object config, GrayConfigProvider grayConfigProvider) {
        if (config == null || grayConfigProvider == null) {
            return;
        }
        Field[] fields = config.getClass().getDeclaredFields();
        if (fields == null) {
            return;
        }
        for (Field field : fields) {
            GrayField annotation = null;
            try {
                annotation = field.getAnnotation(GrayField.class);
            } catch (Exception e) {
                OwtLog.e(TAG, e.getMessage());
            }
            if (annotation != null) {
                try {
                    boolean value = grayConfigProvider.getBoolean(annotation);
                    field.setAccessible(true);
                    field.set(config, value);
                    OwtLog.i(TAG, annotation.key() + " : " + value);
                } catch (IllegalAccessException e1) {
                    OwtLog.e(TAG, e1.getMessage());
                } catch (IllegalArgumentException e1) {
                    OwtLog.e(TAG, e1.getMessage());
                } catch (SecurityException e1) {
                    OwtLog.e(TAG, e1.getMessage());
                }
            }
        }
    }
}
