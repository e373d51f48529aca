/*
 * Single-method callback signalling that an upload has succeeded.
 */
package app.topic2;

public interface UploadSuccessListener {

    void onUploadSuccess();
}
