package com.fennelin.news.waterfall.lib.internal;

import android.view.ContextMenu;
import android.view.View;

/**
 * Context menu payload for one adapter item: its view, adapter position and row id. The fields
 * stay public and mutable after construction.
 */
public class AdapterContextMenuInfo implements ContextMenu.ContextMenuInfo {
	/**
	 * The position in the adapter for which the context menu is being displayed.
	 */
	public int position;

	/**
	 * The child view for which the context menu is being displayed.
	 */
	public View targetView;

	/**
	 * The row id of the item for which the context menu is being displayed.
	 */
	public long id;

	public AdapterContextMenuInfo(View targetView, int position, long id) {
		this.targetView = targetView;
		this.position = position;
		this.id = id;
	}
}
