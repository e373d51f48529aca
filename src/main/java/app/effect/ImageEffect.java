/*
 * Base for effects that each change how one ImageView draws.
 */
package app.effect;

import android.widget.ImageView;

public abstract class ImageEffect {

	public abstract void applyEffect(ImageView imageView);

}
