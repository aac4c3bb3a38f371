/*
 * Builds Universal Image Loader display options for the app's image views. Each method returns a
 * new options object. The objects differ in placeholder drawable and in whether bitmaps are cached
 * in memory, on disk or both, and all decode to RGB_565. The themed and night-mode variants choose
 * their placeholder when called, so options built earlier keep the earlier choice.
 */
package com.fennelin.news.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptionsFactory {
	/**
	 * Memory and disk caching, with default03 shown while loading, for empty URIs and on failure.
	 */
	public static DisplayImageOptions defaultImageOptions() {
		return new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.showImageOnLoading(R.drawable.default03)
			.showImageForEmptyUri(R.drawable.default03)
			.showImageOnFail(R.drawable.default03)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	}
	
	/**
	 * Takes the placeholder from the loading_img attribute of the context's theme, so it follows
	 * whatever theme that context has.
	 */
	public static DisplayImageOptions styledImageOptions(Context context) {

		TypedArray array=context.obtainStyledAttributes(R.styleable.loading_img);
		DisplayImageOptions options;
		if(array!=null)
		{
			// Index 0 is the first attribute of loading_img; if the theme leaves it unset, the red
			// category background is used.
			int imageResId = array.getResourceId(0,
					R.drawable.news_list_default_category_bg_red);
			
			// This branch caches on disk only, not in memory.
			options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(imageResId)
				.showImageOnFail(imageResId)
				.showImageOnLoading(imageResId)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		}
		else
		{
			options = new DisplayImageOptions.Builder()
			.cacheOnDisk(true)
			.cacheInMemory(true)
			.showImageForEmptyUri(R.drawable.customized_loading_bg)
			.showImageOnFail(R.drawable.customized_loading_bg)
			.showImageOnLoading(R.drawable.customized_loading_bg)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
			
		}
		// Frees the TypedArray once the resource id has been read; it must not be used after this.
		array.recycle();
		return options;
	}
	
	/**
	 * Avatar options: both caches, with head01 as the placeholder for loading, empty URI and
	 * failure.
	 */
	public static DisplayImageOptions avatarImageOptions() {
		return new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.showImageOnLoading(R.drawable.head01)
			.showImageForEmptyUri(R.drawable.head01)
			.showImageOnFail(R.drawable.head01)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	}
	
	/**
	 * Disk cache only, with defaulthead as the placeholder for all three states.
	 */
	public static DisplayImageOptions diskOnlyImageOptions() {
		return new DisplayImageOptions.Builder()
			.cacheOnDisk(true)
			.showImageOnLoading(R.drawable.defaulthead)
			.showImageForEmptyUri(R.drawable.defaulthead)
			.showImageOnFail(R.drawable.defaulthead)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	}
	
	/**
	 * Disk cache only, and no placeholders are set.
	 */
	public static DisplayImageOptions diskCacheOnlyOptions() {
		return new DisplayImageOptions.Builder()
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	}
	
	/**
	 * Same placeholders as memoryAndDiskOptions, but decoded bitmaps are not kept in the memory
	 * cache.
	 */
	public static DisplayImageOptions noMemoryCacheOptions() {
		return new DisplayImageOptions.Builder()
			.cacheOnDisk(true)
			.cacheInMemory(false)
			.showImageForEmptyUri(R.drawable.customized_loading_bg)
			.showImageOnFail(R.drawable.customized_loading_bg)
			.showImageOnLoading(R.drawable.customized_loading_bg)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	}
	
	public static DisplayImageOptions memoryAndDiskOptions() {
		return new DisplayImageOptions.Builder()
			.cacheOnDisk(true)
			.cacheInMemory(true)
			.showImageForEmptyUri(R.drawable.customized_loading_bg)
			.showImageOnFail(R.drawable.customized_loading_bg)
			.showImageOnLoading(R.drawable.customized_loading_bg)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	}
	
	/**
	 * Disk cache only and no placeholders, the same caching as diskCacheOnlyOptions.
	 */
	public static DisplayImageOptions noMemoryDiskOptions() {
		return new DisplayImageOptions.Builder()
			.cacheOnDisk(true)
			.cacheInMemory(false)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	}
	
	public static DisplayImageOptions newsImageOptions()
	{
		// Reads the static night-mode flag on every call; night mode uses the icon variant of the
		// placeholder.
		if(NewsApplication.isNightMode)
		{
			return new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.news_list_default_img_icon)
            .showImageOnFail(R.drawable.news_list_default_img_icon)
            .showImageOnLoading(R.drawable.news_list_default_img_icon)
            .cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
		}
		else
		{
			return new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.news_list_default_img)
			.showImageOnFail(R.drawable.news_list_default_img)
			.showImageOnLoading(R.drawable.news_list_default_img)
			.cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();	
		}
	}
	
	/**
	 * Builds the same options as newsImageOptions in both modes.
	 */
	public static DisplayImageOptions listImageOptions()
	{
		if(NewsApplication.isNightMode)
		{
			return new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.news_list_default_img_icon)
            .showImageOnFail(R.drawable.news_list_default_img_icon)
            .showImageOnLoading(R.drawable.news_list_default_img_icon)
            .cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
		}
		else
		{
			return new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.news_list_default_img)
			.showImageOnFail(R.drawable.news_list_default_img)
			.showImageOnLoading(R.drawable.news_list_default_img)
			.cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();	
		}
	}
}
