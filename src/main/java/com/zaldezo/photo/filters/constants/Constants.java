/*
 * Holds the shared image-loader display options, built with all Universal Image Loader defaults.
 */
package com.zaldezo.photo.filters.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Constants {
    public static DisplayImageOptions options = new DisplayImageOptions.Builder().build();
}
