/*
 * Lets the driver search for a place by typing. Every text change sends an asynchronous AMap
 * input-tips query scoped to the city stored under "sp_city". Replies that still match the field
 * are turned into SearchCity rows and shown in the list. Tapping a row returns that row's name and
 * coordinates to the caller through setResult and finishes, optionally after a confirmation dialog
 * chosen by the showDialog extra. searchCityList is shared between the reply handler and the item
 * click handler, whose list positions index into it.
 */
package com.Renvivex.JZDJDriver.V3.aty.map;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.SearchAdapter;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.event.SearchCity;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class RouteSearchActivity extends BaseNoNetNoTitleActivity implements Inputtips.InputtipsListener {

  @BindView(R.id.search)
  AppCompatEditText search;
  @BindView(R.id.search_list)
  ListView searchList;
  @BindView(R.id.clear_img)
  ImageView clear_img;
  @BindView(R.id.back_tv)
  TextView    back_tv;
  /**
   * Nonzero when the caller asked for a start point; it is read from the intent extra with a
   * default of 0 and chooses the field's icon and result code.
   */
  private int startCode;
  /**
   * Nonzero when the caller asked for an end point; it is read from the intent extra with a
   * default of 0.
   */
  private int endCode;
  /**
   * Rebuilt on each successful reply. The adapter is made from this same list, so a list position
   * is also an index here. It is null before the first reply and after onDestroy.
   */
  private List<SearchCity> searchCityList;
  private SearchAdapter    searchAdapter;
  /**
   * Selects the click flow: "1" shows a confirmation with the chosen address, "changeMy" shows a
   * fixed warning, and any other value returns the choice at once.
   */
  private String showDialog = "";

  @Override protected int getLayout() {
    return R.layout.activity_route_search;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    startCode = getIntent().getIntExtra("startCode", 0);
    endCode = getIntent().getIntExtra("endCode", 0);
    // The extra replaces the empty default only when RxTool reports it as non-empty.
    if (!RxTool.isNullString(getIntent().getStringExtra("showDialog"))) {
      showDialog = getIntent().getStringExtra("showDialog");
    }

    //设置输入框起始位置图标
    if (startCode != 0) {
      Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_order_start);
      search.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
    // Checked after the start icon, so if both codes are nonzero the end icon replaces the start
    // one.
    if (endCode != 0) {
      Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_order_end);
      search.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
    back_tv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    clear_img.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Clearing the text also fires onTextChanged, which sends a query for the empty string;
        // detaching the adapter empties the list right away.
        search.setText("");
        searchList.setAdapter(null);
      }
    });
    searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // position indexes searchCityList because the adapter was built from that list in
        // onGetInputtips; it is final so the dialog callbacks can read it later.
        if (showDialog.equals("1")) {
          // Built with setCancelable(false), unlike the changeMy dialog. Confirming sets the
          // result and finishes, while cancelling only closes the dialog.
          CustomDialog.show(RouteSearchActivity.this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
            @Override public void onBind(final CustomDialog dialog, View v) {
              TextView tv_content = v.findViewById(R.id.tv_content);
              tv_content.setText("终点位置:" + searchCityList.get(position).getCity_item());
              v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                  // isFastClick comes from the base activity; the result is built only when it
                  // returns false.
                  if (!isFastClick()) {
                    Intent intent = new Intent();
                    // The result carries the tip name under "city" and the coordinates as doubles
                    // under "lat" and "lng".
                    intent.putExtra("city", searchCityList.get(position).getCity());
                    intent.putExtra("lat", searchCityList.get(position).getLatLonPoint().getLatitude());
                    intent.putExtra("lng", searchCityList.get(position).getLatLonPoint().getLongitude());
                    if (startCode != 0 && searchCityList != null) {
                      setResult(102, intent);
                    }
                    if (endCode != 0 && searchCityList != null) {
                      setResult(103, intent);
                    }
                    if (searchCityList != null) {
                      setResult(103, intent);
                    }
                    finish();
                  }
                }
              });
              v.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                  dialog.doDismiss();
                }
              });
            }
          }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        }
        else if (showDialog.equals("changeMy")) {
          CustomDialog.show(RouteSearchActivity.this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
            @Override public void onBind(final CustomDialog dialog, View v) {
              TextView tv_content = v.findViewById(R.id.tv_content);
              tv_content.setText("顺路单地址设置成功后, 一周内\n仅能修改一次, 请谨慎操作~");
              v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                  if (!isFastClick()) {
                    Intent intent = new Intent();
                    intent.putExtra("city", searchCityList.get(position).getCity());
                    intent.putExtra("city", searchCityList.get(position).getCity());
                    intent.putExtra("lat", searchCityList.get(position).getLatLonPoint().getLatitude());
                    intent.putExtra("lng", searchCityList.get(position).getLatLonPoint().getLongitude());
                    if (startCode != 0 && searchCityList != null) {
                      setResult(102, intent);
                    }
                    if (endCode != 0 && searchCityList != null) {
                      setResult(103, intent);
                    }
                    if (searchCityList != null) {
                      setResult(103, intent);
                    }
                    // This flow dismisses its dialog itself before finishing; the "1" flow
                    // finishes without doing so.
                    dialog.doDismiss();
                    finish();
                  }
                }
              });
              v.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                  dialog.doDismiss();
                }
              });
            }
          }).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        }
        else {
          // Without a dialog, the selection is returned immediately with the same three extras.
          Intent intent = new Intent();
          intent.putExtra("city", searchCityList.get(position).getCity());
          intent.putExtra("lat", searchCityList.get(position).getLatLonPoint().getLatitude());
          intent.putExtra("lng", searchCityList.get(position).getLatLonPoint().getLongitude());
          if (startCode != 0 && searchCityList != null) {
            setResult(102, intent);
          }
          if (endCode != 0 && searchCityList != null) {
            setResult(103, intent);
          }
          if (searchCityList != null) {
            setResult(103, intent);
          }
          finish();
        }
      }
    });

    search.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // There is no delay between keystrokes. Each change sends its own asynchronous request,
        // and a successful reply replaces the list only while the field still holds its text.
        final String newText = s.toString().trim();
        // The city saved under "sp_city" narrows the tips; a new query and a new Inputtips object
        // are made for each change.
        InputtipsQuery mInputQuery = new InputtipsQuery(newText, RxSPTool.getString(RouteSearchActivity.this, "sp_city"));
        Inputtips inputTips = new Inputtips(RouteSearchActivity.this, mInputQuery);
        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
          @Override public void onGetInputtips(List<Tip> list, int rCode) {
            // Example: typing "ab" and then "abc" sends two requests. If the "ab" reply comes back
            // after the second keystroke, "ab" differs from "abc", so that reply is dropped.
            if (newText.equals(String.valueOf(search.getText()).trim())) {
              RouteSearchActivity.this.onGetInputtips(list, rCode);
            }
          }
        });
        inputTips.requestInputtipsAsyn();
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
  }

  @Override protected void initData() {
    // Opens the soft keyboard on the search field through the base class helper, so typing can
    // start at once.
    showSoftInputFromWindow(this, search);
  }

  //输入结果的回调
  @Override
  public void onGetInputtips(List<Tip> list, int rCode) {
    // Replies with any other code are ignored, which leaves the shown rows and searchCityList
    // unchanged.
    if (rCode == 1000) { // 正确返回
      searchCityList = new ArrayList<>();
      if (list != null) {
        for (int i = 0; i < list.size(); i++) {
          Tip tip = list.get(i);
          // Tips without a point are skipped because a result needs coordinates. For example,
          // three tips where the second has no point give a two-row list, whose positions 0 and 1
          // map to the first and third tips.
          if (tip == null || tip.getPoint() == null) {
            continue;
          }
          SearchCity searchCity = new SearchCity();
          searchCity.setCity(tip.getName());
          searchCity.setLatLonPoint(tip.getPoint());
          // The row's secondary text joins district and address with no separator.
          searchCity.setCity_item(tip.getDistrict() + tip.getAddress());
          searchCityList.add(searchCity);
        }
        // A new adapter for each reply replaces the previous rows instead of merging with them.
        searchAdapter = new SearchAdapter(this, searchCityList);
        searchList.setAdapter(searchAdapter);
        searchAdapter.notifyDataSetChanged();
      }
      else {
        RxToast.error("暂无数据");
      }
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Empties and releases the rows when the activity is destroyed.
    if (searchCityList != null) {
      searchCityList.clear();
      searchCityList = null;
    }
  }
}
