/*
 * Pairs each styleable group's int array of attribute resource ids with int constants named
 * Group_attribute, whose value is that attribute's position in the group's array. Under Android's
 * styleable convention, an array is passed to obtainStyledAttributes and a constant then picks the
 * matching slot of the resulting TypedArray. An array and its constants therefore stay correct
 * only while they change together. Within every group the constants are listed alphabetically by
 * attribute name, not by index, so declaration order says nothing about array order.
 */
package com.fennelin.news;

/**
 * Every member is a static constant or a static array, so callers reach them through the class
 * name and never need an instance.
 */
public final class R$styleable
{

    /**
     * Eleven consecutive ids, so valid AbsListView_ indices run from 0 to 10. Element i equals the
     * first id plus i: AbsListView_cacheColorHint = 6 selects 2130772344 + 6 = 2130772350.
     */
    public static final int AbsListView[] = {
        2130772344, 2130772345, 2130772346, 2130772347, 2130772348, 2130772349, 2130772350, 2130772351, 2130772352, 2130772353, 
        2130772354
    };
    /**
     * The AbsListView index constants cover slots 0 through 10 exactly once each, so every array
     * slot has one name.
     */
    public static final int AbsListView_cacheColorHint = 6;
    public static final int AbsListView_choiceMode = 9;
    public static final int AbsListView_drawSelectorOnTop = 1;
    public static final int AbsListView_fastScrollAlwaysVisible = 10;
    public static final int AbsListView_fastScrollEnabled = 7;
    public static final int AbsListView_listSelector = 0;
    public static final int AbsListView_scrollingCache = 3;
    public static final int AbsListView_smoothScrollbar = 8;
    public static final int AbsListView_stackFromBottom = 2;
    public static final int AbsListView_textFilterEnabled = 4;
    public static final int AbsListView_transcriptMode = 5;
    /**
     * Five ids, indices 0 to 4. ListView_dividerHeight = 0 reads the first id, 2130772355, and
     * ListView_overScrollFooter = 4 reads the last, 2130772359.
     */
    public static final int ListView[] = {
        2130772355, 2130772356, 2130772357, 2130772358, 2130772359
    };
    public static final int ListView_dividerHeight = 0;
    public static final int ListView_footerDividersEnabled = 2;
    public static final int ListView_headerDividersEnabled = 1;
    public static final int ListView_overScrollFooter = 4;
    public static final int ListView_overScrollHeader = 3;
    /**
     * Thirteen ids, indices 0 to 12. PagerSlidingTabStrip_selectedTabTextColor = 12 is the only
     * constant here without the psts prefix, and it points at the last slot, 2130772001 + 12 =
     * 2130772013.
     */
    public static final int PagerSlidingTabStrip[] = {
        2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 
        2130772011, 2130772012, 2130772013
    };
    public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
    public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
    public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
    public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
    public static final int PagerSlidingTabStrip_pstsScrollOffset = 8;
    public static final int PagerSlidingTabStrip_pstsShouldExpand = 10;
    public static final int PagerSlidingTabStrip_pstsTabBackground = 9;
    public static final int PagerSlidingTabStrip_pstsTabMarginLeftRight = 7;
    public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
    public static final int PagerSlidingTabStrip_pstsTextAllCaps = 11;
    public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
    public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
    public static final int PagerSlidingTabStrip_selectedTabTextColor = 12;
    /**
     * Four ids, indices 0 to 3. The two column-number slots sit at 0 and 1, ahead of the two
     * padding slots at 2 and 3.
     */
    public static final int PinterestLikeAdapterView[] = {
        2130772263, 2130772264, 2130772265, 2130772266
    };
    public static final int PinterestLikeAdapterView_plaColumnNumber = 0;
    public static final int PinterestLikeAdapterView_plaColumnPaddingLeft = 2;
    public static final int PinterestLikeAdapterView_plaColumnPaddingRight = 3;
    public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber = 1;
    /**
     * Nineteen consecutive ids starting at 2130771968, indices 0 to 18. For example,
     * PullToRefresh_ptrMode = 4 selects 2130771972.
     */
    public static final int PullToRefresh[] = {
        2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 
        2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986
    };
    /**
     * The directional drawables are not adjacent: Start and End sit at 7 and 8, while Top and
     * Bottom sit at 17 and 18. No ptrDrawable index can be derived from another by a fixed offset.
     */
    public static final int PullToRefresh_ptrAdapterViewBackground = 16;
    public static final int PullToRefresh_ptrAnimationStyle = 12;
    public static final int PullToRefresh_ptrDrawable = 6;
    public static final int PullToRefresh_ptrDrawableBottom = 18;
    public static final int PullToRefresh_ptrDrawableEnd = 8;
    public static final int PullToRefresh_ptrDrawableStart = 7;
    public static final int PullToRefresh_ptrDrawableTop = 17;
    public static final int PullToRefresh_ptrHeaderBackground = 1;
    public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
    public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
    public static final int PullToRefresh_ptrHeaderTextColor = 2;
    public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
    public static final int PullToRefresh_ptrMode = 4;
    public static final int PullToRefresh_ptrOverScroll = 9;
    public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
    public static final int PullToRefresh_ptrShowIndicator = 5;
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    /**
     * Nine ids. The first is written in hex and is not part of the consecutive run 2130772014 to
     * 2130772021 that fills slots 1 to 8, so arithmetic from element 0 does not work for this
     * group.
     */
    public static final int RoundedImageView[] = {
        0x101011d, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021
    };
    /**
     * Index 0 is the hex-written entry. RoundedImageView_corner_radius = 1 therefore maps to
     * 2130772014, not to the first id in the array.
     */
    public static final int RoundedImageView_android_scaleType = 0;
    public static final int RoundedImageView_border_color = 3;
    public static final int RoundedImageView_border_width = 2;
    public static final int RoundedImageView_corner_radius = 1;
    public static final int RoundedImageView_oval = 5;
    public static final int RoundedImageView_riv_mutate_background = 4;
    public static final int RoundedImageView_riv_tile_mode = 6;
    public static final int RoundedImageView_riv_tile_mode_x = 7;
    public static final int RoundedImageView_riv_tile_mode_y = 8;
    /**
     * Fourteen ids, indices 0 to 13. SlidingMenu_mode = 0 reads 2130771987 and
     * SlidingMenu_selectorDrawable = 13 reads 2130771987 + 13 = 2130772000.
     */
    public static final int SlidingMenu[] = {
        2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 
        2130771997, 2130771998, 2130771999, 2130772000
    };
    public static final int SlidingMenu_behindOffset = 3;
    public static final int SlidingMenu_behindScrollScale = 5;
    public static final int SlidingMenu_behindWidth = 4;
    public static final int SlidingMenu_fadeDegree = 11;
    public static final int SlidingMenu_fadeEnabled = 10;
    public static final int SlidingMenu_mode = 0;
    public static final int SlidingMenu_selectorDrawable = 13;
    public static final int SlidingMenu_selectorEnabled = 12;
    public static final int SlidingMenu_shadowDrawable = 8;
    public static final int SlidingMenu_shadowWidth = 9;
    public static final int SlidingMenu_touchModeAbove = 6;
    public static final int SlidingMenu_touchModeBehind = 7;
    public static final int SlidingMenu_viewAbove = 1;
    public static final int SlidingMenu_viewBehind = 2;
    /**
     * Sixty-seven consecutive ids from 2130772267 to 2130772333, so valid View_ indices run from 0
     * to 66. View_id = 0 is the first and View_accessibilityFocusable = 66 is the last.
     */
    public static final int View[] = {
        2130772267, 2130772268, 2130772269, 2130772270, 2130772271, 2130772272, 2130772273, 2130772274, 2130772275, 2130772276, 
        2130772277, 2130772278, 2130772279, 2130772280, 2130772281, 2130772282, 2130772283, 2130772284, 2130772285, 2130772286, 
        2130772287, 2130772288, 2130772289, 2130772290, 2130772291, 2130772292, 2130772293, 2130772294, 2130772295, 2130772296, 
        2130772297, 2130772298, 2130772299, 2130772300, 2130772301, 2130772302, 2130772303, 2130772304, 2130772305, 2130772306, 
        2130772307, 2130772308, 2130772309, 2130772310, 2130772311, 2130772312, 2130772313, 2130772314, 2130772315, 2130772316, 
        2130772317, 2130772318, 2130772319, 2130772320, 2130772321, 2130772322, 2130772323, 2130772324, 2130772325, 2130772326, 
        2130772327, 2130772328, 2130772329, 2130772330, 2130772331, 2130772332, 2130772333
    };
    public static final int View_accessibilityFocusable = 66;
    public static final int View_alpha = 50;
    public static final int View_clickable = 36;
    public static final int View_contentDescription = 47;
    public static final int View_drawingCacheQuality = 40;
    public static final int View_duplicateParentState = 42;
    public static final int View_fadeScrollbars = 18;
    public static final int View_fadingEdge = 28;
    public static final int View_fadingEdgeLength = 30;
    public static final int View_filterTouchesWhenObscured = 39;
    public static final int View_fitsSystemWindows = 14;
    public static final int View_focusable = 11;
    public static final int View_focusableInTouchMode = 12;
    public static final int View_hapticFeedbackEnabled = 46;
    public static final int View_id = 0;
    public static final int View_importantForAccessibility = 65;
    public static final int View_isScrollContainer = 17;
    public static final int View_keepScreenOn = 41;
    public static final int View_layerType = 61;
    public static final int View_layoutDirection = 62;
    public static final int View_longClickable = 37;
    public static final int View_minHeight = 43;
    public static final int View_minWidth = 44;
    public static final int View_nextFocusDown = 34;
    public static final int View_nextFocusForward = 35;
    public static final int View_nextFocusLeft = 31;
    public static final int View_nextFocusRight = 32;
    public static final int View_nextFocusUp = 33;
    public static final int View_onClick = 48;
    public static final int View_overScrollMode = 49;
    /**
     * Padding has a combined slot at 4 and per-side slots 5 to 10 (left, top, right, bottom,
     * start, end). Each is a separate TypedArray entry and is read independently.
     */
    public static final int View_padding = 4;
    public static final int View_paddingBottom = 8;
    public static final int View_paddingEnd = 10;
    public static final int View_paddingLeft = 5;
    public static final int View_paddingRight = 7;
    public static final int View_paddingStart = 9;
    public static final int View_paddingTop = 6;
    public static final int View_requiresFadingEdge = 29;
    public static final int View_rotation = 55;
    public static final int View_rotationX = 56;
    public static final int View_rotationY = 57;
    public static final int View_saveEnabled = 38;
    public static final int View_scaleX = 58;
    public static final int View_scaleY = 59;
    public static final int View_scrollX = 2;
    public static final int View_scrollY = 3;
    public static final int View_scrollbarAlwaysDrawHorizontalTrack = 26;
    public static final int View_scrollbarAlwaysDrawVerticalTrack = 27;
    public static final int View_scrollbarDefaultDelayBeforeFade = 20;
    public static final int View_scrollbarFadeDuration = 19;
    public static final int View_scrollbarSize = 21;
    public static final int View_scrollbarStyle = 16;
    public static final int View_scrollbarThumbHorizontal = 22;
    public static final int View_scrollbarThumbVertical = 23;
    public static final int View_scrollbarTrackHorizontal = 24;
    public static final int View_scrollbarTrackVertical = 25;
    public static final int View_scrollbars = 15;
    public static final int View_soundEffectsEnabled = 45;
    public static final int View_tag = 1;
    public static final int View_textAlignment = 64;
    public static final int View_textDirection = 63;
    public static final int View_transformPivotX = 53;
    public static final int View_transformPivotY = 54;
    public static final int View_translationX = 51;
    public static final int View_translationY = 52;
    public static final int View_verticalScrollbarPosition = 60;
    public static final int View_visibility = 13;
    /**
     * Ten ids, indices 0 to 9, continuing right after the View run at 2130772334.
     * ViewGroup_splitMotionEvents = 9 selects 2130772343.
     */
    public static final int ViewGroup[] = {
        2130772334, 2130772335, 2130772336, 2130772337, 2130772338, 2130772339, 2130772340, 2130772341, 2130772342, 2130772343
    };
    public static final int ViewGroup_addStatesFromChildren = 7;
    public static final int ViewGroup_alwaysDrawnWithCache = 6;
    public static final int ViewGroup_animateLayoutChanges = 0;
    public static final int ViewGroup_animationCache = 4;
    public static final int ViewGroup_clipChildren = 1;
    public static final int ViewGroup_clipToPadding = 2;
    public static final int ViewGroup_descendantFocusability = 8;
    public static final int ViewGroup_layoutAnimation = 3;
    public static final int ViewGroup_persistentDrawingCache = 5;
    public static final int ViewGroup_splitMotionEvents = 9;
    /**
     * Single-element array, so loading_img_ic_loading_img = 0 is the only valid index.
     */
    public static final int loading_img[] = {
        2130772247
    };
    public static final int loading_img_ic_loading_img = 0;
    /**
     * Two ids. seacher_seacher_hot_word_bg = 0 reads 2130772196 and seacher_seacher_hot_word_text
     * = 1 reads 2130772197.
     */
    public static final int seacher[] = {
        2130772196, 2130772197
    };
    public static final int seacher_seacher_hot_word_bg = 0;
    public static final int seacher_seacher_hot_word_text = 1;

    /**
     * Empty constructor; an instance carries no state, since every member is static.
     */
    public R$styleable()
    {
    }
}
