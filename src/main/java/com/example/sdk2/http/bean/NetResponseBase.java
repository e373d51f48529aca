/*
 * A serializable base for network responses that carries the numeric result rs, an error message
 * and paging counters; subclasses extend it with their payload. Success is judged by isNetOk,
 * which reads rs alone, and the string code field plays no part in it. whenSucdoOthers is an empty
 * hook that subclasses may replace.
 */
package com.example.sdk2.http.bean;

import java.io.Serializable;

/**
 * 程序名称：网络返回的基对象
 * 功能描述：用于网络请求接口的返回参数
 */

public class NetResponseBase implements Serializable {
	private static final long serialVersionUID = 2614250482510630587L;
	/** 网络状态码 */
	protected String code;
	protected int rs;

	/**
	 * 发生错误时的错误原因
	 */
	protected String error;
	protected int count;
	protected int index;
	protected int page;
	protected int size;
	protected int total;

	/** 在成功时执行其它操作 */
	private SuccessCallback whenSucDoOther;

	public int getCount() {
		return count;
	}

	public String getError() {
		return error;
	}

	public int getIndex() {
		return index;
	}

	public int getPage() {
		return page;
	}

	public int getRs() {
		return rs;
	}

	public int getSize() {
		return size;
	}

	public int getTotal() {
		return total;
	}

	/**
	 * True only when rs is exactly 200; an unset rs (0) or any other value counts as failure.
	 */
	public boolean isNetOk() {
		if (rs == 200) {
			return true;
		}
		return false;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setRs(int rs) {
		this.rs = rs;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * 当请求成功时其它执行的回调；当前不保存回调，仅返回自身
	 */
	public NetResponseBase setWhenSucDoOther(SuccessCallback whenSuccess) {

		return this;
	}

	@Override
	public String toString() {
		// Leaves out code, index and size.
		return "rs='" + rs + '\'' +
				  ", error='" + error + '\'' +
				  ", count='" + count + '\'' +
				  ", page=" + page +
				  ", total=" + total;
	}

	/**
	 * 接口调用者在其接口返回的结果类中继承该方法从而执行除成功以外其它操作
	 *
	 * @param meResponseJson
	 *            --从接口返回的原始对象
	 */
	public <T extends NetResponseBase> void whenSucdoOthers(T meResponseJson) {
	}

	// ------------------内部类---------------------------

	public interface SuccessCallback {

	}
}
