package castview;

/**
 * The channel schedule view as the TV/radio banner page names it: tvcastview.TvcastListView.
 */
public interface ProgrammeListView extends tvcastview.TvcastListView {
}
