package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/** Stand-in of the HTTP client (Retrofit) that finds a body converter for a type. */
public interface RestClient {
    BodyConverter responseBodyConverter(Type type, Annotation[] annotations);
}
