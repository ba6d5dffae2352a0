package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Optional;
import org.junit.Test;

public class OptionalConverterFactoryTest {
    public Optional<List<String>> optional;

    @Test
    public void wrapsTheDelegateResult() throws Exception {
        Type[] asked = new Type[1];
        RestClient client = (type, annotations) -> {
            asked[0] = type;
            return body -> body == null ? null : "converted";
        };
        OptionalConverterFactory factory = new OptionalConverterFactory();
        assertNull(factory.responseBodyConverter(String.class, null, client));

        BodyConverter converter = factory.responseBodyConverter(getClass().getField("optional").getGenericType(), null, client);
        assertEquals("java.util.List<java.lang.String>", asked[0].getTypeName());
        assertEquals(Optional.of("converted"), converter.convert(new ResponseContent() {}));
        assertEquals(Optional.empty(), converter.convert(null));
    }
}
