/*
 * Picks a body decoder for a response from its content-encoding header. Exactly one value equal to
 * gzip, ignoring case, selects the gzip decoder; exactly one value equal to deflate selects the
 * deflate decoder; anything else selects none. The shared instance is created lazily and builds
 * both decoders once, so every caller gets the same decoder objects. needAuthDecode and
 * getAutoDecoder apply the same header checks, so for a given response they always agree.
 */
package com.alibaba.doraemon.impl.request.basechain.dispatcher.httpproxy;

import java.util.List;

import unnamed.Headers;
import unnamed.Metadata;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 自动解码装饰器帮助类-单例
 */
public class AutoDecoderHelper {

    /**
     * http header中content编码的Key
     */
    private static final String HEADER_KEY_CONTENT_ENCODING = "content-encoding";

    /**
     * http header中content编码-deflate
     */
    private static final String HEADER_VALUE_CONTENT_DEFLATE_ENCODING = "deflate";

    /**
     * http header中content编码-gzip
     */
    private static final String HEADER_VALUE_CONTENT_GZIP_ENCODING = "gzip";

    /**
     * 单例对象
     */
    private static volatile AutoDecoderHelper sInstance = null;

    /**
     * gzip解码器
     */
    private final GzipAutoDecoder mGzipAutoDecoder;

    /**
     * deflate解码器
     */
    private final DeflateAutoDecoder mDeflateAutoDecoder;

    /**
     * 构造函数
     */
    private AutoDecoderHelper() {
        mGzipAutoDecoder = new GzipAutoDecoder();
        mDeflateAutoDecoder = new DeflateAutoDecoder();
    }

    /**
     * 获取单例对象
     */
    public static AutoDecoderHelper getInstance() {
        // Double-checked lazy init. Because the field is volatile, the unlocked first check sees
        // either null or a fully built instance, and the second check inside the lock stops two
        // racing threads from each creating one.
        if (null == sInstance) {
            synchronized (AutoDecoderHelper.class) {
                if (null == sInstance) {
                    sInstance = new AutoDecoderHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 判断返回头是否是deflate编码
     *
     * @param response 返回对象
     * @return 是否是
     */
    private boolean isContentDeflateEncoded(@NonNull final Metadata response) {
        Headers headers = response.headers;
        if (headers == null) {
            return false;
        }

        // A missing header gives a null list, and that counts as not encoded.
        final List<String> acceptEncoding = headers.getAll(HEADER_KEY_CONTENT_ENCODING);
        if (null == acceptEncoding) {
            return false;
        }

        // Matches only when there is exactly one value and it equals deflate, ignoring case.
        // "DEFLATE" matches, but two values such as gzip and deflate, or one value "gzip,
        // deflate", match neither this check nor the gzip check.
        return (1 == acceptEncoding.size() &&
                HEADER_VALUE_CONTENT_DEFLATE_ENCODING.equalsIgnoreCase(acceptEncoding.get(0)));
    }

    /**
     * 判断返回头中content编码是否是GZIP编码
     *
     * @param response 返回对象
     * @return 是否是GZIP编码
     */
    private boolean isContentGzipEncoded(@NonNull final Metadata response) {
        Headers headers = response.headers;
        if (headers == null) {
            return false;
        }

        final List<String> acceptEncoding = headers.getAll(HEADER_KEY_CONTENT_ENCODING);
        if (null == acceptEncoding) {
            return false;
        }

        // Same single-value rule as the deflate check, applied to gzip.
        return (1 == acceptEncoding.size() &&
                HEADER_VALUE_CONTENT_GZIP_ENCODING.equalsIgnoreCase(acceptEncoding.get(0)));
    }

    /**
     * 根据返回结果获取可以使用的AutoDecoder
     *
     * @param response 返回结果
     * @return 解码对象
     */
    @Nullable
    public IAutoDecoder getAutoDecoder(@NonNull final Metadata response) {
        // Under the single-value rule at most one of the two checks can match, so the order only
        // affects cost. A null result tells the caller that no supported encoding was found.
        if (isContentGzipEncoded(response)) {
            return mGzipAutoDecoder;
        }
        if (isContentDeflateEncoded(response)) {
            return mDeflateAutoDecoder;
        }

        return null;
    }

    /**
     * 判断是否需要解码器
     *
     * @param response 返回的数据
     * @return 是否要求解码
     */
    public boolean needAuthDecode(@NonNull final Metadata response) {
        return (isContentGzipEncoded(response) || isContentDeflateEncoded(response));
    }
}
