package com.fennelin.news.widget.SlidingMenuLikeQQ;

/**
 * Where the side menu of a DragLayout is: shut, fully open, or in between.
 */
public enum DragStatus {
    Drag, Open, Close
}
