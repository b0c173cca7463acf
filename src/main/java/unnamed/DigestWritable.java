package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 可计算摘要指纹的对象表示
 *
 * <p>
 * 核心是两个能力：
 * <ol>
 *     <li>updateDigest(MessageDigest digest) 根据自身属性，得到字节数组，更新digest</li>
 *     <li>继承自Object的equals、hashcode，用于区分输出结果
 * </ol>
 * 最终一个实际指纹对象指，要能同时完成上面两点
 * </p>
 */
public interface DigestWritable {
    // 无需每次都调用Charset.forName，统一属性保存
    String UTF8_NAME = "UTF-8";
    /**
     * Resolved once when the interface is initialized and shared by every implementation.
     */
    Charset UTF8_CHARSET = Charset.forName(UTF8_NAME);

    /**
     * 根据自身属性值，更新到指纹摘要器中，以进行下一步计算摘要
     */
    public void updateDigest(MessageDigest digest);

    /**
     * Declared here to keep equals and hashCode tied to the same fields that updateDigest writes.
     */
    public boolean equals(Object obj);

    public int hashCode();
}
