/*
 * Plain data holder for one folder of images: its name, its image items and a count that starts at
 * zero.
 */
package com.mimetec.org.cn.utis.imagess;

import com.mimetec.org.cn.bean.ImageItem;

import java.util.List;

public class ImageBucket {
	/**
	 * 图片的数量
	 */
	public int count = 0;
	/**
	 * 文件夹的名称
	 */
	public String bucketName;
	/**
	 * 该组文件夹的图片集合
	 */
	public List<ImageItem> imageList;
}
