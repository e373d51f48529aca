package castview;

/**
 * The channel schedule view as the TV/radio banner page names it: tvcastview.PlaybackListener.
 */
public interface ProgrammeListView extends tvcastview.PlaybackListener {
}
