package listener;

import com.galvovex.qujing.floatingView.FloatingMagnetView;

/**
 * Told when the reader taps the floating player view.
 */
public interface MagnetViewListener {
    /**
     * magnetView is the floating view that was tapped.
     */
    void onClick(FloatingMagnetView magnetView);
}
