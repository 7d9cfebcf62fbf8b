// Stands in for the DatabaseDefinition that DBFlow 3's annotation processor generates for
// nd.sdp.elearning.studytasks.db.EleTaskDatabase: its tables and their adapters.
package com.raizlabs.android.dbflow.config;

import nd.sdp.elearning.studytasks.db.EleTaskDatabase;
import nd.sdp.elearning.studytasks.module.CollegeInfo;
import nd.sdp.elearning.studytasks.module.CollegeInfo_Adapter;
import nd.sdp.elearning.studytasks.module.RecommendsBannerVo;
import nd.sdp.elearning.studytasks.module.RecommendsBannerVo_Adapter;
import nd.sdp.elearning.studytasks.module.StudyTaskInfoVo;
import nd.sdp.elearning.studytasks.module.StudyTaskInfoVo_Adapter;
import nd.sdp.elearning.studytasks.module.UserLearningTaskDetailVo;
import nd.sdp.elearning.studytasks.module.UserLearningTaskDetailVo_Adapter;
import nd.sdp.elearning.studytasks.module.UserLearningTaskEntity;
import nd.sdp.elearning.studytasks.module.UserLearningTaskEntity_Adapter;

public final class EleTaskDatabaseeleTaskDatabase_Database extends DatabaseDefinition {
    /**
     * Only the table-to-database links and the model adapters are registered here, while DBFlow's
     * generated definition also fills its model list and table-name map.
     */
    public EleTaskDatabaseeleTaskDatabase_Database(DatabaseHolder holder) {
        holder.putDatabaseForTable(CollegeInfo.class, this);
        holder.putDatabaseForTable(RecommendsBannerVo.class, this);
        holder.putDatabaseForTable(StudyTaskInfoVo.class, this);
        holder.putDatabaseForTable(UserLearningTaskDetailVo.class, this);
        holder.putDatabaseForTable(UserLearningTaskEntity.class, this);
        modelAdapters.put(CollegeInfo.class, new CollegeInfo_Adapter(holder, this));
        modelAdapters.put(RecommendsBannerVo.class, new RecommendsBannerVo_Adapter(holder, this));
        modelAdapters.put(StudyTaskInfoVo.class, new StudyTaskInfoVo_Adapter(holder, this));
        modelAdapters.put(UserLearningTaskDetailVo.class, new UserLearningTaskDetailVo_Adapter(holder, this));
        modelAdapters.put(UserLearningTaskEntity.class, new UserLearningTaskEntity_Adapter(holder, this));
    }

    @Override
    public String getDatabaseName() {
        return EleTaskDatabase.NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return EleTaskDatabase.VERSION;
    }
}
