package app.topic2;

/**
 * The screen a TopicDetailPresenter posts for. Its results come back through the ResultCallback
 * of each request, so this asks for no methods.
 */
public interface AdvView {
}
