// Stand-in for the e-learning course SDK's course store: a user's copy of a course kept on disk
// (SharedPreferences, as JSON).
package com.nd.hy.android.elearning.course.data.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.concurrent.Callable;

import rx.Observable;

public class CourseInfoStore {
    private static final String PREFS = "hy_course_info_store";
    private static final ObjectMapper JSON = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final String mKey;

    private CourseInfoStore(String courseId, String userId) {
        mKey = courseId + "@" + userId;
    }

    public static CourseInfoStore get(String courseId, String userId) {
        return new CourseInfoStore(courseId, userId);
    }

    private static SharedPreferences prefs() {
        return AppFactory.instance().getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** the stored course, or null when none is stored */
    public Observable<CourseInfo> query() {
        return Observable.fromCallable(new Callable<CourseInfo>() {
            @Override
            public CourseInfo call() throws Exception {
                String json = prefs().getString(mKey, null);
                return json == null ? null : JSON.readValue(json, CourseInfo.class);
            }
        });
    }

    public void saveToDisk(CourseInfo courseInfo) {
        try {
            prefs().edit().putString(mKey, JSON.writeValueAsString(courseInfo)).commit();
        } catch (Exception e) {
            throw new IllegalStateException("cannot store course " + mKey, e);
        }
    }
}
