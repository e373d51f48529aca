/*
 * Describes one recognition resource: its key, app and database identifiers, the local model,
 * config and label paths, a version, an md5 value, a download url and size text, and a tag, file
 * list, hash and extra data. Values are filled through setters and move between components as a
 * Parcelable. Only arKey, appId and dbName have getters. The Parcel layout is positional, so
 * writeToParcel and the CREATOR's readFromParcel must keep the same fifteen fields in the same
 * order.
 */
package com.baidu.ar.recg.result;

import android.os.Parcel;
import android.os.Parcelable;

public class RecognitionInfo implements Parcelable {

    private String arKey;
    private String appId;
    private String dbName;
    private String modelPath;
    private String configPath;
    private String labelPath;
    private String versionName;
    private String md5;
    private String url;
    private String sizeText;
    private String tag;
    private String fileList;
    private String hash;
    private String extra;
    private String extraInfo;

    /**
     * setters
     */
    public void setArKey(String p) {
        arKey = p;
    }

    public void setAppId(String a) {
        appId = a;
    }


    public void setDbName(String name) {
        dbName = name;
    }


    public void setModelPath(String path) {
        modelPath = path;
    }


    public void setConfigPath(String path) {
        configPath = path;
    }

    public void setLabelPath(String path) {
        labelPath = path;
    }

    public void setVersionName(String name) {
        versionName = name;
    }

    public void setMd5(String m) {
        md5 = m;
    }

    public void setUrl(String u) {
        url = u;
    }

    public void setSizeText(String s) {
        sizeText = s;
    }

    public void setTag(String p) {
        tag = p;
    }

    public void setFileList(String l) {
        fileList = l;
    }



    public void setHash(String h) {
        hash = h;
    }


    public void setExtra(String p) {
        extra = p;
    }

    public void setExtraInfo(String info) {extraInfo = info;}



    /**
     *  getters
     */

    public String getArKey() {
        return arKey;
    }

    public String getAppId() {return appId;}

    public String getDbName() {
        return dbName;
    }



    /**
     * Parcelable Implementation
     */

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with each value, so null strings survive the round trip.
        // The order starts with dbName, not arKey, and readFromParcel mirrors it.
        dest.writeValue(dbName);
        dest.writeValue(arKey);
        dest.writeValue(appId);
        dest.writeValue(modelPath);
        dest.writeValue(configPath);
        dest.writeValue(labelPath);
        dest.writeValue(versionName);
        dest.writeValue(md5);
        dest.writeValue(url);
        dest.writeValue(sizeText);
        dest.writeValue(tag);
        dest.writeValue(fileList);
        dest.writeValue(hash);
        dest.writeValue(extra);
        dest.writeValue(extraInfo);
    }

    /**
     * Creates an empty record; every field stays null until it is set or read from a Parcel.
     */
    public RecognitionInfo() {}

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel. It
     * delegates to the two helper methods below.
     */
    public static final Parcelable.Creator<RecognitionInfo> CREATOR = new Parcelable.Creator<RecognitionInfo>() {

        @Override
        public RecognitionInfo createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        @Override
        public RecognitionInfo[] newArray(int size) {
            return createArray(size);
        }

        public RecognitionInfo readFromParcel(Parcel in) {
            RecognitionInfo info = new RecognitionInfo();
            // Reads must follow the write order exactly. For example, swapping the first two reads
            // would put the arKey string into dbName and the dbName string into arKey. Each value
            // comes back as Object and is cast to String, and a null that was written reads back
            // as null.
            info.dbName = (String) in.readValue(String.class.getClassLoader());
            info.arKey = (String) in.readValue(String.class.getClassLoader());
            info.appId = (String) in.readValue(String.class.getClassLoader());
            info.modelPath = (String) in.readValue(String.class.getClassLoader());
            info.configPath = (String) in .readValue(String.class.getClassLoader());
            info.labelPath = (String) in .readValue(String.class.getClassLoader());
            info.versionName = (String) in .readValue(String.class.getClassLoader());
            info.md5 = (String) in.readValue(String.class.getClassLoader());
            info.url = (String) in.readValue(String.class.getClassLoader());
            info.sizeText = (String) in.readValue(String.class.getClassLoader());
            info.tag = (String) in.readValue(String.class.getClassLoader());
            info.fileList = (String) in.readValue(String.class.getClassLoader());
            info.hash = (String) in.readValue(String.class.getClassLoader());
            info.extra = (String) in.readValue(String.class.getClassLoader());
            info.extraInfo = (String) in.readValue(String.class.getClassLoader());
            return info;
        }

        public RecognitionInfo[] createArray(int size) {
            // Returns an array of the given size filled with nulls, as newArray requires.
            return (new RecognitionInfo[size]);
        }

    };

}
