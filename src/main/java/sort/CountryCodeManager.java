package sort;

import android.icu.text.Transliterator;

/**
 * Gives the pinyin spelling of a country name, which the country list sorts and groups by. Latin
 * text passes through unchanged.
 */
public class CountryCodeManager {

    private static CountryCodeManager instance;

    /**
     * Created on the first getPinyin and reused; synchronized because the one instance is shared.
     */
    private Transliterator transliterator;

    private CountryCodeManager() {
    }

    public static synchronized CountryCodeManager getInstance() {
        if (instance == null) {
            instance = new CountryCodeManager();
        }
        return instance;
    }

    /**
     * Returns the pinyin of text in lower case without tones or spaces, "中国大陆" giving
     * "zhongguodalu"; null gives "".
     */
    public synchronized String getPinyin(String text) {
        if (text == null) {
            return "";
        }
        if (transliterator == null) {
            // android.icu needs API 24. Han-Latin gives pinyin with tone marks, and Latin-ASCII
            // strips them, so "zhōng" becomes "zhong".
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        // Spaces between syllables are removed before lower-casing, so names sort as one word.
        return transliterator.transliterate(text).replace(" ", "").toLowerCase();
    }
}
