/*
 * Shows a searchable, grouped list of cities and returns the one the user picks. initData requests
 * the list, then requests it again with the trimmed search text after every edit. OnComplete
 * rebuilds the shared loginHeadCityInfos groups from each getCityLists response and passes them to
 * showCityLists, which binds one adapter, expands every group and waits for a tap. A child tap
 * saves include, city_tag and service_tag to preferences, returns include to the caller as
 * "currentCity" and closes the screen.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.LoginCityListAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonLoginCityHeadInfo;
import com.Renvivex.JZDJDriver.V3.json.JsonLoginCityInfo;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityLocationActivity extends BaseNoTitleActivity {
    @BindView(R.id.city_list_view)
    ExpandableListView city_list_view;
    @BindView(R.id.city_finish)
    TextView city_finish;
    @BindView(R.id.city_refresh)
    SmartRefreshLayout city_refresh;
    @BindView(R.id.edit_choose_city)
    AppCompatEditText edit_choose_city;
    private LoginCityListAdapter loginCityListAdapter;
    /**
     * Backing list for the adapter; it is cleared and refilled in place, never reassigned, so the
     * adapter built once in showCityLists always sees the current groups.
     */
    private List<JsonLoginCityHeadInfo> loginHeadCityInfos = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.login_city_chose;
    }

    @Override
    protected void initData() {
        apiInfo = new ApiInfo(this, this);
        // The first request passes an empty filter; its response arrives through OnComplete.
        apiInfo.getCityLists("");
        showProgressDialog("获取城市列表中...", true, this);
        city_refresh.setEnableRefresh(false);
        edit_choose_city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a new request with the trimmed text, so typing "ab" sends one
                // request for "a" and one for "ab"; each response replaces the whole list.
                apiInfo.getCityLists(edit_choose_city.getText().toString().trim());
            }
        });
        city_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void OnComplete(String tag, String data) {
        super.OnComplete(tag, data);
        if (tag.contains("getCityLists")) {
            try {

                // Cleared before parsing so a new response replaces the previous result instead of
                // adding to it.
                if (loginHeadCityInfos != null && loginHeadCityInfos.size() > 0) {
                    loginHeadCityInfos.clear();
                }
                // Expected shape: an outer object whose "data" parses to an object, with each key
                // mapping to an array of city entries that forms one group;
                // {"k":[{alias:A,include:P1,city_tag:t1},{alias:A,include:P2,city_tag:t2}]} yields
                // one group A with two children.
                JSONObject job = new JSONObject(data);
                String datas = job.getString("data");
                JSONObject json = new JSONObject(datas);
                Iterator<String> jsonKeys = json.keys();
                while (jsonKeys.hasNext()) {
                    JsonLoginCityHeadInfo loginCityHeadInfo = new JsonLoginCityHeadInfo();
                    String jsonKey = jsonKeys.next();
                    Object jsonObject = json.get(jsonKey);
                    JSONArray jsonArray = new JSONArray(jsonObject.toString());
                    // The header alias comes from the first entry only; an empty array makes
                    // getJSONObject(0) throw, which sends control to the catch below.
                    JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                    List<JsonLoginCityInfo> cityInfos = new ArrayList<>();
                    String alias = jsonObject1.getString("alias");
                    // A group whose first alias equals this fixed value is left out before any
                    // child is built.
                    if ("主库".equals(alias)) {
                        continue;
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JsonLoginCityInfo loginCityInfo = new JsonLoginCityInfo();
                        JSONObject jobj = jsonArray.getJSONObject(i);
                        // include and city_tag are required: if either is missing, JSONException
                        // drops the whole list in the catch.
                        loginCityInfo.setInclude(jobj.getString("include"));
                        loginCityInfo.setCity_tag(jobj.getString("city_tag"));
                        // service_tag is optional and stays unset when absent or JSON null.
                        if (!jobj.isNull("service_tag")) {
                            loginCityInfo.setService_tag(jobj.getString("service_tag"));
                        }
                        cityInfos.add(loginCityInfo);
                        loginCityHeadInfo.setHeadList(cityInfos);
                    }
                    loginCityHeadInfo.setAlias(alias);
                    loginHeadCityInfos.add(loginCityHeadInfo);
                }
                showCityLists();
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure leaves no partial groups: the list is emptied and showCityLists
                // shows the failure toast.
                loginHeadCityInfos.clear();
                showCityLists();
            }

        }

    }

    private void showCityLists() {
        if (loginCityListAdapter == null) {
            loginCityListAdapter = new LoginCityListAdapter(loginHeadCityInfos, this);
        }
        // An empty result, whether from filtering, skipped groups or a failed parse, shows the
        // toast and refreshes the adapter so old rows disappear, then skips the list setup.
        if (loginHeadCityInfos == null || loginHeadCityInfos.size() == 0) {
            RxToast.error("城市列表获取失败，请重新获取");
            loginCityListAdapter.notifyDataSetChanged();
            return;
        }
        if (city_list_view != null) {
            city_list_view.setAdapter(loginCityListAdapter);
            loginCityListAdapter.notifyDataSetChanged();
        }
        city_list_view.setGroupIndicator(null);
        int len = city_list_view.getCount();
        for (int i = 0; i < len; i++) {
            city_list_view.expandGroup(i);
        }
        city_list_view.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the header click, so groups stay expanded.
                return true;
            }
        });
        city_list_view.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                RxSPTool.putString(CityLocationActivity.this, "city_provice", loginHeadCityInfos.get(groupPosition).getHeadList().get(childPosition).getInclude());
                RxSPTool.putString(CityLocationActivity.this, "city_tag", loginHeadCityInfos.get(groupPosition).getHeadList().get(childPosition).getCity_tag());
                RxSPTool.putString(CityLocationActivity.this, "service_tag", loginHeadCityInfos.get(groupPosition).getHeadList().get(childPosition).getService_tag());
                Intent intent = new Intent(CityLocationActivity.this, LoginActivity.class);
                intent.putExtra("currentCity", loginHeadCityInfos.get(groupPosition).getHeadList().get(childPosition).getInclude());
                // The caller receives result code 0 with the chosen include as "currentCity".
                setResult(0, intent);
                finish();
                return true;
            }
        });
    }
}
