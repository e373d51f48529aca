/*
 * Lets the user pick a country dialing code. initData fetches a JSON list of countries. On success
 * or an empty result, setupRecyclerView builds a display list, flags the entry whose code matches
 * the one passed in via extras, gives each entry a sort letter, sorts, and shows it with sticky
 * headers, dividers and a side letter bar. Tapping a row posts the country name and code to the
 * default EventBus as a BeanHolder.PairHolder2 and closes the screen. buildCountryList relies on
 * countryCodeManager and pinyinComparator, which initView creates.
 */
package com.galvovex.qujing.memberCenter.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.memberCenter.beans.CountryCodeMobel;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.ZSideBar;

import analytics.BeanHolder;

import app.ad.ApiClient;
import app.adapter.CountryCodeAdapter;
import app.callback.ResultCallback;
import app.gray.DeviceCheck;

import sort.CountryCodeComparator;
import sort.CountryCodeManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import decoration.DividerDecoration;
import decoration.StickyHeaderDecoration;

import org.greenrobot.eventbus.EventBus;

public class CountryCodeChoiceActivity extends BaseActivity {

    @BindView(R.id.rv_country_code)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_current_country_code)
    TextView tvCurrentCountryCode;
    @BindView(R.id.zsidebar_country_code)
    ZSideBar mZSideBar;

    private CountryCodeAdapter adapter;
    private CountryCodeManager countryCodeManager;

    /**
     * countryCodes is the sorted list the adapter displays; remoteCountryCodes is the parsed
     * network result it is built from.
     */
    private List<CountryCodeMobel> countryCodes = new ArrayList<>();
    private List<CountryCodeMobel> remoteCountryCodes = new ArrayList<>();

    private CountryCodeComparator pinyinComparator;

    /**
     * Set in the constructor by casting the application context to ThemeData. It is read only for
     * themeGray.
     */
    private ThemeData themeSettings;

    /**
     * Replaced by the "currentCode" extra. A missing extra yields null, and then no row is
     * flagged.
     */
    private String currentCode = "0";

    /**
     * Index of the matching entry in remoteCountryCodes order, taken before sorting.
     */
    private int currentPosition = 0;

    public CountryCodeChoiceActivity() {
        themeSettings = (ThemeData) ReaderApplication.applicationContext;
    }

    private void buildCountryList() {

        // When nothing was fetched, the method returns without touching countryCodes, so the list
        // shows empty.
        if (remoteCountryCodes == null || remoteCountryCodes.size() <= 0) return;

        for (int i = 0; i < remoteCountryCodes.size(); i++) {
            // Copies each entry into a new object, leaving remoteCountryCodes unchanged.
            CountryCodeMobel countryCodeMobel = new CountryCodeMobel();
            countryCodeMobel.setCountry(remoteCountryCodes.get(i).getCountry());
            countryCodeMobel.setCode(remoteCountryCodes.get(i).getCode());

            // Each remote entry must have a code; a null code throws NullPointerException here.
            if (remoteCountryCodes.get(i).getCode().equals(currentCode)) {
                currentPosition = i;
                countryCodeMobel.setCurrentFlag(true);
            } else {
                countryCodeMobel.setCurrentFlag(false);
            }

            // Takes the first character of the pinyin and upper-cases it. For example, a pinyin
            // starting with "z" gives "Z", which matches [A-Z]. Anything else, such as a digit,
            // gives "#". An empty pinyin string would throw StringIndexOutOfBoundsException.
            String letter = countryCodeManager.getPinyin(remoteCountryCodes.get(i).getCountry()).substring(0, 1).toUpperCase();
            if (letter.matches("[A-Z]")) {
                countryCodeMobel.setSortLetters(letter.toUpperCase());
            } else {
                countryCodeMobel.setSortLetters("#");
            }

            countryCodes.add(countryCodeMobel);
        }

        // Sorting happens after all entries are added. The positions the click listener receives
        // refer to this sorted list.
        Collections.sort(countryCodes, pinyinComparator);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_country_code_choice;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.choice_country_area);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        currentCode = extras.getString("currentCode");
    }

    @Override
    protected void initView() {
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();

        // The manager and comparator must exist before buildCountryList runs.
        countryCodeManager = CountryCodeManager.getInstance();
        pinyinComparator = new CountryCodeComparator();
    }

    private void setupRecyclerView() {
        buildCountryList();

        if (adapter == null) {
            // The adapter is given the countryCodes list itself, so notifyDataSetChanged on later
            // calls shows that list's current contents.
            adapter = new CountryCodeAdapter(this, countryCodes, currentCode);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(adapter);
            final StickyHeaderDecoration stickyDecoration = new StickyHeaderDecoration(adapter);
            mRecyclerView.addItemDecoration(stickyDecoration);

            final DividerDecoration dividerDecoration = new DividerDecoration(this);
            mRecyclerView.addItemDecoration(dividerDecoration);

            // note 使用RecyclerView.AdapterDataObserver而不是DataSetObserver
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // After any full data change, the sticky header cache is invalidated so the
                    // headers are recomputed for the new rows.
                    stickyDecoration.invalidateHeaders();
                }
            });

        } else {
            adapter.notifyDataSetChanged();
        }

        // scroll so that the current country shows a few rows below the top
        if (currentPosition - 8 <= remoteCountryCodes.size() && currentPosition - 8 >= 0){
            // The scroll target is currentPosition minus 8. For example, 20 gives 12, while 5
            // gives -3 and fails the check, so the list stays at the top.
            mRecyclerView.scrollToPosition(currentPosition - 8);
        }

        // The listener is set again on every call. position indexes the sorted countryCodes.
        adapter.setOnItemClickListener(new CountryCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                EventBus.getDefault().post(new BeanHolder.PairHolder2(countryCodes.get(position).getCountry(), countryCodes.get(position).getCode()));
                finish();
            }
        });

        // With themeGray == 1 the side bar uses the gray color resource; otherwise it uses
        // dialogColor.
        if (themeSettings.themeGray == 1)
            mZSideBar.setSelectColor(getResources().getColor(R.color.one_key_grey));
        else
            mZSideBar.setSelectColor(dialogColor);

        // Connects the side bar's letters to scrolling of the RecyclerView.
        mZSideBar.setupWithRecycler(mRecyclerView);

    }


    public void getCountryCodeFromNet() {

        // onStart does nothing. Both onSuccess and onEmpty end in setupRecyclerView.
        ApiClient.getInstance().getRequest("https://config.example//global/config/country-code.json", new ResultCallback<String>() {
            @Override
            public void onEmpty(String message) {
                setupRecyclerView();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // An empty response keeps the previous remoteCountryCodes, which starts as an
                // empty list. A malformed response makes Gson throw inside this callback.
                if (!StringUtils.isEmpty(response)) {
                    remoteCountryCodes = CountryCodeMobel.arraycountryCodeMobelFromData(response);
                }
                setupRecyclerView();
            }
        });
    }


    @Override
    protected void initData() {
        getCountryCodeFromNet();
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        // Dark mode uses its own theme here, unlike AboutActivity.
        return R.style.MyAppThemeDark;
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }
}
