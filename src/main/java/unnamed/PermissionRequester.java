package unnamed;

public interface PermissionRequester {
    public final static class DefaultArgsBridge {
        /**
         * Bit 2 of flags means charSequence was omitted and replaces it with null, so flags 2 or 3
         * pass null. A non-null superMarker always throws UnsupportedOperationException.
         */
        public static void requestPermissionsWithDefaults(
                PermissionRequester adapter, String[] permissions, CharSequence charSequence,
                ResultCallback23 resultCallback, int flags, Object superMarker
        ) {
            if (superMarker != null) {
                throw new UnsupportedOperationException
                        ("Super calls with default arguments not supported in this target, "
                                +
                                "function: requestPermissions");
            } else {
                if ((flags & 2) != 0) charSequence = null;
                adapter.requestPermissions(permissions, charSequence, resultCallback);
            }
        }
    }

    void requestPermissions(@ye8 String[] permissions,
                            @gh8 CharSequence charSequence,
                            @ye8 ResultCallback23 resultCallback);

}
