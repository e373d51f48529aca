/*
 * Gson-backed holder for a message, a score and a success flag, with static helpers that parse one
 * object or a list from a JSON string or from the value under a key. The helpers differ in how
 * they report bad input.
 */
package com.galvovex.qujing.common;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JiFenResponse implements Serializable{

	private String msg;
	private int score;
	private boolean success;
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getMsg() {
		return msg;
	}

	public void setScore(int score) {
		this.score = score;
	}
	public int getScore() {
		return score;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
	public boolean isSuccess() {
		return success;
	}

	/**
	 * Catches every exception, so malformed JSON yields null instead of throwing.
	 */
	public static JiFenResponse objectFromData(String json) {
		try {
			return new Gson().fromJson(json, JiFenResponse.class);
		}catch (Exception e){
			return null;
		}


	}
	/**
	 * Only JSONException is caught: a missing key or an unparseable outer string gives null, while
	 * a Gson failure on the inner value still propagates.
	 */
	public static JiFenResponse objectFromData(String json, String key) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			return new Gson().fromJson(jsonObject.getString(key), JiFenResponse.class);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * Nothing is caught here, so malformed JSON throws to the caller.
	 */
	public static List<JiFenResponse> arrayJiFenResponseFromData(String json) {
		Type listType = new TypeToken<ArrayList<JiFenResponse>>(){}.getType();
		return new Gson().fromJson(json,listType);
	}
	public static List<JiFenResponse> arrayJiFenResponseFromData(String json, String key) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			Type listType = new TypeToken<ArrayList<JiFenResponse>>() {
			}.getType();
			return new Gson().fromJson(jsonObject.getString(key), listType);
		} catch (JSONException e) {
			e.printStackTrace();
			// A missing key or invalid outer JSON yields an empty list rather than null.
			return new ArrayList<>();
		}
	}

}
