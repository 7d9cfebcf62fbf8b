// Stand-in for the e-learning course SDK's course bean (the fields the course plug-ins use) and its
// module settings.
package com.nd.hy.android.elearning.course.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseInfo implements Serializable {
    private String courseId;
    private String title;
    private boolean isFav;
    private String favId;
    private List<ModulSetting> modulSettings = new ArrayList<>();

    public String getCourseId() { return courseId; }
    public void setCourseId(String courseId) { this.courseId = courseId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public boolean getIsFav() { return isFav; }
    public void setIsFav(boolean isFav) { this.isFav = isFav; }
    public String getFavId() { return favId; }
    public void setFavId(String favId) { this.favId = favId; }
    public List<ModulSetting> getModulSettings() { return modulSettings; }
    public void setModulSettings(List<ModulSetting> modulSettings) { this.modulSettings = modulSettings; }

    /** whether one module of the course page (share, collection, ...) is on */
    public static class ModulSetting implements Serializable {
        private String moduleName;
        private boolean enabled;

        public ModulSetting() {
        }

        public ModulSetting(String moduleName, boolean enabled) {
            this.moduleName = moduleName;
            this.enabled = enabled;
        }

        public String getModuleName() { return moduleName; }
        public void setModuleName(String moduleName) { this.moduleName = moduleName; }
        public boolean isEnabled() { return enabled; }
        public void setEnabled(boolean enabled) { this.enabled = enabled; }
    }
}
