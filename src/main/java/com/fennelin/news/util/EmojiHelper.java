/*
 * Turns short text codes into inline emoji images for text widgets. Each code in emojiCodes pairs
 * by index with an asset image in faceFileNames. The insert and display methods load that image
 * and lay it as an ImageSpan over the code's characters, so the text itself still holds the code.
 * deleteEmoji removes such a span as one unit when the cursor sits right after it.
 */
package com.fennelin.news.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiHelper {

	/**
	 * Asset file names under emoji_1, matched by position with emojiCodes, so both arrays must
	 * keep the same length and order.
	 */
	public final static String[] faceFileNames = {
		"face_1.png",
		"face_3.png",
		"face_5.png",
		"face_6.png",
		"face_9.png",
		"face_10.png",
		"face_17.png",
		"face_25.png",
		"face_29.png",
		"face_36.png",
		"face_49.png",
		"face_52.png",
		"sy_8.png",
		"sy_15.png",
		"ac_50.png",
		"ac_59.png",
		"ac_66.png",
		"food_40.png",
		"na_41.png",
		"sy_168.png",
		"clear.png"
	};
	/**
	 * Codes stored in the text; the code at index i is drawn with faceFileNames[i].
	 */
	public final static String[] emojiCodes = {			
		"dx_1",
		"fn_2",
		"xh_3",
		"jk_4",
		"gx_5",
		"tx_6",
		"zh_7",
		"fw_8",
		"nb_9",
		"qq_10",
		"zc_11",
		"bt_12",
		"dn_13",
		"sl_14",
		"xs_15",
		"ax_16",
		"zd_17",
		"gb_18",
		"sh_19",
		"zq_20",
		"clear_emoji"
	};
	
	/**
	 * Decodes an asset from the emoji_1 folder using the application context; returns null for an
	 * empty name, or when opening or decoding fails after logging the error.
	 */
	public static Drawable loadEmojiDrawable(String resName) {
		BitmapDrawable bitmapDrawable = null;
		if (!TextUtils.isEmpty(resName)) {
			InputStream in = null;
			Context context = NewsApplication.getInstance();
			AssetManager assetManager = context.getAssets();
			try {
				in = assetManager.open("emoji_1/" + resName);
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
			} catch (Exception e) {
				Log.e("wh", "生成 drawable 出错", e);
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return bitmapDrawable;
	}
	
	public static void deleteEmoji(EditText editText) {
		if (editText != null) {
			Editable editable = editText.getText();
			int selectionStart = editText.getSelectionStart();
			// With the cursor at position 0 there is nothing before it, so nothing is deleted.
			if (selectionStart != 0) {
				SpannableStringBuilder spablebuilder = new SpannableStringBuilder(editable);
				ImageSpan[] spans = spablebuilder.getSpans(0, spablebuilder.length(), ImageSpan.class);
				int index = -1;
				int length = spans.length;
				if (length > 0) {
					for (int i = 0; i < length; i++) {
						ImageSpan span = spans[i];
						int spanEnd = spablebuilder.getSpanEnd(span);
						// Only a span ending exactly at the cursor counts, e.g. text "ab" followed
						// by "fn_2" spanned over 2..6 with the cursor at 6.
						if (selectionStart == spanEnd) {
							index = i;
							break;
						}
					}
					
					if (index == -1) {
						// No span ends at the cursor, so the single character before it is removed
						// and the cursor moves back one.
						spablebuilder.delete(selectionStart - 1, selectionStart);
						editText.setText(spablebuilder);
						editText.setSelection(selectionStart - 1);
					} else {
						ImageSpan span = spans[index];
						int spanStart = spablebuilder.getSpanStart(span);
						int spanEnd =  spablebuilder.getSpanEnd(span);
						spablebuilder.delete(spanStart, spanEnd);
						editText.setText(spablebuilder);
						// The cursor moves back by the span's length: in the example, 6 - 6 + 2
						// puts it at 2.
						editText.setSelection(selectionStart - spanEnd + spanStart);
					}
				} else {
					spablebuilder.delete(selectionStart - 1, selectionStart);
					editText.setText(spablebuilder);
					editText.setSelection(selectionStart - 1);
				}
			}
		}
	}
	
	public static void insertEmoji(EditText editText, String text) {
		if (editText != null) {
			int lenth = editText.getText().toString().length();
			lenth += text.length();
			// The 140 limit counts the current text plus the code's characters, not displayed
			// images; a code that would pass it is dropped without notice.
			if (lenth <= 140) {
				int emojiHeight = DensityUtils.dpToPx(25.0F);
				for (int i = 0; i < emojiCodes.length; i++) {
					if (emojiCodes[i].equals(text)) {
						SpannableStringBuilder spaBuilder = new SpannableStringBuilder(text);
						Drawable drawable = loadEmojiDrawable(faceFileNames[i]);
						drawable.setBounds(0, 0, emojiHeight, emojiHeight);
						ImageSpan imageSpan = new ImageSpan(drawable);
						spaBuilder.setSpan(imageSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						int selectionStart = editText.getSelectionStart();
						// Inserts at the cursor; a code not found in emojiCodes never reaches this
						// line, so nothing is inserted for it.
						editText.getText().insert(selectionStart, spaBuilder);
						
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Works like the String overload but sizes images at 20dp; spans already on the input are
	 * copied into the builder and kept.
	 */
	public static void setEmojiText(TextView textView, SpannableString text) {
		if (textView != null && !TextUtils.isEmpty(text)) {
			SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
			int emojiHeight = DensityUtils.dpToPx(20.0F);
			for (int i = 0; i < emojiCodes.length; i++) {
				// Each code is compiled as a regular expression; the current codes hold only
				// letters, digits and underscores, so each matches literally.
				Pattern p = Pattern.compile(emojiCodes[i]);
				Matcher m = p.matcher(text);
				while (m.find()) {
					Drawable drawable = loadEmojiDrawable(faceFileNames[i]);
					drawable.setBounds(0, 0, emojiHeight, emojiHeight);
					ImageSpan span = new ImageSpan(drawable);
					spanBuilder.setSpan(span, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			textView.setText(spanBuilder);
		}
	}
	
	/**
	 * Finds every occurrence of every code in plain text and shows each as a 25dp image; a null
	 * view or empty text leaves the view untouched.
	 */
	public static void setEmojiText(TextView textView, String text) {
		if (textView != null && !TextUtils.isEmpty(text)) {
			SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
			int emojiHeight = DensityUtils.dpToPx(25.0F);
			for (int i = 0; i < emojiCodes.length; i++) {
				Pattern p = Pattern.compile(emojiCodes[i]);
				Matcher m = p.matcher(text);
				while (m.find()) {
					Drawable drawable = loadEmojiDrawable(faceFileNames[i]);
					drawable.setBounds(0, 0, emojiHeight, emojiHeight);
					ImageSpan span = new ImageSpan(drawable);
					spanBuilder.setSpan(span, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			textView.setText(spanBuilder);
		}
	}
}
