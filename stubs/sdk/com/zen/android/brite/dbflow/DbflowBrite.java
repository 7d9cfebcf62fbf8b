// Stand-in for the DBFlow "brite" bridge (com.zen.android.brite.dbflow, not served): saves models
// through DBFlow and answers queries as Observables that emit the current result on subscription
// and again each time a model of the queried table is saved through it.
package com.zen.android.brite.dbflow;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class DbflowBrite {
    /** names of the tables a save changed */
    private static final Subject<String, String> CHANGES = new SerializedSubject<>(PublishSubject.<String>create());

    public DbflowBrite() {
    }

    public static <T extends BaseModel> void save(T model) {
        model.save();
        CHANGES.onNext(FlowManager.getModelAdapter(model.getClass()).getTableName().replace("`", ""));
    }

    public static final class Query<T> {
        private final String database;
        private final String table;
        private final Class<T> modelClass;
        private String sql;

        private Query(String database, String table, Class<T> modelClass) {
            this.database = database;
            this.table = table;
            this.modelClass = modelClass;
        }

        public static <T> Query<T> from(String database, String table, Class<T> modelClass) {
            return new Query<>(database, table, modelClass);
        }

        public Query<T> sql(String sql) {
            this.sql = sql;
            return this;
        }

        /** the first row of the query as a model, or null when there is none; again after each change */
        public Observable<T> querySingle() {
            Observable<T> now = Observable.defer(new Func0<Observable<T>>() {
                @Override
                public Observable<T> call() {
                    return Observable.just(runSingle());
                }
            });
            Observable<T> changes = CHANGES.filter(new Func1<String, Boolean>() {
                @Override
                public Boolean call(String changed) {
                    return table.equals(changed);
                }
            }).map(new Func1<String, T>() {
                @Override
                public T call(String changed) {
                    return runSingle();
                }
            });
            return now.concatWith(changes);
        }

        private T runSingle() {
            ModelAdapter<T> adapter = FlowManager.getModelAdapter(modelClass);
            Cursor cursor = FlowManager.getDatabase(database).getWritableDatabase().rawQuery(sql, null);
            try {
                return cursor.moveToFirst() ? adapter.loadFromCursor(cursor) : null;
            } finally {
                cursor.close();
            }
        }
    }
}
