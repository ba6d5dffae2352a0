package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

/**
 * Handles only Optional<T> results, converting the body for T with the client's converter and
 * wrapping the outcome.
 */
public final class OptionalConverterFactory extends BodyConverter.Factory {
   @Override
   public BodyConverter responseBodyConverter(Type type, Annotation[] annotations, RestClient client) {
      if(BodyConverter.Factory.getRawType(type) != Optional.class) {
         // Null tells the client this factory does not handle the type.
         return null;
      } else {
         Type innerType = BodyConverter.Factory.getParameterUpperBound(0, (ParameterizedType)type);
         BodyConverter delegate = client.responseBodyConverter(innerType, annotations);
         return new OptionalConverter(delegate);
      }
   }

   public static final class OptionalConverter implements BodyConverter {
      public final BodyConverter delegate;

      public OptionalConverter(BodyConverter delegate) {
         this.delegate = delegate;
      }

      public Optional convertBody(ResponseContent body) throws IOException {
         // A null result from the delegate becomes Optional.empty().
         return Optional.ofNullable(this.delegate.convert(body));
      }

      @Override
      public Object convert(Object value) throws IOException {
         return this.convertBody((ResponseContent)value);
      }
   }
}
