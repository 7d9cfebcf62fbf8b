// Stands in for the DatabaseHolder that DBFlow 3's annotation processor generates for the study
// tasks module (targetModuleName "EleTaskComponent"): it registers the eleTaskDatabase database.
package com.raizlabs.android.dbflow.config;

public final class EleTaskComponentGeneratedDatabaseHolder extends DatabaseHolder {
    public EleTaskComponentGeneratedDatabaseHolder() {
        new EleTaskDatabaseeleTaskDatabase_Database(this);
    }
}
