/*
 * Contract for reading every province, and the areas belonging to one given province ID.
 */
package com.mimetec.org.cn.sqlite;

import com.mimetec.org.cn.bean.Area;
import com.mimetec.org.cn.bean.Province;

import java.util.ArrayList;

public interface ISQLiteDBService {
  ArrayList<Province> getProvinceList();
  ArrayList<Area> getAreaByProvinceId(String provinceId);
  
  
}
