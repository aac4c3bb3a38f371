// Stand-in for SlideExpandableListView's OnItemExpandCollapseListener
// (com.siqi.slideexpandable.library), which no registry serves: told when a row opens or closes
// its expandable part, and asked to set the expand icon of an opened row.
package com.siqi.slideexpandable.library;

import android.view.View;

public interface OnItemExpandCollapseListener {

    void onItemExpand(View itemView, int position);

    void onItemCollapse(View itemView, int position);

    void updateExpandIcon(View itemView, int position);
}
