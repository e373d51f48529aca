/*
 * Mutable holder for a paged list's state: page, total, loading and refreshing flags, keyword and
 * category. Setters store values without checks. Numbers start at 0 and the strings start empty.
 * refreshing and category can be set but have no getters.
 */
package com.galvovex.qujing.home.ui;

public final class PageState {
    private int total;
    private boolean loading;
    private boolean refreshing;
    private int page;

    public PageState() {
    }

    private String keyword = "";
    private String category = "";

    public final int getPage() {
        return this.page;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }
}
