package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/** Stand-in of an HTTP client's body converter and its factory (Retrofit's Converter). */
public interface BodyConverter {
    Object convert(Object value) throws IOException;

    abstract class Factory {
        /** The converter for type, or null when this factory does not handle it. */
        public abstract BodyConverter responseBodyConverter(Type type, Annotation[] annotations, RestClient client);

        public static Type getParameterUpperBound(int index, ParameterizedType type) {
            Type[] arguments = type.getActualTypeArguments();
            if (index < 0 || index >= arguments.length) {
                throw new IllegalArgumentException("Index " + index + " not in range [0," + arguments.length + ") for " + type);
            }
            Type argument = arguments[index];
            return argument instanceof WildcardType ? ((WildcardType) argument).getUpperBounds()[0] : argument;
        }

        public static Class<?> getRawType(Type type) {
            if (type instanceof Class) {
                return (Class<?>) type;
            } else if (type instanceof ParameterizedType) {
                return (Class<?>) ((ParameterizedType) type).getRawType();
            } else if (type instanceof GenericArrayType) {
                return Array.newInstance(getRawType(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
            } else if (type instanceof TypeVariable) {
                return Object.class;
            } else if (type instanceof WildcardType) {
                return getRawType(((WildcardType) type).getUpperBounds()[0]);
            }
            throw new IllegalArgumentException("Unexpected type " + type);
        }
    }
}
