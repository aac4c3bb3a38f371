/*
 * Builds the emoji grid, with one cell for each entry in EmojiHelper.faceFileNames. Each cell is
 * an inflated item layout whose image background is the drawable loaded for that entry.
 */
package com.fennelin.news.comment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fennelin.news.R;
import com.fennelin.news.util.EmojiHelper;

class FaceGridAdapter extends BaseAdapter {
    final CommentDialog2 owner;

    FaceGridAdapter(CommentDialog2 owner) {
        this.owner=owner;
    }

    @Override
    public int getCount() {
        return EmojiHelper.faceFileNames.length;
    }

    @Override
    public Object getItem(int i) {
        // No item objects or ids are provided; FaceItemClickListener works from the position
        // alone.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call and the recycled view is ignored; it uses the
        // dialog's inflater, which must already be assigned.
        View rootView=owner.inflater.inflate(R.layout.comment_face_item_layout, viewGroup, false);
        ((ImageView)rootView.findViewById(R.id.face_img))
                .setBackgroundDrawable(EmojiHelper.loadEmojiDrawable(EmojiHelper.faceFileNames[i]));
        return rootView;
    }
}
