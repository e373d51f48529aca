package app.obrarex;

/**
 * A screen that an ObraRexPresenter is made for (web pages, the score mall, service pages, the
 * login screen). The presenter reports its statistics through the ObraRexView attached to it, so
 * this asks for no methods.
 */
public interface ArticleDetailView {
}
