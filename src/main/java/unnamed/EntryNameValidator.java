package unnamed;

/** Checks an archive entry's name before an offline package extractor writes it (zip and tar). */
public final class EntryNameValidator {
    private EntryNameValidator() {
    }

    /** The reason the name is refused, or null: names are relative, '/'-separated, without '.', '..' or empty segments. */
    public static String validate(String name) {
        if (name == null || name.isEmpty()) {
            return "empty entry name";
        }
        if (name.startsWith("/") || name.indexOf('\\') >= 0 || (name.length() > 1 && name.charAt(1) == ':')) {
            return "absolute or non-portable entry name";
        }
        for (int i = 0; i < name.length(); i++) {
            if (Character.isISOControl(name.charAt(i))) {
                return "control character in entry name";
            }
        }
        String path = name.endsWith("/") ? name.substring(0, name.length() - 1) : name;
        for (String segment : path.split("/", -1)) {
            if (segment.isEmpty() || segment.equals(".") || segment.equals("..")) {
                return "unsafe entry name segment";
            }
        }
        return null;
    }
}
