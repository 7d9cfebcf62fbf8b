package com.nd.schoollife.ui.common.process;

/**
 * Manages the comment input box under a post list; the lists hold it for their rows.
 */
public class InputContentViewManager {
}
