/*
 * Converts models to and from JSON text with the mapper from ObjectMapperUtils. Each method
 * catches IOException, logs it through Ln and returns null, so callers must handle a null result.
 */
package nd.sdp.elearning.studytasks.utils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.Ln;

import java.io.IOException;
import java.util.List;

/**
 * JSON text for the converted database columns. A value that cannot be written or read becomes
 * null.
 */
public class ConvertUtils {

    public static String getDBValue(Object model) {
        try {
            return ObjectMapperUtils.getMapperInstance().writeValueAsString(model);
        } catch (IOException e) {
            Ln.e(e);
            return null;
        }
    }

    public static <T> T getModelValue(String data, Class<T> clazz) {
        try {
            return ObjectMapperUtils.getMapperInstance().readValue(data, clazz);
        } catch (IOException e) {
            Ln.e(e);
            return null;
        }
    }

    public static <T> List<T> getModelListValue(String data, Class<T> clazz) {
        ObjectMapper mapper = ObjectMapperUtils.getMapperInstance();
        try {
            // The collection type tells Jackson the element class; reading with plain List.class
            // would produce maps instead of clazz objects.
            return mapper.readValue(data, mapper.getTypeFactory().constructCollectionType(List.class, clazz));
        } catch (IOException e) {
            Ln.e(e);
            return null;
        }
    }
}
