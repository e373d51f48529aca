/*
 * Response wrapper whose payload is a single object of type T; whenSucdoOthers hands itself
 * straight to the base class handling.
 */
package com.example.sdk2.http.bean;

/**
 * 程序名称：以单个对象为返回数据的基对象
 * 功能描述：用于网络请求接口的返回参数，数据为一个实体
 */
public class NetResponseObject<T> extends NetResponseBase {
	private static final long serialVersionUID = 1L;

	private T data;

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void whenSucdoOthers(NetResponseObject<T> meResponseObject) {
		super.whenSucdoOthers(meResponseObject);
	}
}
