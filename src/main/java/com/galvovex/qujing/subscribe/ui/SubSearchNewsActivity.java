/*
 * Search screen for one category that sends a single query to two result fragments at once. The
 * category id comes from the launch extras and defaults to "0". initView hands it to both
 * fragments as arguments when it builds them, and each fragment also keeps a reference to this
 * activity. A query starts from the search button or the keyboard's search action; the text is
 * trimmed first and blank text is ignored.
 */
package com.galvovex.qujing.subscribe.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.subscribe.fragment.SearchArticleFragment;
import com.galvovex.qujing.subscribe.fragment.SearchSubMoreFragment;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;

/**
 * Search inside a subscription category (extra "cid"): the matching subscription columns on top,
 * the matching articles of the category below.
 */
public class SubSearchNewsActivity extends BaseActivity {

    /**
     * Category id sent with every search; it stays "0" when no extras arrive or the key is absent.
     * initView copies it into the fragment arguments, so getBundleExtras has to run before
     * initView for the fragments to see the real id.
     */
    private String cid = "0";
    private EditText searchEdit;
    private SearchSubMoreFragment columnsFragment;
    private SearchArticleFragment articlesFragment;

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.base_search);
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.LivingThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.LivingTheme;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sub_search_news;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.activity_sub_search_news;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            cid = extras.getString("cid", "0");
        }
    }

    @Override
    protected void initView() {
        searchEdit = findViewById(R.id.sub_search_edit);

        columnsFragment = new SearchSubMoreFragment();
        Bundle columnArgs = new Bundle();
        columnArgs.putString("cid", cid);
        columnsFragment.setArguments(columnArgs);
        columnsFragment.setSubSearchActivity(this);

        articlesFragment = new SearchArticleFragment();
        Bundle articleArgs = new Bundle();
        articleArgs.putString("sortMethod", "0");
        articleArgs.putString("cid", cid);
        // Only the article list gets sort method "0" and the flag value 1; the column list gets
        // just the category id.
        articleArgs.putInt("isSearchSubColumn", 1);
        articlesFragment.setArguments(articleArgs);
        articlesFragment.setSubSearchActivity(this);

        // Both containers are filled in one transaction, and replace keeps a single fragment in
        // each container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.sub_search_columns, columnsFragment)
                .replace(R.id.sub_search_articles, articlesFragment)
                .commit();

        findViewById(R.id.sub_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action leaves
                // it to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void search() {
        String text = searchEdit.getText().toString().trim();
        if (StringUtils.isBlank(text)) {
            return;
        }
        // Each fragment's flag is set before its search call, so it is already in place when the
        // query starts. The columns search is also given the category id, while the articles
        // search takes the text and true.
        columnsFragment.setClearOnSearch(true);
        columnsFragment.search(text, cid);
        articlesFragment.setClearPending(true);
        articlesFragment.search(text, true);
    }
}
