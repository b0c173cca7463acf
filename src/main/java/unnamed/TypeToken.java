/*
 * Captures the generic type argument of an anonymous subclass, such as new
 * TypeToken<List<String>>(){}, as a runtime Type. Parameterized results are interned in a shared
 * concurrent map, so equal types yield one shared instance. The varargs constructor also replaces
 * the type variables in the captured type with the given types, from left to right and through
 * nested parameterized types.
 */
package unnamed;

import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class TypeToken<T> {
    // Interns resolved types so equal types share one instance
    public static ConcurrentMap<Type, Type> typeCache = new ConcurrentHashMap<Type, Type>(16, 0.75f, 1);
    public final Type runtimeType;

    public TypeToken() {
        // The direct superclass must be parameterized. Instantiating TypeToken itself, or a
        // subclass with no type argument, fails with ClassCastException.
        Type superClass = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType)superClass).getActualTypeArguments()[0];
        // Plain classes are already unique, so they skip the cache.
        if (type instanceof Class) {
            this.runtimeType = type;
            return;
        }
        Type cachedType = typeCache.get(type);
        if (cachedType == null) {
            // Using putIfAbsent and then get means that when two threads race, both end up with
            // whichever instance was stored first.
            typeCache.putIfAbsent(type, type);
            cachedType = typeCache.get(type);
        }

        this.runtimeType = cachedType;
    }


    public Type getRuntimeType() {
        return runtimeType;
    }

    // Fills the type variables of the captured type with the given types, in order
    public TypeToken(Type ... genericType){
        Class<?> rawClass = getClass();

        ParameterizedType ptype = (ParameterizedType) ((ParameterizedType) rawClass
                .getGenericSuperclass()).getActualTypeArguments()[0];

        Type rawType = ptype.getRawType();


        Type[] ptypArray = ptype.getActualTypeArguments();

        // Example: capturing Map<K, List<V>> with (String.class, Integer.class). K becomes String
        // and start becomes 1. List<V> counts 1 variable, resolves from index 1 to List<Integer>,
        // and start becomes min(2, 1+1) = 2. The result is Map<String, List<Integer>>.
        int start = 0;
        for (int i = 0; i < ptypArray.length; i++) {
            if (ptypArray[i] instanceof TypeVariable) {
                // Once the given types run out, the remaining variables stay unresolved. Extra
                // given types are ignored.
                if(start<genericType.length) {
                    ptypArray[i] = genericType[start];
                    start++;
                }
            }

            if (ptypArray[i] instanceof GenericArrayType) {
                ptypArray[i] = TypeUtils.checkPrimitiveArray(
                        (GenericArrayType) ptypArray[i]);
            }
            if (ptypArray[i] instanceof ParameterizedType) {
                // start is passed by value, so it is advanced here by the substitutions made
                // inside the nested type.
                int used = countTypeVariables((ParameterizedType) ptypArray[i]);
                ptypArray[i] = resolveParameterized((ParameterizedType) ptypArray[i],genericType,start);
                start = Math.min(genericType.length, start + used);
            }
        }
        // The owner type recorded is the concrete subclass, not TypeToken.
        ParameterizedTypeImpl parameterizedType = new ParameterizedTypeImpl(ptypArray,this.getClass(),rawType);

        Type cachedType = typeCache.get(parameterizedType);

        if (cachedType == null) {
            typeCache.putIfAbsent(parameterizedType, parameterizedType);
            cachedType = typeCache.get(parameterizedType);
        }

        this.runtimeType = cachedType;
    }

    /**
     * Performs the same left-to-right substitution on a nested type, starting at the given index.
     * The owner is this subclass, matching the top level.
     */
    public final Type resolveParameterized(final ParameterizedType parameterizedType,final Type[] fitTypes,int start){
        Class<?> rawClass = getClass();
        Type rawType = parameterizedType.getRawType();
        Type[] ptypArray = parameterizedType.getActualTypeArguments();

        for (int i = 0; i < ptypArray.length; i++) {
            if (ptypArray[i] instanceof TypeVariable) {
                if(start<fitTypes.length) {
                    ptypArray[i] = fitTypes[start];
                    start++;
                }
            }

            if (ptypArray[i] instanceof GenericArrayType) {
                ptypArray[i] = TypeUtils.checkPrimitiveArray(
                        (GenericArrayType) ptypArray[i]);
            }
            if (ptypArray[i] instanceof ParameterizedType) {
                int used = countTypeVariables((ParameterizedType) ptypArray[i]);
                ptypArray[i] = resolveParameterized((ParameterizedType) ptypArray[i],fitTypes,start);
                start = Math.min(fitTypes.length, start + used);
            }
        }

        return new ParameterizedTypeImpl(ptypArray,rawClass,rawType);
    }

    /**
     * Counts every TypeVariable argument, including those inside nested parameterized arguments.
     * Variables inside array or wildcard types are not counted. Map<K, List<V>> gives 2.
     */
    private static int countTypeVariables(ParameterizedType type) {
        int count = 0;
        for (Type arg : type.getActualTypeArguments()) {
            if (arg instanceof TypeVariable) {
                count++;
            } else if (arg instanceof ParameterizedType) {
                count += countTypeVariables((ParameterizedType) arg);
            }
        }
        return count;
    }
}
