package com.pribebex.calculator;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps a record of every URI that has loaded a bitmap, shared by all instances.
 */
public class MyImageLoaderListener extends SimpleImageLoadingListener {
	/**
	 * Synchronized because image loading callbacks may arrive from more than one thread.
	 */
	private static List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			// The contains check keeps each URI listed once; it is a linear scan of the list. Both
			// calls hold the list's lock, so two threads can't add the same URI.
			synchronized (displayedImages) {
				if (!displayedImages.contains(imageUri)) {
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
