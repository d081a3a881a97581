package com.rallerel.oa.database.orm.android.ormlite.android;

import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.field.DatabaseFieldConfig;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds table configurations on {@link Class} by scanning the declared fields of the class
 * and its superclasses.
 */
public class DatabaseTableConfigUtil {
    /**
     * Create a {@link DatabaseTableConfig} configuration, or null if the class has no persisted fields.
     */
    public static <T> DatabaseTableConfig<T> fromClass(ConnectionSource connectionSource, Class<T> clazz) throws SQLException {
        DatabaseType databaseType = connectionSource.getDatabaseType();
        // The table name is computed once and shared by every field config, including inherited
        // fields.
        String tableName = DatabaseTableConfig.extractTableName(databaseType, clazz);
        List<DatabaseFieldConfig> fieldConfigs = new ArrayList<DatabaseFieldConfig>();
        // Walks from clazz up through each superclass, so subclass fields come before inherited
        // ones in the list.
        for (Class<?> classWalk = clazz; classWalk != null; classWalk = classWalk.getSuperclass()) {
            for (Field field : classWalk.getDeclaredFields()) {
                DatabaseFieldConfig config = DatabaseFieldConfig.fromField(databaseType, tableName, field);
                // Fields that yield no config or are not persisted are left out.
                if (config != null && config.isPersisted()) {
                    fieldConfigs.add(config);
                }
            }
        }
        // Returns null instead of an empty config, so callers must handle null for classes with no
        // persisted fields.
        if (fieldConfigs.size() == 0) {
            return null;
        } else {
            return new DatabaseTableConfig<T>(clazz, tableName, fieldConfigs);
        }
    }
}
