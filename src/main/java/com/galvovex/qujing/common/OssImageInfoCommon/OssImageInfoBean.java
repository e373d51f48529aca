/*
 * Gson model of image metadata in which width, height, format and file size each arrive as a
 * nested object carrying a string value. It offers the same single-object and list parsing helpers
 * as the other beans, keyed or unkeyed. Parsing is by field name, so the capitalised field names
 * are what must match the JSON keys.
 */
package com.galvovex.qujing.common.OssImageInfoCommon;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OssImageInfoBean  implements Serializable {

    /**
     * Gson maps by field name with no renaming annotation, so these capitalised names must equal
     * the JSON keys exactly; renaming a field silently leaves it null after parsing.
     */
    private FileSizeEntity FileSize;
    private FileSizeEntity Format;
    private FileSizeEntity ImageHeight;
    private FileSizeEntity ImageWidth;

    /**
     * No exception handling: malformed JSON throws instead of returning null.
     */
    public static OssImageInfoBean objectFromData(String json) {

        return new Gson().fromJson(json, OssImageInfoBean.class);
    }

    /**
     * getString throws when the key is absent, which lands in the catch and yields null. Gson
     * errors on the inner value are not caught.
     */
    public static OssImageInfoBean objectFromData(String json, String key) {

        try {
            JSONObject jsonObject = new JSONObject(json);

            return new Gson().fromJson(jsonObject.getString(key), OssImageInfoBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike the keyed variant, malformed input throws instead of returning an empty list.
     */
    public static List<OssImageInfoBean> arrayOssImageInfoBeanFromData(String json) {

        Type listType = new TypeToken<ArrayList<OssImageInfoBean>>() {
        }.getType();

        return new Gson().fromJson(json, listType);
    }

    /**
     * A missing key or invalid outer JSON returns an empty list, while a Gson error on the inner
     * value propagates.
     */
    public static List<OssImageInfoBean> arrayOssImageInfoBeanFromData(String json, String key) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            Type listType = new TypeToken<ArrayList<OssImageInfoBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public FileSizeEntity getFileSize() {
        return FileSize;
    }

    public void setFileSize(FileSizeEntity FileSize) {
        this.FileSize = FileSize;
    }

    public FileSizeEntity getFormat() {
        return Format;
    }

    public void setFormat(FileSizeEntity Format) {
        this.Format = Format;
    }

    public FileSizeEntity getImageHeight() {
        return ImageHeight;
    }

    public void setImageHeight(FileSizeEntity ImageHeight) {
        this.ImageHeight = ImageHeight;
    }

    public FileSizeEntity getImageWidth() {
        return ImageWidth;
    }

    public void setImageWidth(FileSizeEntity ImageWidth) {
        this.ImageWidth = ImageWidth;
    }

    /**
     * One shared wrapper type is used for all four metadata fields, each holding a single string.
     * For example, {"ImageWidth":{"value":"800"}} parses so that getImageWidth().getValue()
     * returns "800", and numeric use requires the caller to convert it.
     */
    public static class FileSizeEntity  implements Serializable {
        private String value;

        /**
         * Throws on malformed JSON; the keyed overload below returns null instead for a missing
         * key or invalid outer JSON.
         */
        public static FileSizeEntity objectFromData(String json) {
            return new Gson().fromJson(json, FileSizeEntity.class);
        }

        public static FileSizeEntity objectFromData(String json, String key) {

            try {
                JSONObject jsonObject = new JSONObject(json);

                return new Gson().fromJson(jsonObject.getString(key), FileSizeEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<FileSizeEntity> arrayFileSizeEntityFromData(String json) {

            Type listType = new TypeToken<ArrayList<FileSizeEntity>>() {
            }.getType();

            return new Gson().fromJson(json, listType);
        }

        /**
         * A JSONException yields an empty list, so callers cannot tell a missing key from an empty
         * array.
         */
        public static List<FileSizeEntity> arrayFileSizeEntityFromData(String json, String key) {

            try {
                JSONObject jsonObject = new JSONObject(json);
                Type listType = new TypeToken<ArrayList<FileSizeEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
                return new ArrayList<>();
            }
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
