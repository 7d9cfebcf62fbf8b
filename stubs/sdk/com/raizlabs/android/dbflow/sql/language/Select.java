// Stand-in for DBFlow 3's Select: SELECT <columns> FROM <table> [WHERE ...].
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

public class Select {
    private final IProperty[] columns;

    public Select(IProperty... columns) {
        this.columns = columns;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    void appendColumns(StringBuilder sql) {
        sql.append("SELECT ");
        if (columns.length == 0) {
            sql.append('*');
        }
        for (int i = 0; i < columns.length; i++) {
            sql.append(i > 0 ? "," : "").append(columns[i].getQuery());
        }
    }

    public static class From<T> extends BaseModelQueriable<T> {
        private final Select select;

        From(Select select, Class<T> table) {
            super(table);
            this.select = select;
        }

        public Where<T> where(SQLCondition... conditions) {
            return new Where<>(this, conditions);
        }

        @Override
        protected void appendTo(StringBuilder sql, List<String> args) {
            select.appendColumns(sql);
            sql.append(" FROM ").append(FlowManager.getModelAdapter(table).getTableName());
        }
    }

    public static class Where<T> extends BaseModelQueriable<T> {
        private final From<T> from;
        private final ConditionGroup group = ConditionGroup.clause();

        Where(From<T> from, SQLCondition... conditions) {
            super(from.table);
            this.from = from;
            for (SQLCondition c : conditions) {
                group.and(c);
            }
        }

        @Override
        protected void appendTo(StringBuilder sql, List<String> args) {
            from.appendTo(sql, args);
            // WHERE is written here even when no conditions were given, while DBFlow leaves it out
            // for an empty group.
            sql.append(" WHERE ");
            group.appendTo(sql, args);
        }
    }
}
