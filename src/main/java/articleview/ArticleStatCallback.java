package articleview;

/**
 * The article and counts callback as the small-video player names it: obrarex.ObraRexCallback.
 */
public interface ArticleStatCallback extends obrarex.ObraRexCallback {
}
