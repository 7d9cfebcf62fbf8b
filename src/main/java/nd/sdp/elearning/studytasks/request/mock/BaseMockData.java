/*
 * Supplies helpers for feeding canned data into Rx-based clients. getMockString reads a named file
 * from the app's assets into a String. getMockData and getMockDataList parse that text with the
 * shared Jackson mapper into one object or a typed List, and buildResult wraps a ready value in an
 * Observable. Read and parse failures surface as unchecked RuntimeExceptions.
 */
package nd.sdp.elearning.studytasks.request.mock;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;

public class BaseMockData {
    protected Context mContext = null;

    public BaseMockData(Context context) {
        mContext = context;
    }

    /**
     * Defers creating the Observable until subscription, so each subscriber gets its own
     * single-item stream of the same captured value.
     */
    public static <T> Observable<T> buildResult(final T data) {
        return Observable.defer(new Func0<Observable<T>>() {
            @Override
            public Observable<T> call() {
                return Observable.just(data);
            }
        });
    }

    public static <T> T getMockData(Context context, String filePath, Class<T> clazz) {
        String json = getMockString(context, filePath);
        try {
            return ObjectMapperUtils.getMapperInstance().readValue(json, clazz);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static <T> List<T> getMockDataList(Context context, String filePath, Class<T> clazz) {
        String json = getMockString(context, filePath);
        try {
            // Building a List collection type with clazz keeps the element type, so Jackson
            // produces instances of clazz rather than untyped maps.
            List<T> data = ObjectMapperUtils.getMapperInstance().readValue(json,
                    ObjectMapperUtils.getMapperInstance().getTypeFactory().constructCollectionType(List.class, clazz));
            return data;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static String getMockString(Context context, String name) {
        // Starts as null so the finally block can run even when opening the asset throws.
        InputStream in = null;
        String json;
        try {
            in = context.getAssets().open(name);
            json = IOUtils.readToString(in);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            IOUtils.silentlyClose(in);
        }
        return json;
    }
}
