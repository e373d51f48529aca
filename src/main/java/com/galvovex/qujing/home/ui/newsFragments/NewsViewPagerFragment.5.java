package com.galvovex.qujing.home.ui.newsFragments;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import analytics.BeanHolder;
import butterknife.BindView;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.adapter.NewsAdapter;
import com.galvovex.qujing.newsdetail.service.AudioService;
import com.galvovex.qujing.subscribe.adapter.SubAdapter;
import com.galvovex.qujing.util.CityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;
import com.galvovex.qujing.welcome.presenter.BasePresenter;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.widget.ViewPagerSlide;
import app.event.report.AudioPlayInfo;
import java.util.ArrayList;
import java.util.HashMap;

import view.contract.AudioPlayerView;

import org.greenrobot.eventbus.ThreadMode;

import app.adapter2.AboveColumnAdapter;
import app.adapter2.FragmentListPagerAdapter;

import app.audio.AudioPlayerNotifier;
import columns.ColumnManager;
import app.crypto.NewsDataLoader;
import app.repo.AppDataRepository;

import sg.l_2;

import optionalFragmentsB.ColumnChangeListener;
import optionalFragmentsB.AudioView;

/**
 * Fragment hosting the news column pager; it picks the local column from the column tree and
 * builds the audio play queue from the current page's list.
 */
public class NewsViewPagerFragment extends ReaderFragment implements AudioView, ViewPager.i_2, AboveColumnAdapter.OnEditModeListener, ColumnChangeListener, AudioPlayerView {

    ClientInfoUploader clientInfoUploader;
    private NewColumn currentColumn;
    private FragmentListPagerAdapter presenter;
    boolean audioListLoaded;
    public NewsAdapter newsAdapter;
    public SubAdapter subAdapter;
    @BindView(com.galvovex.qujing.R.id.vp_news)
    ViewPagerSlide vpNews;
    public boolean isHomeLocation;
    boolean isFirstVisible;
    private AudioService.AudioBinder audioBinder;
    int selectIndex = 0;
    private String selectTabName = "";
    private int currentIndex = 0;
    public ArrayList<NewColumn> columns = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private boolean forceCustomColumnIcon = false;
    private BasePresenter loader = null;
    public ArrayList<HashMap<String, String>> audioList = new ArrayList<>();


    boolean tabColumnFound = false;
    boolean columnMatched = false;
    private Column columnData = new Column();
    boolean channelsReady = false;//列表是否已经请求回来
    @Override//子栏目们
    public void getSunColumnsX(String result) {
        if (!isDetached() && isAdded() && activity != null && result != null && !result.equals("")) {
            ColumnClassifyResponse bean = ColumnClassifyResponse.objectFromData(result);
            if (bean != null) {
                String columnimgurl = "";
                String title = "";
                // The tree is searched only when the parent column reports sub-columns and the
                // list is non-empty; otherwise the parent column itself becomes the local column.
                if (bean.getColumn() != null && bean.getColumn().getHasSubColumn() > 0 && bean.getColumns().size() > 0) {
                    for (int i = 0; i < bean.getColumns().size(); i++) {
                        if (bean.getColumns().get(i).getIsHide() == 0 && bean.getColumns().get(i).getColumns() != null && bean.getColumns().get(i).getColumns().size() > 0) {
                            for (int j = 0; j < bean.getColumns().get(i).getColumns().size(); j++) {
                                // With no saved tab ID, a child matches when its name occurs in
                                // the located city string. With a saved ID, a child matches on its
                                // column ID instead. Either way only the three listed column
                                // styles are accepted.
                                String selectTabId = prefs.getAsString("selectTabID");
                                if (selectTabId == null) {
                                    if (bean.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && CityUtils.getLocationCity().indexOf(bean.getColumns().get(i).getColumns().get(j).getColumnName()) != -1) {
                                        if ("新闻".equalsIgnoreCase(bean.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "新闻icon".equalsIgnoreCase(bean.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "生活".equalsIgnoreCase(bean.getColumns().get(i).getColumns().get(j).getColumnStyle())) {
                                            tabColumnFound = true;
                                            columnMatched = true;
                                            columnData.setColumnStyle(bean.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                            columnData.setColumnId(bean.getColumns().get(i).getColumns().get(j).getColumnID());
                                            columnData.setColumnName(bean.getColumns().get(i).getColumns().get(j).getColumnName());
                                            columnData.setColumnImgUrl(bean.getColumns().get(i).getColumns().get(j).getImgUrl());
                                            columnData.setFullNodeName(bean.getColumns().get(i).getColumns().get(j).getFullColumn());
                                            columnData.hasSubColumn = bean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                            columnData.topCount = bean.getColumns().get(i).getColumns().get(j).getTopCount();
                                            columnData.setDescription(bean.getColumns().get(i).getColumns().get(j).getDescription());

                                            title = bean.getColumns().get(i).getColumns().get(j).getColumnName();
                                            columnimgurl = bean.getColumns().get(i).getColumns().get(j).getImgUrl();
                                            // This break leaves only the inner loop. The outer
                                            // loop keeps running, and a later group can overwrite
                                            // columnData with another match.
                                            break;
                                        }
                                    }
                                } else {
                                    if (bean.getColumns().get(i).getColumns().get(j).getIsHide() == 0&&selectTabId.equals(bean.getColumns().get(i).getColumns().get(j).getColumnID()+"")) {
                                        if ("新闻".equalsIgnoreCase(bean.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "新闻icon".equalsIgnoreCase(bean.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "生活".equalsIgnoreCase(bean.getColumns().get(i).getColumns().get(j).getColumnStyle())) {
                                            tabColumnFound = true;
                                            columnMatched = true;
                                            columnData.setColumnStyle(bean.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                            columnData.setColumnId(bean.getColumns().get(i).getColumns().get(j).getColumnID());
                                            columnData.setColumnName(bean.getColumns().get(i).getColumns().get(j).getColumnName());
                                            columnData.setColumnImgUrl(bean.getColumns().get(i).getColumns().get(j).getImgUrl());
                                            columnData.setFullNodeName(bean.getColumns().get(i).getColumns().get(j).getFullColumn());
                                            columnData.hasSubColumn = bean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                            columnData.topCount = bean.getColumns().get(i).getColumns().get(j).getTopCount();
                                            columnData.setDescription(bean.getColumns().get(i).getColumns().get(j).getDescription());

                                            title = bean.getColumns().get(i).getColumns().get(j).getColumnName();
                                            columnimgurl = bean.getColumns().get(i).getColumns().get(j).getImgUrl();
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            // A visible group with no children falls back to the parent column,
                            // but only while no tab match has been found yet.
                            if (!tabColumnFound) {
                                if (bean.getColumn() != null) {
                                    columnData.columnStyle = bean.getColumn().getColumnStyle();
                                    columnData.columnId = bean.getColumn().getColumnID();
                                    columnData.columnName = bean.getColumn().getColumnName();
                                    columnData.setColumnImgUrl(bean.getColumn().getImgUrl());
                                    columnData.setFullNodeName(bean.getColumn().getFullColumn());
                                    columnData.hasSubColumn = bean.getColumn().getHasSubColumn();
                                    columnData.topCount = bean.getColumn().getTopCount();
                                    columnData.setDescription(bean.getColumn().getDescription());

                                    title = bean.getColumn().getColumnName();
                                    columnimgurl = bean.getColumn().getImgUrl();
                                }
                            }
                        }
                    }
                    // With no match, the groups are walked from last to first. Because
                    // columnMatched is false on this path, each visible child overwrites the one
                    // before it. The result is the first visible child of the earliest visible
                    // group, unless a later hidden or empty group resets columnData to the parent
                    // column.
                    if (!tabColumnFound) {
                        for (int i = bean.getColumns().size() - 1; i >= 0; i--) {
                            if (bean.getColumns().get(i).getIsHide() == 0 && bean.getColumns().get(i).getColumns() != null && bean.getColumns().get(i).getColumns().size() > 0) {
                                for (int j = bean.getColumns().get(i).getColumns().size() - 1; j >= 0; j--) {
                                    if (bean.getColumns().get(i).getColumns().get(j).getIsHide() == 0) {
                                        if (!columnMatched) {
                                            columnData.columnStyle = bean.getColumns().get(i).getColumns().get(j).getColumnStyle();
                                            columnData.columnId = bean.getColumns().get(i).getColumns().get(j).getColumnID();
                                            columnData.setColumnName(bean.getColumns().get(i).getColumns().get(j).getColumnName());
                                            columnData.setColumnImgUrl(bean.getColumns().get(i).getColumns().get(j).getImgUrl());
                                            columnData.setFullNodeName(bean.getColumns().get(i).getColumns().get(j).getFullColumn());
                                            columnData.hasSubColumn = bean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                            columnData.topCount = bean.getColumns().get(i).getColumns().get(j).getTopCount();
                                            columnData.setDescription(bean.getColumns().get(i).getColumns().get(j).getDescription());

                                            title = bean.getColumns().get(i).getColumns().get(j).getColumnName();
                                            columnimgurl = bean.getColumns().get(i).getColumns().get(j).getImgUrl();
                                        }
                                    }
                                }
                            } else {
                                // This branch dereferences bean.getColumn() without a null check.
                                // Its non-null state rests on the guard at the top of the method,
                                // which checks it only when sub-columns are taken.
                                columnData.columnStyle = bean.getColumn().getColumnStyle();
                                columnData.columnId = bean.getColumn().getColumnID();
                                columnData.columnName = bean.getColumn().getColumnName();
                                columnData.setColumnImgUrl(bean.getColumn().getImgUrl());
                                columnData.setFullNodeName(bean.getColumn().getFullColumn());
                                columnData.hasSubColumn = bean.getColumn().getHasSubColumn();
                                columnData.topCount = bean.getColumn().getTopCount();
                                columnData.setDescription(bean.getColumn().getDescription());

                                title = bean.getColumn().getColumnName();
                                columnimgurl = bean.getColumn().getImgUrl();
                            }
                        }
                    }
                } else {
                    if (bean.getColumn() != null) {
                        columnData.columnStyle = bean.getColumn().getColumnStyle();
                        columnData.columnId = bean.getColumn().getColumnID();
                        columnData.columnName = bean.getColumn().getColumnName();
                        columnData.setColumnImgUrl(bean.getColumn().getImgUrl());
                        columnData.setFullNodeName(bean.getColumn().getFullColumn());
                        columnData.hasSubColumn = bean.getColumn().getHasSubColumn();
                        columnData.topCount = bean.getColumn().getTopCount();
                        columnData.setDescription(bean.getColumn().getDescription());

                        title = bean.getColumn().getColumnName();
                        columnimgurl = bean.getColumn().getImgUrl();
                    } else {
                        // With neither sub-columns nor a parent column there is nothing to show.
                        // Returning here skips setting channelsReady, so the list stays marked as
                        // not yet loaded.
                        return;
                    }
                }
                isRefreshing = false;

                // "0" is passed as the second argument for every source of the local column.
                updateLocalColumn(title, "0", columnimgurl);

                // The whole parsed response is cached under "localBean", even when the fallback
                // path chose the column.
                prefs.putObject("localBean", bean);

            }
            // This is set even when the response parsed to null. It only records that a reply came
            // back.
            channelsReady = true;

        }
    }

    /**
     * This flag is static, so it is shared by every instance of this fragment.
     */
    private static boolean isRefreshing = false;


    /**
     * Sticky, main-thread event subscription. A subscriber registered late still receives the last
     * account event.
     */
    @l_2(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(BeanHolder.AccountHolder accountHolder) {
        if (accountHolder != null) {
            if (currentColumn != null) {
                // The access rules come from the current column. When this is the home location
                // fragment, the rules of the application-wide home location column take their
                // place if that column is set.
                int accessType = currentColumn.accessType;
                String allowUserGroupID = currentColumn.allowUserGroupID;
                if (isHomeLocation) {
                    if (ReaderApplication.homeLocationColumn != null) {
                        accessType = ReaderApplication.homeLocationColumn.accessType;
                        allowUserGroupID = ReaderApplication.homeLocationColumn.allowUserGroupID;
                    }
                }
                // Tab visibility is refreshed only for columns with a non-zero access type.
                // Zero-access columns ignore account changes.
                if (accessType != 0) {
                    updateNiceTabVisibility();
                }
            }
        }
    }


    public void updateCustomColumnIcon() {
        // activity is dereferenced without a null check, so this must be called while the fragment
        // is attached.
        if (!(isDetached() || isRemoving() || activity.isDestroyed() || activity.isFinishing())) {
            if (fragments.size() > 0 && columns.size() > 0) {
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).setCustomColumnIcon(fragments.size() > 3 || forceCustomColumnIcon ? true : false);
                }
            } else {
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).setCustomColumnIcon(false);
                }
            }
        }
    }


    @Override
    public void hideLoading() {

    }

    /**
     * The columns list is replaced by reference, not copied. It is also cached under a key built
     * from the manager's current default-show value, but only when a loader exists and a current
     * column is set.
     */
    public void setColumns(ArrayList<NewColumn> newColumns) {
        columns = newColumns;
        if (loader != null) {
            if (ColumnManager.getInstance().currentColumn != null) {
                String pagerKey = ((NewsDataLoader) loader).getColumnsCacheKey(ColumnManager.getInstance().currentColumn.defaultShow);
                AppDataRepository.getInstance().objectCache.put(pagerKey, newColumns);
            }
        }
    }

    @Override
    public void initAudioList(boolean isChannelCHange, ArrayList<HashMap<String, String>> audioList) {
        audioListLoaded = isChannelCHange;
        if (!audioListLoaded) {
            Fragment fragment = presenter.getFragment(currentIndex);
            if (fragment instanceof NewsColumnListFragment) {
                newsAdapter = ((NewsColumnListFragment) fragment).newsAdapter;
                subAdapter = ((NewsColumnListFragment) fragment).subAdapter;
                this.audioList = ((NewsColumnListFragment) fragment).audioList;
                ArrayList<AudioPlayInfo> audios = new ArrayList<>();
                for (int i = 0; i < this.audioList.size(); i++) {
                    // Entries that carry "recID" are skipped. Only plain audio items join the
                    // queue.
                    if (!this.audioList.get(i).containsKey("recID")) {
                        // The entry matching the audio now playing is always queued, even if its
                        // title or file is blank, and it also updates the service's current audio
                        // data. getCurrentAudio() is assumed non-null whenever the binder exists.
                        if (this.audioList.get(i).containsKey("fileID") && audioBinder != null && this.audioList.get(i).get("fileID").equals(audioBinder.getService().getCurrentAudio().getFileId())) {
                            audioBinder.getService().setCurrentAudioData(this.audioList.get(i));
                            AudioPlayInfo audioPlayInfo = new AudioPlayInfo(this.audioList.get(i).get("fileID"), this.audioList.get(i).get("音频标题"), this.audioList.get(i).get("音频文件"), this.audioList.get(i).get("pic1"));
                            audios.add(audioPlayInfo);
                        } else {
                            // Every other entry needs a non-blank ID, title and file to be queued.
                            // The picture may be missing.
                            if (!this.audioList.get(i).containsKey("fileID") || StringUtils.isBlank(this.audioList.get(i).get("fileID"))
                                    || !this.audioList.get(i).containsKey("音频标题") || StringUtils.isBlank(this.audioList.get(i).get("音频标题"))
                                    || !this.audioList.get(i).containsKey("音频文件") || StringUtils.isBlank(this.audioList.get(i).get("音频文件"))) {
                                continue;
                            }
                            AudioPlayInfo audioPlayInfo = new AudioPlayInfo(this.audioList.get(i).get("fileID"), this.audioList.get(i).get("音频标题"), this.audioList.get(i).get("音频文件"), this.audioList.get(i).get("pic1"));
                            audios.add(audioPlayInfo);
                        }
                    }

                }
                // The queue is replaced only when it is non-empty and the service is bound. An
                // empty result keeps the previous queue.
                if (audios.size() > 0 && audioBinder != null) {
                    audioBinder.getService().setAudioList(audios);
                    if (audios.size() > 0) {
                        // Posted to the decor view so the floating player is shown after the
                        // current layout pass. The notifier gets the binder and context right
                        // before it is shown or refreshed.
                        activity.getWindow().peekDecorView().post(new Runnable() {
                            @Override
                            public void run() {
                                AudioPlayerNotifier.getInstance().playbackController = audioBinder;
                                AudioPlayerNotifier.getInstance().context = context;
                                // The floating view is shown only if it is not already up. It is
                                // refreshed in both cases.
                                if (!com.imuxuan.floatingview.a_2.k().q()) {
                                    AudioPlayerNotifier.getInstance().showFloatingView();
                                }
                                AudioPlayerNotifier.getInstance().refreshFloatingView();
                            }
                        });

                    }

                }
            }
        } else {
            if (audioList != null) {
                this.audioList = audioList;
                ArrayList<AudioPlayInfo> audios = new ArrayList<>();
                for (int i = 0; i < this.audioList.size(); i++) {
                    if (!this.audioList.get(i).containsKey("recID")) {
                        if (this.audioList.get(i).containsKey("fileID") && audioBinder != null && this.audioList.get(i).get("fileID").equals(audioBinder.getService().getCurrentAudio().getFileId())) {
                            audioBinder.getService().setCurrentAudioData(this.audioList.get(i));
                            AudioPlayInfo audioPlayInfo = new AudioPlayInfo(this.audioList.get(i).get("fileID"), this.audioList.get(i).get("音频标题"), this.audioList.get(i).get("音频文件"), this.audioList.get(i).get("pic1"));
                            audios.add(audioPlayInfo);
                        } else {
                            if (!this.audioList.get(i).containsKey("fileID") || StringUtils.isBlank(this.audioList.get(i).get("fileID"))
                                    || !this.audioList.get(i).containsKey("音频标题") || StringUtils.isBlank(this.audioList.get(i).get("音频标题"))
                                    || !this.audioList.get(i).containsKey("音频文件") || StringUtils.isBlank(this.audioList.get(i).get("音频文件"))) {
                                continue;
                            }
                            AudioPlayInfo audioPlayInfo = new AudioPlayInfo(this.audioList.get(i).get("fileID"), this.audioList.get(i).get("音频标题"), this.audioList.get(i).get("音频文件"), this.audioList.get(i).get("pic1"));
                            audios.add(audioPlayInfo);
                        }
                    }

                }
                // On a channel change the queue is updated but the floating player is not touched.
                if (audios.size() > 0 && audioBinder != null) {
                    audioBinder.getService().setAudioList(audios);
                }
            }

        }

    }

    public void setSlideEnabled(boolean enabled) {
        // Turns paging by swipe on or off. vpNews must already be bound, so this cannot run before
        // view binding.
        vpNews.setSlide(enabled);
    }

}
