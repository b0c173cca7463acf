package unnamed;

import kotlin.NotImplementedError;
import kotlin.SinceKotlin;
import kotlin.Unit;
import kotlin.internal.InlineOnly;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class StandardKt {

    @InlineOnly
    public static final Void todo(){
        throw new NotImplementedError();
    }


    @InlineOnly
    public static final Void todoWithReason(final String reason) {
        Intrinsics.checkNotNullParameter(reason,"reason");
        // For example, reason "parse" gives the message "An operation is not implemented: parse".
        throw new NotImplementedError("An operation is not implemented: ".concat(reason));
    }

    @SinceKotlin(version = "1.1")
    @InlineOnly
    public static final <T> T also(T object, Function1<? super T, Unit> block){
        Intrinsics.checkNotNullParameter(block,"block");
        block.invoke(object);
        return object;
    }

    @InlineOnly
    public static final <T> T apply(T object, Function1<? super T,Unit> block){
        Intrinsics.checkNotNullParameter(block, "block");
        block.invoke(object);
        return object;
    }

    @InlineOnly
    public static final <T,R> R let(T object,Function1<? super T,? extends R> block){
        Intrinsics.checkNotNullParameter(block, "block");
        return block.invoke(object);
    }

    @InlineOnly
    public static final void repeat(int times,Function1<? super Integer,Unit> action){
        Intrinsics.checkNotNullParameter(action,"action");
        // A times of zero or less never invokes the action; times 3 invokes it with 0, 1 and 2.
        for (int index = 0;index < times;index++){
            action.invoke(index);
        }
    }


    @InlineOnly
    public static final <R> R run(Function0<? extends R> block){
        Intrinsics.checkNotNullParameter(block,"block");
        return block.invoke();
    }


    @InlineOnly
    public static final <T,R> R with(T receiver,Function1<? super T,? extends R> block){
        Intrinsics.checkNotNullParameter(block,"block");
        return block.invoke(receiver);
    }

    @SinceKotlin(version = "1.1")
    @InlineOnly
    public static final <T> T takeIf(T object,Function1<? super T,Boolean> predicate) {
        Intrinsics.checkNotNullParameter(predicate,"predicate");
        // For example, a predicate of "greater than 3" returns 5 for 5 and null for 2; a null
        // object gives null either way.
        if (predicate.invoke(object)){
            return object;
        }
        return null;
    }


    @SinceKotlin(version = "1.1")
    @InlineOnly
    public static final <T> T takeUnless(T object,Function1<? super T,Boolean> predicate) {
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        // The predicate's result is inverted: the object is kept when it fails.
        if (!predicate.invoke(object)) {
            return object;
        }
        return null;
    }


    @InlineOnly
    public static final <T,R> R run(T object,Function1<? super T,? extends R> block){
        Intrinsics.checkNotNullParameter(block,"block");
        return block.invoke(object);
    }

}
