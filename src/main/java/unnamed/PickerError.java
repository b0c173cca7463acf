package unnamed;

/**
 * Why CameraImagePicker could not take a picture.
 */
public enum PickerError {
    CAMERA_PERMISSION_DENIED,
    CANNOT_CREATE_TEMP_FILE
}
