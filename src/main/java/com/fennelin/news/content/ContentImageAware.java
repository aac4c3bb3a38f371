/*
 * Gives the image loader a fixed-size, view-less target with a set scale type for one image in the
 * article page.
 */
package com.fennelin.news.content;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;

class ContentImageAware extends NonViewAware {
	
	final NewsContentFragment owner;

	private String imageId;

	public ContentImageAware(NewsContentFragment owner, String imageId,ImageSize imageSize, ViewScaleType scaleType) {
		super(imageSize, scaleType);
		this.owner = owner;
		this.imageId = imageId;
	}
	
	@Override
	public int getId() {
		// The loader tracks requests by this id, so a later request for the same image id
		// supersedes an earlier one.
		return imageId.hashCode();
	}
}
