/*
 * Receives the page titles that the chrome clients accept after filtering.
 */
package app.webchrome;

public interface TitleListener {

    void onReceiveTitle(String title);
}
