/*
 * Turns a tap in the emoji grid into an edit of the dialog's text field. The last grid position
 * acts as a delete key, and every other position inserts the code at the same index in
 * EmojiHelper.emojiCodes.
 */
package com.fennelin.news.comment;

import android.view.View;
import android.widget.AdapterView;

import com.fennelin.news.util.EmojiHelper;

class FaceItemClickListener implements AdapterView.OnItemClickListener {

    final FacePagerAdapter owner;

    FaceItemClickListener(FacePagerAdapter owner) {
        this.owner=owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // With 21 file names, positions 0 to 19 insert codes and position 20 deletes, so
        // emojiCodes must be indexed in step with faceFileNames.
        if(i!=EmojiHelper.faceFileNames.length-1){
            EmojiHelper.insertEmoji(owner.owner.editText, EmojiHelper.emojiCodes[i]);
        }else{
            //delete button
            EmojiHelper.deleteEmoji(owner.owner.editText);
        }
    }
}
