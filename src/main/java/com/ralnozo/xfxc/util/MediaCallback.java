package com.ralnozo.xfxc.util;

import android.widget.ImageView;

public interface MediaCallback {
	public void play(String temppath);

	public void show(ImageView imageView,String temppath);

	/**
	 * 下载完文件
	 */
	public void downloadFileFinished(String temppath);

	/**
	 * 完成下载视频的操作
	 * @param temppath
	 * @param imageView
     */
	public void downloadVideoFinished(String temppath, ImageView imageView);

	/**
	 * 完成下载头像的操作
	 * @param imageView
	 * @param temppath
	 */
	public void downloadHeadPhotoFinished(ImageView imageView, String temppath);
}
