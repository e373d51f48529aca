/*
 * Wraps one shared Gson instance for converting news and column lists and arbitrary objects to and
 * from JSON. It also provides a character pass that replaces inner double quotes inside string
 * values.
 */
package com.galvovex.qujing.util;

import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.newsdetail.bean.NewsSpecialDataResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

	static Gson gson=new Gson();
	public static  String toJsonSpecialList(List<NewsSpecialDataResponse.ListEntity> data) {
		// TypeToken carries the generic List element type through erasure, which a plain Class
		// argument cannot do.
		Type type = new TypeToken<List<NewsSpecialDataResponse.ListEntity>>(){}.getType();
		return gson.toJson(data, type);
	}

	public static  String toJsonColumns(ArrayList<Column> data) {
		Type type = new TypeToken<ArrayList<Column>>(){}.getType();
		return gson.toJson(data, type);
	}



    public static String fixJsonQuotes(String input) {
		// Works on a copy of the characters, so input is not changed.
		char[] chars = input.toCharArray();
		int length = chars.length;

		// After each colon followed by a quote, every later quote whose next character is neither
		// a comma nor a closing brace becomes ”. The first quote followed by a comma or brace ends
		// the value. For example, {"a":"say "hi""} becomes {"a":"say ”hi””}.
		for (int i = 0; i < length; i++) {
			// 检测冒号+双引号的结构（如 ":"），非结束的双引号需要改为中文双引号
			if (chars[i] == ':' && chars[i + 1] == '"') {
				// 找到冒号后的双引号开始修复
				for (int j = i + 2; j < length; j++) {
					if (chars[j] == '"') {
						// 替换非结束的双引号为中文双引号
						if (chars[j + 1] == ',' || chars[j + 1] == '}') {
							// 保留结束的双引号
							break;
						} else {
							chars[j] = '”'; // 中文双引号
						}
					}
				}
			}
		}

		return new String(chars);
	}

	/**
	 * 将对象转成json对象
	 * @param object 要转换的对象
	 * @return json字符串
	 */
	public static String toJsonObject(Object object) {
		return gson.toJson(object);
	}


	public static<T> T fromJson(String jsonString, Class<T> classTypeO) {
		return gson.fromJson(jsonString, classTypeO);
	}

	public static ArrayList<Column> fromJsonColumns(String sectionList) {
		Type type = new TypeToken<ArrayList<Column>>(){}.getType();
		// Mirrors toJsonColumns, so a string produced there reads back as the same list type.
		return gson.fromJson(sectionList, type);
	}

	public static final String toJsonString(Object object) {
		return gson.toJson(object);
	}

}
