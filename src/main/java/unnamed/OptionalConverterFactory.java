/*
 * Lets Retrofit return Optional response types by wrapping whatever converter handles the inner
 * type.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class OptionalConverterFactory extends Converter.Factory {
   @Override
   public Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit client) {
      // Returning null tells Retrofit that this factory does not handle the type, so the other
      // factories are tried.
      if(Converter.Factory.getRawType(type) != Optional.class) {
         return null;
      } else {
         // Takes the first type argument's upper bound, so Optional<? extends User> resolves to
         // User.
         Type innerType = Converter.Factory.getParameterUpperBound(0, (ParameterizedType)type);
         // The inner converter is looked up once, when the factory is asked, and is not looked up
         // again for each response.
         Converter delegate = client.responseBodyConverter(innerType, annotations);
         return new OptionalConverter(delegate);
      }
   }

   public static final class OptionalConverter implements Converter {
      public final Converter delegate;

      public OptionalConverter(Converter delegate) {
         this.delegate = delegate;
      }

      public Optional convertBody(ResponseBody body) throws IOException {
         // A null result from the inner converter becomes Optional.empty() rather than a null.
         return Optional.ofNullable(this.delegate.convert(body));
      }

      @Override
      public Object convert(Object value) throws IOException {
         return this.convertBody((ResponseBody)value);
      }
   }
}
