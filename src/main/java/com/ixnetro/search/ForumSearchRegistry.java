/*
 * Registers the forum's two search sources with the shared search manager, mapping each source
 * code to its provider class, and groups both codes under one portal so they appear together.
 */
package com.ixnetro.search;

import com.nd.sdp.android.common.search_widget.SearchManager;

import java.util.ArrayList;
import java.util.List;

public class ForumSearchRegistry {
	public static void registerProviders() {
		SearchManager.INSTANCE.registerSearchProvider("social_forum_section", SectionSearchProvider.class);
		SearchManager.INSTANCE.registerSearchProvider("social_forum_post",PostSearchProvider.class);
	}

	public static void registerPortal() {
		List<String> sourceCodes = new ArrayList<String>();
		sourceCodes.add("social_forum_section");
		sourceCodes.add("social_forum_post");
		SearchManager.INSTANCE.registerSearchPortal("forum_portal", sourceCodes);
	}


}
