/*
 * Callbacks for recognition stages: a YUV image search result, resource request and download,
 * feature file unzip, initialization and JSON parsing, feature clearing, and thread exit.
 */
package com.baidu.ar.recg.result;

public interface RecognitionListener {

    // YUV
    void onYuvImageSearch(boolean cached, String id, String extra);

    // INIT
    void onResourceRequest(RecognitionInfo data);

    void onResourceDownload(boolean success, String path);

    void onFeatureFilesUnzip(boolean success);

    void onFeatureFilesInit(boolean success);

    void onFeatureJsonParse(boolean success);


    // CLEAR
    void onFeaturesClear(boolean succeeded);

    void onThreadQuit();



}
