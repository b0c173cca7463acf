package unnamed;

public final class MeCardBookmarkParser extends BaseBarcodeParser {

    public MeCardBookmarkParser() {
        super(0);
    }

    @Override
    public Bookmark parse(com.google.zxing.Result result) {
        String result1 = result.text;
        // Only MEBKM: content is parsed; anything else gives null.
        if (!result1.startsWith("MEBKM:")) {
            return null;
        }
        String title = UriParser.getField("TITLE:", result1, ';', true);

        String[] urls = UriParser.getFields("URL:", result1, ';', true);
        if (urls == null) {
            return null;
        }
        // Only the first URL counts; if it is invalid the result is null, whatever URLs follow.
        String uri = urls[0];
        return UrlUtils.isValid(uri) ? new Bookmark(uri, title) : null;
    }
}
