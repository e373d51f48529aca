/*
 * Wraps a BaoliaoUploader in a Serializable holder. Serializing it succeeds only if the uploader
 * object is itself serializable, since the field is not transient.
 */
package com.galvovex.qujing.home.model;

import java.io.Serializable;

import app.crypto.BaoliaoUploader;

public class BaoliaoServiceBean implements Serializable{
    public BaoliaoUploader baoliaoPresenterIml;

    public BaoliaoUploader getBaoliaoPresenterIml() {
        return baoliaoPresenterIml;
    }

    public void setBaoliaoPresenterIml(BaoliaoUploader baoliaoPresenterIml) {
        this.baoliaoPresenterIml = baoliaoPresenterIml;
    }
}
