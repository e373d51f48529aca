/*
 * A response whose payload is one ListObj page, adding a null-safe emptiness check to the base
 * response fields.
 */
package com.example.sdk2.http.bean;

/**
 * 程序名称：以对象数组为返回数据的基对象
 * 功能描述：用于网络请求接口的返回参数，数据为列表实体
 */
public class NetResponseObjectArray<T> extends NetResponseBase {
	private static final long serialVersionUID = -8350123456433855153L;

	private ListObj<T> data;

	public ListObj<T> getData() {
		return data;
	}

	/**
	 * False when data is null, its list is null or the list is empty, since ListObj.size() reports
	 * 0 for a null list.
	 */
	public boolean isDataValued() {
		return data != null && data.size() > 0;
	}

	public void setData(ListObj<T> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "NetResponseJsonArray{" + super.toString() + ", data=" + data + "} ";
	}

	/**
	 * This is an overload, not an override: its erasure differs from the base generic method, so
	 * calls through a NetResponseBase reference reach the base version.
	 */
	public void whenSucdoOthers(NetResponseObjectArray<T> meResponseObjectArray) {
		super.whenSucdoOthers(meResponseObjectArray);
	}
}
