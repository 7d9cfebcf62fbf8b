/*
 * Lists the resources of a course catalog that a download policy allows, as plain text rows in one
 * ListView, optionally grouped under indented chapter titles. The Builder packs the course,
 * catalog, policy and catalog-visible flag into Intent extras and starts the activity. onCreate
 * reads them back and walks the tree once with addRows, filling mRows before the adapter is
 * attached.
 */
package com.nd.hy.android.platform.course.core.views.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;

import java.util.ArrayList;
import java.util.List;

/**
 * The download list of a course: the catalog's resources the business's policy lets the user
 * download, under their chapter titles when the catalog is to be shown.
 */
public class CourseDownloadActivity extends AppCompatActivity {
    private static final String EXTRA_COURSE = "course_download_course";
    private static final String EXTRA_CATALOG = "course_download_catalog";
    private static final String EXTRA_POLICY = "course_download_policy";
    private static final String EXTRA_CATALOG_VISIBLE = "course_download_catalog_visible";

    /**
     * Filled only by addRows during onCreate, so the adapter's rows are fixed once the list is
     * shown.
     */
    private final List<String> mRows = new ArrayList<>();
    private ListView mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlatformCourseInfo course = (PlatformCourseInfo) getIntent().getSerializableExtra(EXTRA_COURSE);
        PlatformCatalog catalog = (PlatformCatalog) getIntent().getSerializableExtra(EXTRA_CATALOG);
        // May be null when the Builder got no policy; addRows then lets every resource through.
        CourseDownloadPolicy policy = (CourseDownloadPolicy) getIntent().getSerializableExtra(EXTRA_POLICY);
        // A missing extra means chapters are shown, the same as the Builder's default.
        boolean catalogVisible = getIntent().getBooleanExtra(EXTRA_CATALOG_VISIBLE, true);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setText(course == null ? "" : course.getTitle());
        root.addView(title);
        // Without a catalog no rows are added and only the course title shows.
        if (catalog != null) {
            addRows(catalog, policy, catalogVisible, "");
        }
        mList = new ListView(this);
        mList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRows));
        // Height 0 with weight 1 makes the list fill the space below the title.
        root.addView(mList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /**
     * Depth-first, pre-order: a chapter's title row, then its allowed resources, then its
     * sub-chapters, each level four spaces deeper when chapters are visible. When chapters are
     * hidden, titles are skipped and the indent never grows, giving a flat list. Example: root "A"
     * holds video v and child "B" holds document d, visible: rows "A", "    v", "    B", "
     * d".
     */
    private void addRows(PlatformCatalog catalog, CourseDownloadPolicy policy, boolean catalogVisible, String indent) {
        // A chapter with a null title adds no row, yet its contents still get the deeper indent.
        if (catalogVisible && catalog.getTitle() != null) {
            mRows.add(indent + catalog.getTitle());
        }
        String inner = catalogVisible ? indent + "    " : indent;
        for (PlatformResource resource : catalog.getResources()) {
            if (policy == null || policy.canDownload(resource)) {
                mRows.add(inner + resource.getTitle());
            }
        }
        for (PlatformCatalog child : catalog.getChildren()) {
            addRows(child, policy, catalogVisible, inner);
        }
    }

    public ListView getListView() {
        return mList;
    }

    public static class Builder {
        private final Context mContext;
        private final PlatformCourseInfo mCourseInfo;
        private final PlatformCatalog mCatalog;
        /**
         * Lets a business start a subclass of this activity with the same extras.
         */
        private Class<? extends CourseDownloadActivity> mClazz = CourseDownloadActivity.class;
        private CourseDownloadPolicy mPolicy;
        private boolean mCatalogVisible = true;

        public Builder(Context context, PlatformCourseInfo courseInfo, PlatformCatalog catalog) {
            mContext = context;
            mCourseInfo = courseInfo;
            mCatalog = catalog;
        }

        public Builder setClazz(Class<? extends CourseDownloadActivity> clazz) {
            mClazz = clazz;
            return this;
        }

        public Builder setCourseDownloadPolicy(CourseDownloadPolicy policy) {
            mPolicy = policy;
            return this;
        }

        public Builder setCatalogVisibleFlag(boolean visible) {
            mCatalogVisible = visible;
            return this;
        }

        public void start() {
            Intent intent = new Intent(mContext, mClazz);
            intent.putExtra(EXTRA_COURSE, mCourseInfo);
            intent.putExtra(EXTRA_CATALOG, mCatalog);
            intent.putExtra(EXTRA_POLICY, mPolicy);
            intent.putExtra(EXTRA_CATALOG_VISIBLE, mCatalogVisible);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
        }
    }
}
