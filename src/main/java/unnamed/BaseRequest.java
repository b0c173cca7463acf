package unnamed;

/**
 * The base of the upload request settings (RequestConfig); RequestConfig holds every member that
 * its callers read.
 */
public class BaseRequest {
}
