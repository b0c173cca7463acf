package unnamed;

import com.squareup.wire.Syntax;

import com.squareup.wire.ProtoAdapter;

import com.squareup.wire.WireField.Label;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

/**
 * 提供了对某个字段进行编解码需要的能力
 *
 * @param <M> 字段所属的 object Message 类型
 * @param <B> 字段所属的 object Message 的 Builder 类型
 */

public abstract class FieldBinding<M, B> {

    /**
     * Built once on the first getAdapter call and cached. The abstract getters it reads must
     * return their final values by then.
     */
    @NotNull
    public final Lazy<ProtoAdapter<Object>> lazyAdapter = LazyKt
            .lazy(new Function0<ProtoAdapter<Object>>() {
                @Override
                @NotNull
                public ProtoAdapter<Object> invoke() {
                    if (isOneOf()) {
                        // 由 key 适配器与元素适配器组合出适配器
                        return (ProtoAdapter) ProtoAdapter.Companion
                                .newMapAdapter(getKeyAdapter(), getElementAdapter());
                    } else {
                        // 按字段的 IdentityMode 包装元素适配器
                        return (ProtoAdapter<Object>) getElementAdapter().withLabel$wire_runtime(getIdentityMode());
                    }
                }
            });

    /** 获取编解码适配器 */
    @NotNull
    public final ProtoAdapter<Object> getAdapter() {
        return lazyAdapter.getValue();
    }

    /** 获取 tag */
    public abstract int getTag();

    /** 获取字段名 */
    @NotNull
    public abstract String getName();

    /** 获取 Java 类型名称  */
    @NotNull
    public abstract String getTypeName();

    /** 获取字段名 */
    @NotNull
    public abstract String getFieldName();

    /** 字段是否为 required */
    public abstract boolean isRequired();

    /** 字段是否为 optional */
    public abstract boolean isOptional();

    /** 判断字段是否为 oneof 类型 */
    public abstract boolean isOneOf();

    /** 获取 oneof 字段的 key 编解码适配器*/
    @NotNull
    public abstract ProtoAdapter<?> getKeyAdapter();

    /** 获取普通字段的编解码适配器 或 oneof 字段的 value 的编解码适配器*/
    @NotNull
    public abstract ProtoAdapter<?> getElementAdapter();

    /** 字段的 IdentityMode */
    @NotNull
    public abstract Label getIdentityMode();

    /**
     * 获取 Message 对象的该字段的值
     *
     * @param message message 对象
     * @return 表示字段的值
     */
    @Nullable
    public abstract Object getValue(M message);

    /**
     * 获取 Builder 对象的该字段的值
     *
     * @param builder builsder 对象
     * @return 表示字段的值
     */
    @Nullable
    public abstract Object getBuilderValue(B builder);

    /**
     * 给 Builder 对象的该字段赋值
     *
     * @param builder 给 builder 的该字段赋值
     * @param value 表示字段的值
     */
    public abstract void setBuilderValue(B builder, @NotNull Object value);

    /**
     * 给 Builder 对象的该字段赋值
     *
     * @param builder 给 builder 的该字段赋值
     * @param value 表示字段的值，可以为 null
     */
    public abstract void setNullableBuilderValue(B builder, @Nullable Object value);

    /**
     * 判断出入的值，是否为字段的默认值
     *
     * @param syntax syntax 信息，主要用于处理 proto3 的特殊语义
     * @param value 表示某字段的值
     * @return 返回是否为默认值，如果正确答案为 false 表示某字段的值肯定不是默认值；
     *         如果正确答案为 true 那也可以返回 false，即说不准是否为默认值
     */
    public final boolean isDefault(@NotNull Syntax syntax, @Nullable Object value) {
        // Null always counts as default. A non-null value counts only when shouldOmitIdentity
        // holds and it equals getAdapter().e. So with a non-omitting mode under proto2, a value
        // equal to e still reports false.
        if (value == null) {
            return true;
        } else if (shouldOmitIdentity(syntax) && value.equals(getAdapter().getIdentity())) {
            return true;
        }

        return false;
    }

    /**
     * 判断在给定 syntax 下是否省略字段的默认值
     *
     * @param syntax syntax 信息，主要用于处理 proto3 的特殊语义
     * @return 是否省略默认值
     */
    public final boolean shouldOmitIdentity(Syntax syntax) {
        // Identity values are omitted under OMIT_IDENTITY in any syntax. Repeated and oneof fields
        // omit them only under PROTO_3.
        if (getIdentityMode() == Label.OMIT_IDENTITY) {
            return true;
        } else if (getIdentityMode().isRepeated() && syntax == Syntax.PROTO_3) {
            return true;
        } else if (isOneOf() && syntax == Syntax.PROTO_3) { // oneOf 方式处理
            return true;
        }
        return false;
    }
}
