package com.nd.schoollife.ui.common.view.widget.pagination;

/**
 * Paging state of a list shown inside an activity.
 */
public class ActivePageInfo extends CommonPageInfo {
    public ActivePageInfo(int pageSize) {
        super(pageSize);
    }
}
