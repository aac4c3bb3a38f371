/*
 * EditText that can be tied to a Dialog through setDialog. A Back key press closes that dialog
 * before the input method sees the key. Paste from the context menu goes through EmojiHelper
 * instead of the default paste.
 */
package com.fennelin.news.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.fennelin.news.util.EmojiHelper;

public class DialogEditText extends EditText {
    private Dialog dialog;

    public DialogEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 得到剪贴板内容
     */
    @SuppressLint("NewApi")
    private String getTextFromClipBoard() {
        String textFromClipBoard = "";
        // Above API level 11 the content ClipboardManager is used, otherwise the older
        // android.text one; both are fetched under CLIPBOARD_SERVICE.
        if (Build.VERSION.SDK_INT > 11) {
            // 得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context
                    .CLIPBOARD_SERVICE);
            textFromClipBoard = cmb.getText().toString();
        } else {
            // 得到剪贴板管理器
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            textFromClipBoard = cmb.getText().toString();
        }
        return textFromClipBoard;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme runs before the keyboard consumes Back, so the dialog is dismissed even
        // while the keyboard is open; super still runs, so normal Back handling continues.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean b = false;
        if (id == android.R.id.paste) {// 粘贴
            EmojiHelper.setEmojiText(this, getTextFromClipBoard());
            // Moves the cursor to the end of the full text, and returning true stops the
            // framework's own paste.
            setSelection(getText().toString().length());
            b = true;
        } else {
            b = super.onTextContextMenuItem(id);
        }
        return b;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
