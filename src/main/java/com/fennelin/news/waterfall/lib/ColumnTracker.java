package com.fennelin.news.waterfall.lib;

import android.view.View;

/**
 * Tracks one column by its left edge. Views for which isFixedView is true count in every column.
 */
class ColumnTracker {
	final MultiColumnListView listView;
	//最小top
	private int minTop;
	//最大bottom
	private int maxBottom;
	private int extent;
	
	int columnLeft;
	int scrollOffset;
	
	public ColumnTracker(MultiColumnListView view , int extent){
		this.listView = view;
		minTop = 0;
		maxBottom = 0;
		this.extent = extent;
	}
	
	 /**
     * Get the left edge of the column that this ColumnTracker manages.
     */
    public int getColumnLeft() {
        return columnLeft;
    }
    
    /**
     * Offset all of the views in this column by the supplied amount
     */
    public void offsetColumns(int offset) {
    	// A zero offset skips the walk over the children.
    	if(0 != offset){
    		final int count = listView.getChildCount();
            for (int i = 0; i < count; i++) {
                final View child = listView.getChildAt(i);
                if (child.getLeft() == columnLeft || listView.isFixedView(child)) {
                    child.offsetTopAndBottom(offset);
                }
            }
    	}
    }

    /**
     * The current scroll offset of this ColumnTracker.
     */
    public int getScrollOffset() {
        return scrollOffset;
    }

    /**
     * The extent passed in at construction.
     */
    public int getExtent() {
        return extent;
    }


    /**
     * Get the bottom edge of the visual boundary of this column.
     *
     * @return The y value of the bottom edge of the lowest view in
     * this column in the coordinate system of the MultiColumnListView,
     * or the saved bottom if no views are in the column.
     */
    public int getColumnBottom() {

        int highestView = Integer.MIN_VALUE;
        int count = listView.getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = listView.getChildAt(i);
            if ((child.getLeft() == columnLeft || listView.isFixedView(child))) {
                if (highestView < child.getBottom()) {
                    highestView = child.getBottom();
                }
            }
        }
        // An empty column falls back to maxBottom, which is 0 after reset or the top saved by
        // saveTop.
        return highestView == Integer.MIN_VALUE ? maxBottom : highestView;
    }

    /**
     * Get the top edge of the visual boundary of this column.
     *
     * @return The y value of the top edge of the highest view in
     * this column in the coordinate system of the MultiColumnListView,
     * or the saved top if no views are in the column.
     */
    public int getColumnTop() {
        int lowestView = Integer.MAX_VALUE;
        int count = listView.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = listView.getChildAt(i);
            if ((child.getLeft() == columnLeft || listView.isFixedView(child))) {
                if (lowestView > child.getTop()) {
                    lowestView = child.getTop();
                }
            }
        }
        // An empty column falls back to minTop, which every path here keeps at 0.
        return lowestView == Integer.MAX_VALUE ? minTop : lowestView;
    }

    /**
     * 保存子column 的top和bottom
     */
    public void saveTop(){
        // Stores the current top as maxBottom, so a column emptied later reports its bottom where
        // its top was.
        minTop = 0;
        maxBottom = getColumnTop();
    }


    /**
     清空保存的top和bottom
     **/
    public void reset(){
        minTop = 0;
        maxBottom = 0;
    }

}
