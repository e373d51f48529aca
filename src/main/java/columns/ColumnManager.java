/*
 * Process-wide singleton that holds the selected column and its followed tags, caches tag lists
 * per column, user and mode, and calls the signed tag API. Each network call goes through
 * ApiClient and resets its retry count first. On a token-related failure message it deletes the
 * cached token and reissues itself. loadMyColumnTags feeds saveMyTags, which replaces the current
 * column's tags and sets tagsChanged. refreshSecondLevelColumns reads that flag, together with its
 * own comparison of old and new tags, to rebuild the news pager's tag columns in place.
 */
package columns;

import android.app.Activity;
import android.content.Intent;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.classTag.bean.ClassTagBean;
import com.galvovex.qujing.classTag.view.ClassTagSelectActivity;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;

import analytics.ApiUrls;

import app.ad.ApiClient;

import app.callback.ResultCallback;

import app.gray.Logger2;

import app.repo.AppDataRepository;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import storage.CacheManager;

import org.json.JSONObject;

public class ColumnManager {
  public CacheManager cacheStore;
  public CacheManager columnCache;
  public ArrayList<NewColumn> columnList = new ArrayList<>();
  public boolean isFirstLoad = false;
  /**
   * Both indices start at -1; refreshMyColumnTags and refreshCachedColumns do nothing unless
   * columnId is above zero.
   */
  public int columnIndex = -1;
  public int columnId = -1;
  public NewColumn currentColumn;
  /**
   * The tag-list cache key is this prefix, then the column ID clamped to at least 0, the isCommon
   * flag and the uid; e.g. column 5, true and uid "42" give "columnTagListKey_5true42".
   */
  private String columnTagKeyPrefix = "columnTagListKey_";
  /**
   * The splash flag key is this prefix plus isCommon and uid, with no column part, so there is one
   * flag per user and mode.
   */
  private String splashTagKeyPrefix = "splashDisplayedTagPageKay_isLogin_";
  /**
   * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
   * threads.
   */
  private static volatile ColumnManager instance;

  public static ColumnManager getInstance() {
    if (ColumnManager.instance == null) {
      synchronized (ColumnManager.class) {
        if (ColumnManager.instance == null) {
          ColumnManager.instance = new ColumnManager();
        }
      }
    }
    return ColumnManager.instance;
  }

  private ColumnManager() {
    // Every cache method below skips its work when this store is null.
    this.cacheStore = CacheManager.getInstance(ReaderApplication.getInstace());
  }

  public void openTagSelect(Activity currentActivity, int currentTagId,
      int pageType, boolean forSplash) {
    Intent intent = new Intent();
    intent.setClass(currentActivity, ClassTagSelectActivity.class);
    intent.putExtra("pageType", pageType);
    intent.putExtra("columnID", currentTagId);
    // Request code 19988 identifies the tag picker's result in the caller's onActivityResult; the
    // picker receives the page type and current column ID as extras.
    currentActivity.startActivityForResult(intent, 19988);
  }

  public ArrayList<ClassTagBean> getCachedColumnTags(int columnId, boolean isCommon) {
    String result = "";
    if (this.cacheStore != null) {
      // Negative IDs, including the -1 default, share the cache slot of column 0, as in
      // cacheColumnTags.
      if (columnId < 0) {
        columnId = 0;
      }
      final HashMap<String, String> extraParams = ApiUrls.commonParams();
      final String uid = extraParams.get("uid");
      result = this.cacheStore
          .getString(String.valueOf(this.columnTagKeyPrefix) + columnId + isCommon + uid);
    }
    // A null store, a missing entry or a blank entry all yield a new empty list rather than null.
    if (!StringUtils.isBlank(result)) {
      return (ArrayList) ClassTagBean
          .jsonDataArticleList(result);
    }
    return new ArrayList();
  }

  public void cacheColumnTags(int columnId, boolean isCommon, String json) {
    if (this.cacheStore != null) {
      try {
        final int index = (columnId < 0) ? 0 : columnId;
        final HashMap<String, String> extraParams = ApiUrls.commonParams();
        final String uid = extraParams.get("uid");
        this.cacheStore.put(String.valueOf(this.columnTagKeyPrefix) + index + isCommon + uid, json);
      }
      catch (Exception e) {
        // Failures while building the key or writing are printed and swallowed.
        e.printStackTrace();
      }
    }
  }

  public void removeSplashFlag(boolean isCommon) {
    if (this.cacheStore != null) {
      try {
        final HashMap<String, String> extraParams = ApiUrls.commonParams();
        final String uid = extraParams.get("uid");
        this.cacheStore.remove(
            String.valueOf(this.splashTagKeyPrefix) + isCommon + uid);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public boolean hasSplashFlag(boolean isCommon) {
    if (this.cacheStore != null) {
      final HashMap<String, String> extraParams = ApiUrls.commonParams();
      final String uid = extraParams.get("uid");
      // Only presence matters: any stored non-null string counts as the flag being set.
      return this.cacheStore.getString(
          String.valueOf(this.splashTagKeyPrefix) + isCommon + uid) != null;
    }
    return false;
  }

  public void loadAllColumnTags(final int columnId,
      final ResultCallback<ArrayList<ClassTagBean>> resultCallback,
      final boolean isComment) {
    final HashMap<String, String> extraParams = ApiUrls.commonParams();
    ApiClient.getInstance().retryCount = 0;
    final String signatureKey = extraParams.get("sid");
    final String uid = extraParams.get("uid");
    String content = "";
    // The content string given to getSignedRequest is the uid followed by the column ID, e.g. uid
    // "42" and column 7 give "427".
    content = String.valueOf(content) + uid + columnId;
    ApiClient.getInstance().getSignedRequest("/api/getAllColumnTag",
        ApiUrls.allColumnTagsUrl(uid, signatureKey, columnId),
        content, new ResultCallback<String>() {
          public void onStart() {
          }

          public void onSuccess(final String tagsJson) {
            // An empty body returns without calling either callback method, so the caller gets no
            // result.
            if (!StringUtils.isEmpty(tagsJson)) {
              try {
                final JSONObject rootObject = new JSONObject(tagsJson);
                final String msg = rootObject.optString("msg", "");
                if (rootObject.has("success")) {
                  if (rootObject.optBoolean("success")) {
                    ArrayList<ClassTagBean> toBeDeleteTags = (ArrayList<ClassTagBean>) ClassTagBean
                        .jsonDataArticleList(rootObject.optString("list"));

                    // In this mode only followed tags are kept. Stepping the index back after a
                    // removal stops the next element, which shifts into the freed slot, from being
                    // skipped.
                    if (isComment) {
                      for (int index = 0; index < toBeDeleteTags.size(); ++index) {
                        if (!toBeDeleteTags.get(index).isFollow) {
                          toBeDeleteTags.remove(index);
                          --index;
                        }
                      }
                    }

                    if (resultCallback != null) {
                      resultCallback.onSuccess(toBeDeleteTags);
                    }
                  } else if (ApiUrls.isTokenParam(msg)) {
                    // A token-related message drops the cached app_token and reissues the same
                    // request with the same arguments and callback.
                    CacheManager.getInstance(ReaderApplication.applicationContext)
                        .delete("app_token");
                    ColumnManager.this.loadAllColumnTags(columnId, resultCallback, isComment);
                  } else {
                    this.onEmpty(msg);
                  }
                } else {
                  // A body without a success field is handled like a failure.
                  onEmpty(msg);
                }
              } catch (Exception e) {
                Logger2.warn("JSON",
                    "JSON:" + e.getMessage());
                // Parse errors also end in onEmpty, which reports null to the caller rather than
                // the message.
                onEmpty(e.getMessage());
              }
            }
          }

          public void onEmpty(String msg) {
            if (resultCallback != null) {
              resultCallback.onEmpty(null);
            }
          }
        });
  }

  public void loadMyColumnTags(final int columnId,
      final ResultCallback<ArrayList<ClassTagBean>> resultCallback) {
    final HashMap<String, String> extraParams = ApiUrls.commonParams();
    ApiClient.getInstance().retryCount = 0;
    final String signatureKey = extraParams.get("sid");
    final String uid = extraParams.get("uid");
    String content = "";
    content = String.valueOf(content) + uid + columnId;

    ApiClient.getInstance().getSignedRequest("/api/getMyColumnTags",
        ApiUrls.myColumnTagsUrl(uid, signatureKey, columnId),
        content, new ResultCallback<String>() {
          public void onStart() {
          }

          public void onSuccess(final String tagsJson) {
            if (!StringUtils.isEmpty(tagsJson)) {
              try {
                final JSONObject rootObject = new JSONObject(tagsJson);
                final String msg = rootObject.optString("msg", "");
                if (rootObject.has("success")) {
                  if (rootObject.optBoolean("success")) {
                    // Tags are saved into the current column only when a callback is present.
                    // saveMyTags runs before onSuccess, so tagsChanged and the column's tags are
                    // already updated when the caller sees the list.
                    if (resultCallback != null) {
                      ArrayList<ClassTagBean> list = (ArrayList<ClassTagBean>) ClassTagBean
                          .jsonDataArticleList(rootObject.optString("list"));
                      ColumnManager.this.saveMyTags(list);
                      resultCallback.onSuccess(list);
                    }
                  } else if (ApiUrls.isTokenParam(msg)) {
                    // Same token handling as in loadAllColumnTags.
                    CacheManager.getInstance(ReaderApplication.applicationContext)
                        .delete("app_token");
                    ColumnManager.this.loadMyColumnTags(columnId,
                        resultCallback);
                  } else {
                    this.onEmpty(msg);
                  }
                } else {
                  onEmpty(msg);
                }
              } catch (Exception e) {
                Logger2.warn("JSON",
                    "JSON:" + e.getMessage());
                onEmpty(e.getMessage());
              }
            }
          }

          public void onEmpty(String msg) {
            if (resultCallback != null) {
              resultCallback.onEmpty(null);
            }
          }
        });
  }

  public void setMyColumnTag(final int columnId, final String labelIds,
      final ResultCallback<String> resultCallback) {
    HashMap<String, String> extraParams = ApiUrls.commonParams();
    ApiClient.getInstance().retryCount = 0;
    String signatureKey = extraParams.get("sid");
    String uid = extraParams.get("uid");
    String content = "";
    // The signed content appends the label IDs after the uid and column ID.
    content = String.valueOf(content) + uid + columnId + labelIds;

    ApiClient.getInstance().getSignedRequest("/api/setMyColumnTag",
        ApiUrls.setMyColumnTagUrl(uid, signatureKey, columnId, labelIds),
        content, new ResultCallback<String>() {
          public void onStart() {
          }

          public void onSuccess(final String data) {
            if (!StringUtils.isEmpty(data)) {
              try {
                final JSONObject rootObject = new JSONObject(data);
                final String msg = rootObject.optString("msg", "");
                if (rootObject.has("success")) {
                  if (rootObject.optBoolean("success")) {
                    if (resultCallback != null) {
                      resultCallback.onSuccess(msg);
                    }
                  } else if (ApiUrls.isTokenParam(msg)) {
                    // Same token handling as in the load methods.
                    CacheManager.getInstance(ReaderApplication.applicationContext)
                        .delete("app_token");
                    ColumnManager.this.setMyColumnTag(columnId,
                        labelIds, resultCallback);
                  } else {
                    this.onEmpty(msg);
                  }
                } else {
                  onEmpty(msg);
                }
              } catch (Exception e) {
                Logger2.warn("JSON",
                    "JSON:" + e.getMessage());
                onEmpty(e.getMessage());
              }
            }
          }

          public void onEmpty(String msg) {
            if (resultCallback != null) {
              // Unlike the two load methods, this passes the server message or exception text
              // through to the caller.
              resultCallback.onEmpty(msg);
            }
          }
        });
  }

  public void refreshMyColumnTags(final ResultCallback<ArrayList<ClassTagBean>> resultCallback) {
    // Runs only when a current column is selected and columnId is positive; the load starts on a
    // new thread, and results arrive through the callback.
    if (currentColumn != null && columnId > 0) {
      new Thread(new Runnable() {
        @Override
        public void run() {
          ColumnManager.this.loadMyColumnTags(ColumnManager.this.columnId, resultCallback);
        }
      }).start();
    }
  }

  /**
   * 刷新二级栏目数据
   */
  public void refreshSecondLevelColumns(final NewsViewPagerFragment newsFragment) {
    try {
      // Works from the singleton's current column and returns early while none is selected or its
      // ID is not positive.
      if (ColumnManager.getInstance().columnId == -1
          || ColumnManager.getInstance().currentColumn == null
          || ColumnManager.getInstance().currentColumn.columnID <= 0) {
        return;
      }

      final NewColumn clickColumn = ColumnManager.getInstance().currentColumn;
      final int columnId = clickColumn.columnID;

      final HashMap<String, String> extraParams = ApiUrls.commonParams();
      // 新获取的数据为空或失败时，不刷新二级Tag栏目
      ApiClient.getInstance().retryCount = 0;
      ApiClient.getInstance().getSignedRequest("/api/getColumnDy",
              ApiUrls.columnUrl(extraParams.get("sid"), columnId, extraParams.get("uid")),
              columnId + "", new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                  try {
                    NewColumn newColumn = NewColumn.objectFromData(data);
                    if (newColumn == null) {
                      onEmpty("");
                    } else {
                      ArrayList<NewColumn.myTagsBean> newTabList = (ArrayList) newColumn.getMyTags();
                      ArrayList<NewColumn.myTagsBean> oldTabList = ColumnManager.getInstance().getMyTags();
                      if (newTabList == null || oldTabList == null) {
                        return;
                      }

                      // 动态栏目是否有修改
                      boolean changed = newTabList.size() != oldTabList.size();
                      //size相同，继续判断对应子栏目顺序等等是否有改动
                      if (!changed && (newTabList.size() != 0 || oldTabList.size() != 0)) {
                        // Equal non-zero sizes are compared position by position on labelID, so a
                        // reorder counts as a change. A size mismatch, or two empty lists, reaches
                        // the else branch and is also marked as changed.
                        for (int i = 0; i < newTabList.size(); i++) {
                          NewColumn.myTagsBean newTag = newTabList.get(i);
                          NewColumn.myTagsBean oldTag = oldTabList.get(i);
                          if (newTag.labelID != oldTag.labelID) {
                            changed = true;
                            break;
                          }
                        }
                      } else {
                        changed = true;
                      }

                      // Identical tags still trigger a rebuild when saveMyTags recorded a change
                      // in tagsChanged.
                      if (!changed && !ColumnManager.this.tagsChanged) {
                        return;
                      }

                      //把动态栏目刷新时候，遍历删除旧的
                      if (newsFragment == null) return;
                      ArrayList<NewColumn> columns = newsFragment.getColumns2();
                      int dyPosition = -1;
                      // Every tag column (labelID above 0) is removed, and the index of the first
                      // one becomes the insertion point; i is decremented so the shifted next
                      // entry is checked. E.g. [A, T1, T2, B] becomes [A, B] with position 1.
                      for (int i = 0; i < columns.size(); i++) {
                        //从本栏目有子分类
                        if (columns.get(i).labelID > 0) {
                          if (dyPosition == -1) {
                            dyPosition = i;
                          }
                          columns.remove(i);
                          i--;
                        }
                      }
                      //本栏目没子分类
                      if (clickColumn != null && dyPosition == -1) {
                        // With no tag columns present, the clicked column itself is removed and
                        // its slot is reused.
                        for (int i = 0; i < columns.size(); i++) {
                          if (columns.get(i).columnID == clickColumn.columnID) {
                            dyPosition = i;
                            columns.remove(i);
                            break;
                          }
                        }
                      }

                      // If neither search found a slot, new columns go at the front.
                      if (dyPosition == -1) {
                        dyPosition = 0;
                      }
                      // Tags are converted and inserted in order at the saved position, so [A, B]
                      // with tags X and Y at position 1 becomes [A, X, Y, B].
                      for (int i = 0; newTabList.size() > 0 && i < newTabList.size(); i++) {
                        NewColumn col = ColumnManager.toColumn(newTabList.get(i),
                                clickColumn.defaultShow);
                        columns.add(dyPosition, col);
                        dyPosition++;
                      }
                      if (newTabList.size() <= 0) {//无Tag也显示对应栏目名称
                        // With no tags, the clicked column is put back in the same slot so it
                        // stays visible.
                        columns.add(dyPosition, clickColumn);
                      }
                      //获取元数据后Load Fragments
                      newsFragment.setColumns(columns);
                      // The fetched column replaces the current one, so later comparisons and
                      // saveMyTags work against the server's tag list.
                      ColumnManager.getInstance().currentColumn = newColumn;
                      newsFragment.refreshFragmentList(true, true);
                    }
                  } catch (Exception e) {
                    // Any exception while parsing or rebuilding ends in onEmpty, which only logs.
                    onEmpty("");
                    e.printStackTrace();
                  }
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onEmpty(String msg) {
                  Logger2.info("ClassTagCommon", "refreshTwoColumn获取栏目数据失败，不刷新二级栏目");
                }
              });
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 刷新缓存的栏目数据，更新当前关注栏目内的标签*/
  public void refreshCachedColumns() {
    // Needs a positive column ID; the column cache is created lazily from the application context.
    if (columnId <= 0) {
      return;
    }

    if (columnCache == null) {
      columnCache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }
    // The key combines the column ID and the app version name, so entries stored under another
    // version name are not read here.
    String cacheName = "cache_allColumns_" + columnId  + "_" + ReaderApplication
            .getInstace().appVersionName;
    ColumnsResponse response = (ColumnsResponse) columnCache.getObject(cacheName);
    if (response == null || response.column == null) return;

    for (int i = 0; i < response.columns.size(); i++) {
      NewColumn column = response.columns.get(i);
      // Only the first column whose style is "关注" and that is shown unfolded is updated: its tags
      // become the current column's tags, the response is saved through AppDataRepository, and the
      // method returns.
      if ("关注".equals(column.columnStyle) && column.isColumnUnfoldStyle()) {
        column.getMyTags();
        ArrayList<NewColumn.myTagsBean> newTabList = ColumnManager.getInstance().getMyTags();
        if(newTabList == null){
          return;
        }

        response.columns.get(i).setMyTags(newTabList);
        AppDataRepository.saveColumnsCache(columnId+"", response);

        ColumnsResponse response1 = (ColumnsResponse) columnCache.getObject(cacheName);
        Logger2.info("test55", "11");
        return;
      }
    }
  }

    /**
     * Set by saveMyTags when the followed tags differ from the current column's;
     * refreshSecondLevelColumns reads it to force a rebuild.
     */
    public boolean tagsChanged;//我的标签是否变化

    /**
     * Builds a news-style pager column from a tag. The tag's cid becomes the column ID, and its
     * labelID marks it as a tag column, which refreshSecondLevelColumns relies on when removing
     * such columns.
     */
    public static NewColumn toColumn(NewColumn.myTagsBean tag, int defaultShow) {
      NewColumn column = new NewColumn();
      column.columnID = tag.cid;
      column.columnName = tag.tagName;
      column.imgUrl = tag.tagPic;
      column.columnStyle = "新闻";
      column.labelID = tag.labelID;
      column.defaultShow = defaultShow;
      return column;
    }

    /**
     * Copies the same six fields as toClassTag in the opposite direction, so the two must change
     * together.
     */
    public static NewColumn.myTagsBean toMyTag(ClassTagBean tag) {
      NewColumn.myTagsBean myTag = new NewColumn.myTagsBean();
      myTag.cid = tag.cid;
      myTag.labelID = tag.labelID;
      myTag.tagName = tag.tagName;
      myTag.tagPic = tag.tagPic;
      myTag.tagParentID = tag.tagParentID;
      myTag.createTime = tag.createTime;
      return myTag;
    }

    public static ClassTagBean toClassTag(NewColumn.myTagsBean tag) {
      ClassTagBean classTag = new ClassTagBean();
      classTag.cid = tag.cid;
      classTag.labelID = tag.labelID;
      classTag.tagName = tag.tagName;
      classTag.tagPic = tag.tagPic;
      classTag.tagParentID = tag.tagParentID;
      classTag.createTime = tag.createTime;
      return classTag;
    }

  public void saveMyTags(ArrayList<ClassTagBean> list) {
    // Nothing is compared or saved without both a current column and a list.
    if (currentColumn == null || list == null) {
      return;
    }

    //这列data数据，tag赋值把list赋值到data，调一个方法
    ArrayList<NewColumn.myTagsBean> data = new ArrayList<NewColumn.myTagsBean>();
    for (int i = 0; i < list.size(); i++) {
      data.add(toMyTag(list.get(i)));
    }

    // tagsChanged ends true on a size mismatch, on the first position whose labelID differs, or
    // when both lists are empty, and false when every position matches. E.g. old [3, 4] against
    // new [3, 5] sets true at index 1.
    List<NewColumn.myTagsBean> oldTag = currentColumn.getMyTags();
    if (list.size() == oldTag.size()) {
      if (list.size() != 0 || oldTag.size() != 0) {
        for (int i = 0; i < oldTag.size(); i++) {
          NewColumn.myTagsBean oldTagItem = oldTag.get(i);
          NewColumn.myTagsBean newTag = data.get(i);
          if (oldTagItem.labelID != newTag.labelID) {
            tagsChanged = true;
            break;
          }
          tagsChanged = false;
        }
      } else {
        tagsChanged = true;
      }
    } else {
      tagsChanged = true;
    }


    // The converted list replaces the column's tags only after the comparison, so the comparison
    // sees the previous tags.
    currentColumn.setMyTags(data);
  }

  public ArrayList<NewColumn.myTagsBean> getMyTags() {
    if (currentColumn != null) {
      return currentColumn.getMyTags();
    } else {
      // Without a current column a fresh empty list is returned, so adding to it changes no
      // column.
      return new ArrayList<NewColumn.myTagsBean>();
    }
  }

  /**
   * 深拷贝
   * */
  public static  <E> List<E> deepCopy(List<E> src){
    // Round-trips the list through Java serialization, so the list and every element must be
    // Serializable; on any failure the error is printed and an empty list is returned instead of a
    // copy.
    try {
      ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(byteOut);
      out.writeObject(src);
      ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
      ObjectInputStream in = new ObjectInputStream(byteIn);
      @SuppressWarnings("unchecked")
      List<E> dest = (List<E>) in.readObject();
      return dest;
    } catch (Exception e) {
      e.printStackTrace();
      return new ArrayList<>();
    }
  }
}
