package unnamed;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

/**
 * A UPC/EAN product code read from a barcode, as UpcEanReader builds it (zxing's
 * ProductParsedResult has package-private constructors): the scanned digits and their UPC-A form.
 */
public final class ProductResult extends ParsedResult {
    public final String productId;
    public final String normalizedProductId;

    public ProductResult(String productId, String normalizedProductId) {
        super(ParsedResultType.PRODUCT);
        this.productId = productId;
        this.normalizedProductId = normalizedProductId;
    }

    @Override
    public String getDisplayResult() {
        return productId;
    }
}
