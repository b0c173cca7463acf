/*
 * Decides whether an OSS upload DTO is usable. isValid simply delegates to hasRequiredFields. That
 * method requires six string fields (key id, key secret, security token, endpoint, bucket and file
 * name) to be non-null and non-blank, and the expiration to be present and positive.
 */
package unnamed;

import com.obtaren.qwnote.rpc.upload.OssUploadInfoDTO;

public final class OssUploadInfoValidator {
    public static final boolean isValid(OssUploadInfoDTO ossUploadInfoDTO) {
        return hasRequiredFields(ossUploadInfoDTO);
    }

    /**
     * The DTO itself is not null-checked, so passing null throws NullPointerException at the first
     * field read.
     */
    public static final boolean hasRequiredFields(OssUploadInfoDTO ossUploadInfoDTO) {
        Number number;
        String str = ossUploadInfoDTO.accessKeyId;
        // Fields are checked in a fixed order and the first failure returns false. Testing for
        // null before isBlank means isBlank only ever receives a non-null string.
        if (str != null && !StringUtils.isBlank(str)) {
            String str2 = ossUploadInfoDTO.accessKeySecret;
            if (str2 != null && !StringUtils.isBlank(str2)) {
                String str3 = ossUploadInfoDTO.securityToken;
                if (str3 != null && !StringUtils.isBlank(str3)) {
                    String str4 = ossUploadInfoDTO.endpoint;
                    if (str4 != null && !StringUtils.isBlank(str4)) {
                        String str5 = ossUploadInfoDTO.bucket;
                        if (str5 != null && !StringUtils.isBlank(str5)) {
                            String str6 = ossUploadInfoDTO.fileName;
                            // Expiration is compared through longValue, so fractions truncate. For
                            // example, 0.5 becomes 0 and fails, while 1.9 becomes 1 and passes.
                            if (str6 != null && !StringUtils.isBlank(str6) && (number = ossUploadInfoDTO.expiration) != null && number.longValue() > 0) {
                                return true;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }
}
