package tvcastview;

/**
 * The channel schedule view as the programme menu dialog names it: tvcastview.PlaybackListener.
 */
public interface TvcastListView extends PlaybackListener {
}
