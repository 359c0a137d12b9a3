package com.mimetec.org.cn.bean;

/** An uploaded image of Qiniu; ActPersonalInformation only keeps an empty list of them. */
public class qiniuImageg {
}
