/*
 * Declares an empty class with no fields, methods or interfaces.
 */
package com.mimetec.org.cn.bean;

public class Special {
}
