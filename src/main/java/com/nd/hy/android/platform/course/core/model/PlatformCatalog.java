/*
 * A node of a catalog tree: each chapter holds its resources and nested chapters. The tree is
 * Serializable so it can travel as an Intent extra.
 */
package com.nd.hy.android.platform.course.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A chapter of a course catalog: its title, sub-chapters and resources.
 */
public class PlatformCatalog implements Serializable {
    private final String mTitle;
    private final List<PlatformCatalog> mChildren = new ArrayList<>();
    private final List<PlatformResource> mResources = new ArrayList<>();

    public PlatformCatalog(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * The list itself is returned, so the tree is built by adding to it.
     */
    public List<PlatformCatalog> getChildren() {
        return mChildren;
    }

    public List<PlatformResource> getResources() {
        return mResources;
    }
}
