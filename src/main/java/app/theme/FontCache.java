/*
 * Loads typefaces from fonts/<name> in the app's assets and keeps each in a static map keyed by
 * that name, locking the map so concurrent callers share one load.
 */
package app.theme;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

public class FontCache {
	
	private static final SimpleArrayMap<String, Typeface> fontCache = new SimpleArrayMap<String, Typeface>();
	
	public static Typeface getTypeface(Context context, String fontName) {
		synchronized (fontCache) {
			if (!fontCache.containsKey(fontName)) {
				Typeface typeface;
				try {
					typeface = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s", fontName));
					fontCache.put(fontName, typeface);
					return typeface;
				} catch(RuntimeException ex) {
					// A failed load returns null and caches nothing, so the next call for that
					// name tries the asset again.
					return null;
				}
			}
			return fontCache.get(fontName);
		}
	}
}
