/*
 * Bucket metadata with public fields for name, creation time, owner, location and endpoints. The
 * storage class is held as a parsed BucketStorageClass and read back as its string value, while
 * toString prints the separate storageClassName field instead.
 */
package unnamed;

import java.util.Date;

public class OssBucket {

    public String bucketName;
    public Date creationDate;
    public BucketOwner owner;
    public BucketStorageClass storageClass;
    public String storageClassName;
    public String location;
    /**
     * bucket外网域名
     */
    public String extranetEndpoint;
    /**
     * bucket内网域名
     */
    public String intranetEndpoint;

    /**
     * 获取bucket的存储类型
     *
     * @return bucket的StorageClass
     */
    public String getStorageClass() {
        // Returns null when no storage class has been stored.
        return this.storageClass != null ? this.storageClass.value : null;
    }

    /**
     * 设置Bucket的存储类型
     *
     * @param storageClass bucket的StorageClass
     */
    public void setStorageClass(String storageClass) {
        // The conversion is left to BucketStorageClass.parse; the raw string is not kept, and
        // storageClassName is not updated.
        this.storageClass = BucketStorageClass.parse(storageClass);
    }

    @Override
    public String toString() {
        // Both branches call owner.toString(), so owner must be set before the bucket is printed.
        if (this.storageClassName == null) {
            return "OSSBucket [name=" + bucketName + ", creationDate=" + creationDate + ", owner=" + owner.toString() + ", location=" + location + "]";
        }

        return "OSSBucket [name=" + bucketName + ", creationDate=" + creationDate + ", owner=" + owner.toString() + ", location=" + location + ", storageClass=" + this.storageClassName
                + "]";
    }

}
