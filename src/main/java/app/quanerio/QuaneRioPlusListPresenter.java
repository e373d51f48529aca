/*
 * Fetches a user's followed items and asked questions page by page and hands the parsed lists to
 * view callbacks. Each load method takes the uid from the shared common parameters, builds a
 * relative query URL, resets the shared client's retry counter and sends a signed request keyed by
 * uid plus page. Results go only to the view supplied at construction for that kind of list, so a
 * load whose view is missing has callbacks that do nothing. Calling release clears both views, so
 * responses that arrive later are dropped, and it cancels any stored calls.
 */
package app.quanerio;

import android.content.Context;

import com.galvovex.qujing.quanerioPlus.bean.MyQuaneRioFollowsBean;
import com.galvovex.qujing.quanerioPlus.bean.MyQuaneRioQuestionBean;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.quanerio.callback.MyQuaneRioFollowsCallback;
import app.quanerio.callback.MyQuaneRioQuestionCallback;
import app.callback.ResultCallback;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import retrofit2.Call;

/**
 * The constructor chosen decides which load method can deliver results, since each callback writes
 * only to its own view.
 */
public class QuaneRioPlusListPresenter implements BasePresenter{

    private Context context;
    /**
     * Receives question pages; null when built with the follows-only constructor or after release,
     * and every question callback checks it before use.
     */
    private MyQuaneRioQuestionCallback questionView;
    /**
     * Receives follows pages; null when built with the question-only constructor or after release,
     * and every follows callback checks it before use.
     */
    private MyQuaneRioFollowsCallback followView;

    /**
     * Held so release can cancel requests in flight; each is cancelled only when non-null.
     */
    private Call followCall, questionCall;

    /**
     * Question-only presenter: followView stays null, so any loadFollows result is discarded.
     */
    public QuaneRioPlusListPresenter(Context context, MyQuaneRioQuestionCallback view) {
        this.context = context;
        this.questionView = view;
    }

    /**
     * Follows-only presenter: questionView stays null, so any loadQuestions result is discarded.
     */
    public QuaneRioPlusListPresenter(Context context, MyQuaneRioFollowsCallback view) {
        this.context = context;
        this.followView = view;
    }

    /**
     * Both views set, so both load methods can deliver results.
     */
    public QuaneRioPlusListPresenter(Context context, MyQuaneRioQuestionCallback questionview, MyQuaneRioFollowsCallback followView) {
        this.context = context;
        this.questionView = questionview;
        this.followView = followView;
    }

    /**
     * Builds a relative path with a fixed sid, then page and uid, appended as given; page "2" and
     * uid "15" give getMyQuaneRioPlusFollowsDy?sid=qjrb&pageNum=2&uid=15. A null argument appears
     * as the text null, and the method returns null only if appending throws.
     */
    private String buildFollowsUrl(String pageIndex, String uid) {
        String url = "getMyQuaneRioPlusFollowsDy" + "?sid=qjrb";

        try {
            url += "&pageNum=" + pageIndex;
            url += "&uid=" + uid;
        } catch (Exception e) {
            return null;
        }

        return url;
    }

    /**
     * Same shape as buildFollowsUrl but for the asked-questions endpoint, so page "1" and uid "15"
     * give getMyAskPlusQuestionListDy?sid=qjrb&pageNum=1&uid=15.
     */
    private String buildQuestionsUrl(String pageIndex, String uid) {
        String url = "getMyAskPlusQuestionListDy" + "?sid=qjrb";

        try {
            url += "&pageNum=" + pageIndex;
            url += "&uid=" + uid;
        } catch (Exception e) {
            return null;
        }

        return url;
    }

    /**
     * Does no setup; loading happens only when a load method is called.
     */
    @Override
    public void start() {

    }

    /**
     * Views are cleared first, so any callback that still fires finds them null and returns, and
     * then stored calls are cancelled. After this, load methods still send requests, but their
     * results reach no view.
     */
    public void release() {
        if (questionView != null) {
            questionView = null;
        }

        if (followView != null) {
            followView = null;
        }

        if (followCall != null) {
            followCall.cancel();
        }

        if (questionCall != null) {
            questionCall.cancel();
        }
    }

    /**
     * The uid argument is overwritten by the shared common parameter, so the caller's value has no
     * effect on the URL or the cache key.
     */
    public void loadFollows(String pageIndex, String uid) {

        uid = ApiUrls.commonParams().get("uid");
        String followsUrl = buildFollowsUrl(pageIndex, uid);

        // Resets the retry counter on the shared client singleton before each request; this
        // counter is shared with every other caller of ApiClient.
        ApiClient.getInstance().retryCount = 0;
        // The cache key is plain concatenation, so uid "15" and page "2" give "152".
        String cacheKey = uid + pageIndex;

        // Sends a signed request to the follows API path with the built query URL and cache key.
        ApiClient.getInstance().getSignedRequest("/api/getMyQuaneRioPlusFollowsDy", followsUrl, cacheKey, new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                // Parsing happens only when a view is still attached and the body is non-empty; an
                // empty body on success leaves the view uncalled.
                if (followView != null && !StringUtils.isEmpty(data)) {
                    // Whatever getList returns on the parsed bean is passed straight to the view.
                    List<MyQuaneRioFollowsBean.ListEntity> list = MyQuaneRioFollowsBean.objectFromData(data).getList();
                    followView.getMyQuaneRioFollowsList(list);
                }
            }

            @Override
            public void onEmpty(String message) {
                // Runs only when a view is attached, and the failure message is not passed on.
                if (followView != null) {
                    // On failure the view gets an empty stub list (size 0, isEmpty true); other methods return defaults
                    followView.getMyQuaneRioFollowsList(new List<MyQuaneRioFollowsBean.ListEntity>() {
                        @Override
                        public int size() {
                            return 0;
                        }

                        @Override
                        public boolean isEmpty() {
                            return true;
                        }

                        @Override
                        public boolean contains(Object o) {
                            return false;
                        }

                        // Iteration yields nothing, so a for-each over the stub runs zero times.
                        @Override
                        public Iterator<MyQuaneRioFollowsBean.ListEntity> iterator() {
                            return Collections.emptyIterator();
                        }

                        @Override
                        public Object[] toArray() {
                            return new Object[0];
                        }

                        @Override
                        public <T> T[] toArray(T[] ts) {
                            return null;
                        }

                        @Override
                        public boolean add(MyQuaneRioFollowsBean.ListEntity listEntity) {
                            return false;
                        }

                        @Override
                        public boolean remove(Object o) {
                            return false;
                        }

                        @Override
                        public boolean containsAll(Collection<?> collection) {
                            return false;
                        }

                        @Override
                        public boolean addAll(Collection<? extends MyQuaneRioFollowsBean.ListEntity> collection) {
                            return false;
                        }

                        @Override
                        public boolean addAll(int i, Collection<? extends MyQuaneRioFollowsBean.ListEntity> collection) {
                            return false;
                        }

                        @Override
                        public boolean removeAll(Collection<?> collection) {
                            return false;
                        }

                        @Override
                        public boolean retainAll(Collection<?> collection) {
                            return false;
                        }

                        @Override
                        public void clear() {

                        }

                        @Override
                        public MyQuaneRioFollowsBean.ListEntity get(int i) {
                            return null;
                        }

                        @Override
                        public MyQuaneRioFollowsBean.ListEntity set(int i, MyQuaneRioFollowsBean.ListEntity listEntity) {
                            return null;
                        }

                        @Override
                        public void add(int i, MyQuaneRioFollowsBean.ListEntity listEntity) {

                        }

                        @Override
                        public MyQuaneRioFollowsBean.ListEntity remove(int i) {
                            return null;
                        }

                        @Override
                        public int indexOf(Object o) {
                            return 0;
                        }

                        @Override
                        public int lastIndexOf(Object o) {
                            return 0;
                        }

                        @Override
                        public ListIterator<MyQuaneRioFollowsBean.ListEntity> listIterator() {
                            return Collections.emptyListIterator();
                        }

                        @Override
                        public ListIterator<MyQuaneRioFollowsBean.ListEntity> listIterator(int i) {
                            return Collections.emptyListIterator();
                        }

                        @Override
                        public List<MyQuaneRioFollowsBean.ListEntity> subList(int fromIndex, int toIndex) {
                            return null;
                        }

                        @Override
                        public boolean equals(Object o) {
                            return false;
                        }

                        @Override
                        public int hashCode() {
                            return 0;
                        }
                    });
                }
            }

        });
    }

    /**
     * Mirrors loadFollows for the asked-questions endpoint: uid comes from the common parameters,
     * the retry counter is reset, and the cache key is uid plus page.
     */
    public void loadQuestions(String pageIndex, String uid) {
        uid = ApiUrls.commonParams().get("uid");
        String questionsUrl = buildQuestionsUrl(pageIndex, uid);

        ApiClient.getInstance().retryCount = 0;

        String cacheKey = uid + pageIndex;
        // Uses the questions API path, and results go only to questionView.
        ApiClient.getInstance().getSignedRequest("/api/getMyAskPlusQuestionListDy", questionsUrl, cacheKey, new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                // Same guard as for follows: with no view or an empty body, no callback is made.
                if (questionView != null && !StringUtils.isEmpty(data)) {
                    List<MyQuaneRioQuestionBean.ListEntity> list = MyQuaneRioQuestionBean.objectFromData(data).getList();
                    questionView.getMyQuaneRioQuestionList(list);
                }
            }

            @Override
            public void onEmpty(String message) {
                // Failure still calls the view, with a zero-size stub instead of null.
                if (questionView != null) {
                    // On failure the view gets an empty stub list (size 0, isEmpty true); other methods return defaults
                    questionView.getMyQuaneRioQuestionList(new List<MyQuaneRioQuestionBean.ListEntity>() {
                        @Override
                        public int size() {
                            return 0;
                        }

                        @Override
                        public boolean isEmpty() {
                            return true;
                        }

                        @Override
                        public boolean contains(Object o) {
                            return false;
                        }

                        // An empty iterator makes for-each loops over the stub run zero times.
                        @Override
                        public Iterator<MyQuaneRioQuestionBean.ListEntity> iterator() {
                            return Collections.emptyIterator();
                        }

                        @Override
                        public Object[] toArray() {
                            return new Object[0];
                        }

                        @Override
                        public <T> T[] toArray(T[] ts) {
                            return null;
                        }

                        @Override
                        public boolean add(MyQuaneRioQuestionBean.ListEntity listEntity) {
                            return false;
                        }

                        @Override
                        public boolean remove(Object o) {
                            return false;
                        }

                        @Override
                        public boolean containsAll(Collection<?> collection) {
                            return false;
                        }

                        @Override
                        public boolean addAll(Collection<? extends MyQuaneRioQuestionBean.ListEntity> collection) {
                            return false;
                        }

                        @Override
                        public boolean addAll(int i, Collection<? extends MyQuaneRioQuestionBean.ListEntity> collection) {
                            return false;
                        }

                        @Override
                        public boolean removeAll(Collection<?> collection) {
                            return false;
                        }

                        @Override
                        public boolean retainAll(Collection<?> collection) {
                            return false;
                        }

                        @Override
                        public void clear() {

                        }

                        @Override
                        public MyQuaneRioQuestionBean.ListEntity get(int i) {
                            return null;
                        }

                        @Override
                        public MyQuaneRioQuestionBean.ListEntity set(int i, MyQuaneRioQuestionBean.ListEntity listEntity) {
                            return null;
                        }

                        @Override
                        public void add(int i, MyQuaneRioQuestionBean.ListEntity listEntity) {

                        }

                        @Override
                        public MyQuaneRioQuestionBean.ListEntity remove(int i) {
                            return null;
                        }

                        @Override
                        public int indexOf(Object o) {
                            return 0;
                        }

                        @Override
                        public int lastIndexOf(Object o) {
                            return 0;
                        }

                        @Override
                        public ListIterator<MyQuaneRioQuestionBean.ListEntity> listIterator() {
                            return Collections.emptyListIterator();
                        }

                        @Override
                        public ListIterator<MyQuaneRioQuestionBean.ListEntity> listIterator(int i) {
                            return Collections.emptyListIterator();
                        }

                        @Override
                        public List<MyQuaneRioQuestionBean.ListEntity> subList(int fromIndex, int toIndex) {
                            return null;
                        }

                        @Override
                        public boolean equals(Object o) {
                            return false;
                        }

                        @Override
                        public int hashCode() {
                            return 0;
                        }
                    });
                }
            }
        }
        );
    }

}
