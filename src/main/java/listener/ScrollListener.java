package listener;

/**
 * The list or screen that app.subscribe.FollowPresenter follows and unfollows media accounts for.
 * The presenter answers through the ResultCallback of each request, so this asks for no methods.
 */
public interface ScrollListener {
}
