/*
 * Checks that the factory handles only Optional types. For String it returns null, so Retrofit
 * moves on to the next factory. For Optional<List<String>> it asks the next factory for a
 * converter of the inner type and wraps that converter's result, mapping a null result to
 * Optional.empty().
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Optional;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class OptionalConverterFactoryTest {
    /**
     * Exists only so reflection can supply a parameterized Optional type.
     */
    public Optional<List<String>> optional;

    @Test
    public void wrapsTheDelegateResult() throws Exception {
        Type[] asked = new Type[1];
        OptionalConverterFactory factory = new OptionalConverterFactory();
        Retrofit client = new Retrofit.Builder().baseUrl("http://localhost/").addConverterFactory(factory)
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        asked[0] = type;
                        return body -> body.contentLength() == 0 ? null : "converted";
                    }
                }).build();
        assertNull(factory.responseBodyConverter(String.class, new Annotation[0], client));

        Converter converter = factory.responseBodyConverter(getClass().getField("optional").getGenericType(), new Annotation[0], client);
        assertEquals("java.util.List<java.lang.String>", asked[0].getTypeName());
        // A non-empty body gives "converted", wrapped in an Optional.
        assertEquals(Optional.of("converted"), converter.convert(ResponseBody.create(null, "body")));
        assertEquals(Optional.empty(), converter.convert(ResponseBody.create(null, "")));
    }
}
