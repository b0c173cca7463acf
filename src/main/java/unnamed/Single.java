package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultTransform;

import androidx.annotation.NonNull;

/**
 * @param <R> 数据元素的类型
 */
public abstract class Single<R extends Result> {

    /**
     * Subclasses define both subscribe and transform. transform returns a new Single and leaves
     * this one unchanged.
     */
    public abstract void subscribe(@NonNull StatusResultCallback2<? super R> callback);

    /**
     * 用于构造新的Single。
     *
     * @param api   接口执行体，用于在原Single基础上构建新的Single
     * @param <S>   新Single的数据元素类型
     * @return      新的 {@link Single} 对象
     */
    @ResultIgnorabilityUnspecified
    @NonNull
    public abstract <S extends Result> Single<S> transform(@NonNull ResultTransform<? super R, ? extends S> api);

}
