/*
 * Parses barcode text that starts with "MEBKM:" into a URI result, titled from the TITLE field. It
 * returns null when the prefix or every URL field is missing, or when the URL fails validation.
 */
package unnamed;

public final class MeCardBookmarkParser extends com.google.zxing.client.result.ResultParser {

    public MeCardBookmarkParser() {
        super();
    }

    @Override
    public com.google.zxing.client.result.URIParsedResult parse(com.google.zxing.Result result) {
        String result1 = result.getText();
        if (!result1.startsWith("MEBKM:")) {
            return null;
        }
        String title = UriParser.getField("TITLE:", result1, ';', true);

        String[] urls = UriParser.getFields("URL:", result1, ';', true);
        if (urls == null) {
            return null;
        }
        // Only the first URL field is used; any later ones are ignored.
        String uri = urls[0];
        return UrlUtils.isValid(uri) ? new com.google.zxing.client.result.URIParsedResult(uri, title) : null;
    }
}
