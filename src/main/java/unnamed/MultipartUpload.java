package unnamed;

import java.util.Date;

/**
 * One unfinished multipart upload of a bucket listing (an "Upload" element that
 * ListUploadsResult parses): its object key, upload id, start time and storage class.
 */
public class MultipartUpload {
    public String key;
    public String uploadId;
    public Date initiated;
    public String storageClass;

    public void setKey(String key) {
        this.key = key;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public void setInitiated(Date initiated) {
        this.initiated = initiated;
    }

    public void setStorageClass(String storageClass) {
        this.storageClass = storageClass;
    }
}
