/*
 * Lets the user pick a place on an AMap map and returns it to the caller as an activity result. On
 * start it takes one high-accuracy location fix, centres the map there, draws a marker and a
 * radius circle, and searches nearby points of interest; a typed keyword search replaces that
 * list. mList holds the candidate places and mBooleans, always rebuilt to the same length, marks
 * the chosen one, the first by default. Tapping a row recentres the map and redraws the circle,
 * the slider sets the radius in ten-metre steps, and the submit button sends the range, address
 * and coordinates back.
 */
package com.bridario.lib_common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUISlider;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.util.CheckNetwork;
import com.bridario.lib_common.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own location, geocode, POI search and click listener, so all results arrive on
 * methods of this class rather than on separate callback objects.
 */
public class GpsActivity extends BaseActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener, View.OnClickListener {

    @BindView(R2.id.topbar)
    QMUITopBarLayout mTopbar;
    @BindView(R2.id.gps_et)
    ClearEditText mGpsEt;
    @BindView(R2.id.gps_vis_ll)
    LinearLayout mGpsVisLl;
    @BindView(R2.id.map)
    MapView mapView;
    @BindView(R2.id.gps_iv)
    QMUIButton mGpsIv;
    @BindView(R2.id.gps_lv)
    ListView mGpsLv;
    @BindView(R2.id.slide)
    QMUISlider mSlide;
    @BindView(R2.id.tv_num_m)
    TextView mTvNumM;

    /**
     * Taken from mapView once in init; every marker, circle and camera move goes through it.
     */
    private AMap aMap;
    private GeocodeSearch geocoderSearch;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * City limit for keyword searches; starts at this default and is replaced by the city code of
     * each successful fix.
     */
    private String cityCode = "010";
    private PoiSearch.Query query;
    private Marker marker;
    private Circle circle;

    private int state = 0;
    /**
     * Passed as the search radius of the nearby place search in query and of reverse-geocode
     * queries in getAddress.
     */
    private int distance = 1000;//周边搜索半径
    private LatLng mLatLng;
    private boolean touchFlag = true;
    private boolean isFirst = true;//第一次进入

    /**
     * Circle radius in metres and the range returned on submit; 300 matches the slider's starting
     * progress of 30 at ten metres per step.
     */
    private int radius = 300;

    private String city;
    private String province;
    private String address;

    private ListAdapter adapter;
    /**
     * Parallel to mList: entry i says whether place i is selected, and every refill rebuilds both
     * lists together.
     */
    private ArrayList<PoiItem> mList;
    private ArrayList<Boolean> mBooleans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps);
        // Fills the @BindView fields, which are null before this call, so it must come before
        // init.
        ButterKnife.bind(this);

        // MapView needs the activity lifecycle forwarded to it, starting here before getMap is
        // used in init and carried on in onResume, onPause and onDestroy.
        mapView.onCreate(savedInstanceState);
        init();
    }

    /**
     * peekDecorView returns null if the decor view has not been created yet, in which case there
     * is no keyboard window to hide and nothing is done.
     */
    public void CloseKeyBoard() {
        //关闭软键盘
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void init() {
        initTopbar("位置选取");

        mList = new ArrayList<>();
        mBooleans = new ArrayList<>();

        adapter = new ListAdapter();
        mGpsLv.setAdapter(adapter);

        mGpsEt.setOnEditorActionListener(actionListener);

        // Value 2 hides the search bar and 4 changes the search hint; any other value keeps the
        // default layout.
        if (state == 2) {
            findViewById(R.id.gps_vis_ll).setVisibility(View.GONE);
        }
        if (state == 4) {
            mGpsEt.setHint("搜索地点或地址");
        }

        mTopbar.addRightTextButton("提交", R.id.topbar_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends back the first entry marked true; with an empty list nothing is marked, so
                // the button does nothing and the screen stays open.
                for (int i = 0; i < mBooleans.size(); i++) {
                    if (!mBooleans.get(i)) {
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("range", radius);
                        intent.putExtra("address", mList.get(i).toString());
                        // Written longitude first, e.g. latitude 39.9 and longitude 116.4 give
                        // "116.4,39.9".
                        intent.putExtra("geo", mList.get(i).getLatLonPoint().getLongitude() + "," + mList.get(i).getLatLonPoint().getLatitude());
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    }
                }
            }
        });

        // getMap and setUpMap run only once, and setUpMap also starts the first location fix.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }

        // Progress 30 at ten metres per step displays the initial 300 m.
        mSlide.setCurrentProgress(30);
        mTvNumM.setText(radius + "m");
        mSlide.setCallback(new QMUISlider.Callback() {
            @Override
            public void onTouchDown(QMUISlider slider, int currentValue, int rawValue, boolean isThumbHit) {
            }

            @Override
            public void onTouchUp(QMUISlider slider, int currentValue, int rawValue) {
            }

            @Override
            public void onStartMoving(QMUISlider slider, int currentValue, int rawValue) {
            }

            @Override
            public void onStopMoving(QMUISlider slider, int currentValue, int rawValue) {
                // Only warns; the radius keeps its last value above 10 steps because
                // onProgressChange ignores progress of 10 or less.
                if (currentValue <= 10) {
                    ToastUtils.showLong("不能低于100m,请重新设置");
                }
            }

            @Override
            public void onProgressChange(QMUISlider slider, int newProgress, int currentValue, boolean fromTouch) {
                // Progress 25 sets radius to 250 and resizes the circle; progress 10 or below
                // leaves radius unchanged, so the smallest radius reachable is 110 m.
                if (newProgress > 10) {
                    mTvNumM.setText(newProgress * 10 + "m");
                    radius = newProgress * 10;
                    // 定位成功前还没有画出范围圆
                    if (circle != null) {
                        circle.setRadius(radius);
                    }
                }
            }

            @Override
            public void onLongTouch(QMUISlider slider, int currentValue, int rawValue) {
            }
        });
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // The geocoder reports to onGeocodeSearched and onRegeocodeSearched on this activity.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        CustomMapStyleOptions customMapStyleOptions = new CustomMapStyleOptions();
        // Loads the map style from the two named data files.
        customMapStyleOptions.setEnable(true)
                .setStyleDataPath("style.data")
                .setStyleExtraPath("style_extra.data");
        aMap.setCustomMapStyle(customMapStyleOptions);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);// 矢量地图模式
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        // Location starts as the last setup step, after the map is configured, so the fix can draw
        // on it.
        activate();
    }

    /**
     * 激活定位
     */
    public void activate() {
        location();
    }

    private void location() {
        // Builds and starts a client only when none exists; with a live client this does nothing,
        // which is why the locate button calls startLocation directly in that case.
        if (null == mlocationClient) {
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            // One fix per startLocation, so onLocationChanged runs once per request rather than
            // continuously.
            mLocationOption.setOnceLocation(true);

            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);

            // Without a network the client is still created but not started, so a later tap on the
            // locate button starts it.
            if (CheckNetwork.isOpenNetwork(this)) {
                mlocationClient.startLocation();
            } else {
                Toast.makeText(this, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 is a successful fix; any other code or a null result is ignored without
            // feedback.
            if (aMapLocation.getErrorCode() == 0) {
                address = aMapLocation.getAddress();
                province = aMapLocation.getProvince();
                city = aMapLocation.getCity();
                //移动到我的当前位置
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                //设置中心点和缩放比例
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));

                //设置标记点
                drawMarker(latLng);

                // An empty keyword centred on this point fills the place list through
                // onPoiSearched.
                query("", aMapLocation.getLatitude(), aMapLocation.getLongitude());

                //设置周围区域
                drawCircle(latLng);

                // Later keyword searches are limited to this city.
                cityCode = aMapLocation.getCityCode();
            }
        }
    }

    public void drawMarker(LatLng latlng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latlng);
        markerOptions.draggable(true);
        // The 0.5, 0.5 anchor centres the icon on the point; each call replaces the previous
        // marker on the map.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.img_map_location)));
        markerOptions.setFlat(false);
        markerOptions.anchor(0.5f, 0.5f);
        if (marker != null) {
            marker.remove();
        }
        marker = aMap.addMarker(markerOptions);
    }


    private void initAMap(double lat, double lon, float zoom) {
        // The float argument is used as the camera's zoom level, with bearing 0 and tilt 30.
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lon), zoom, 0, 30));
        aMap.moveCamera(mCameraUpdate);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        List<GeocodeAddress> list = geocodeResult.getGeocodeAddressList();
        list.toString();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // rCode 1000 is success; 27 is treated as no network and anything else as a connection
        // error, each shown as a toast.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                List<PoiItem> poiItems = regeocodeResult.getRegeocodeAddress().getPois();
                mList.clear();
                mList.addAll(poiItems);
                mBooleans.clear();
                // Selects the first place by default, e.g. three places give true, false, false.
                for (int i = 0; i < poiItems.size(); i++) {
                    if (i == 0) {
                        mBooleans.add(true);
                    } else {
                        mBooleans.add(false);
                    }
                }
                adapter.notifyDataSetChanged();
                // Only the first result moves the camera, so later reverse geocodes keep the
                // user's current view.
                if (isFirst && !mList.isEmpty()) {
                    CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(mList.get(0).getLatLonPoint().getLatitude(), mList.get(0).getLatLonPoint().getLongitude()), 15);
                    aMap.moveCamera(update);
                    isFirst = false;
                }
                touchFlag = false;
            } else {
                Toast.makeText(this, "没有结果集", Toast.LENGTH_SHORT).show();
            }
        } else if (rCode == 27) {
            Toast.makeText(this, "没有网络", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "连接错误,请重新定位", Toast.LENGTH_SHORT).show();
        }

    }


    public void getAddress(final LatLonPoint latLonPoint) {
        // Searches within distance metres of the point in AMap coordinates; the answer arrives in
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, distance, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }


    /**
     * 停止定位
     */
    public void deactivate() {
        // Stops and destroys the client, then nulls it so location() will build a new one.
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    @OnClick(R2.id.gps_iv)
    public void onClick(View v) {
        // Only the locate button is handled here.
        if (v.getId() == R.id.gps_iv) {
            // onPause 后定位客户端已被销毁，需要重新创建
            if (mlocationClient == null) {
                location();
            } else {
                mlocationClient.startLocation();
            }
        }
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // A failed search (rCode other than 1000, or no result) keeps the list as it was.
        if (rCode != 1000 || poiResult == null) {
            return;
        }
        // Replaces the whole list with these results and preselects the first, the same way
        // onRegeocodeSearched does.
        List<PoiItem> list = poiResult.getPois();
        mList.clear();
        mList.addAll(list);
        mBooleans.clear();
        for (int m = 0; m < list.size(); m++) {
            if (m == 0) {
                mBooleans.add(true);
            } else {
                mBooleans.add(false);
            }
        }
        // The camera follows the first result, which is also the preselected one.
        if (!mList.isEmpty()) {
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(mList.get(0).getLatLonPoint().getLatitude(), mList.get(0).getLatLonPoint().getLongitude()), 15);
            aMap.moveCamera(update);
        }
        adapter.notifyDataSetChanged();
        touchFlag = false;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }


    TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Runs on the keyboard's search action or an Enter key event; it returns true in both
            // cases, even when the field is empty, so the event is consumed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                //处理事件
                if (mGpsEt.length() <= 0) {
                    Toast.makeText(GpsActivity.this, "请输入内容，进行搜索", Toast.LENGTH_SHORT).show();
                } else {
                    // Limited to the city of the last fix, or to the default code before any fix.
                    query = new PoiSearch.Query(mGpsEt.getText().toString(), "", cityCode);
                    PoiSearch poiSearch = new PoiSearch(GpsActivity.this, query);
                    poiSearch.setOnPoiSearchListener(GpsActivity.this);
                    poiSearch.searchPOIAsyn();

                    //关闭软键盘
                    CloseKeyBoard();
                }
                return true;
            }
            return false;
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Location is torn down here, so coming back to the screen does not restart it; the user
        // must tap the locate button.
        deactivate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private void query(String keywords, double latitude, double longitude) {
        PoiSearch.Query query = new PoiSearch.Query(keywords, "", "");
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), distance));
        poiSearch.setOnPoiSearchListener(GpsActivity.this);
        poiSearch.searchPOIAsyn();
    }

    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Row count follows mList; getView reads mBooleans at the same position, so both must
            // stay the same length.
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            // Recycled rows reuse the holder stored in the tag instead of looking their views up
            // again.
            ViewHolder vh = null;
            if (view == null) {
                vh = new ViewHolder();
                view = View.inflate(GpsActivity.this, R.layout.item_checkleft_list, null);
                vh.name = view.findViewById(R.id.tv_chooseitem_name);
                vh.checkBox = view.findViewById(R.id.checkBox1);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            vh.name.setText(mList.get(position).toString());
            vh.checkBox.setChecked(mBooleans.get(position));
            // A new listener on every bind captures the current position, so a recycled row always
            // selects the item it now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the map removes the old circle and the location marker before the
                    // new circle is drawn, so only one circle is shown and the marker is not
                    // redrawn.
                    aMap.clear();
                    // Leaves exactly one entry true, the tapped one, which is the entry submit
                    // sends back.
                    for (int i = 0; i < mBooleans.size(); i++) {
                        if (i == position) {
                            mBooleans.set(i, true);
                        } else {
                            mBooleans.set(i, false);
                        }
                    }
                    mLatLng = new LatLng(mList.get(position).getLatLonPoint().getLatitude(), mList.get(position).getLatLonPoint().getLongitude());
                    //设置中心点和缩放比例
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(mLatLng, 15);
                    aMap.moveCamera(cameraUpdate);

                    //设置周围区域
                    drawCircle(mLatLng);
                    touchFlag = false;

                    // Refreshes the checkboxes to match the new selection.
                    adapter.notifyDataSetChanged();
                }
            });
            return view;
        }

        class ViewHolder {
            TextView name;
            CheckBox checkBox;
        }

    }


    public void drawCircle(LatLng latLng) {
        // Inserting "50" after "#" gives "#5062CAB0", which parseColor reads as alpha 0x50, about
        // a third opaque, over the stroke colour.
        StringBuilder sb = new StringBuilder("#62CAB0");
        sb.insert(1, "50");
        if (circle != null) {
            circle.remove();
        }
        // Uses the current radius; later slider changes resize this circle through the circle
        // field.
        circle = aMap.addCircle(new CircleOptions()
                .center(latLng)
                .radius(radius)
                .fillColor(Color.parseColor(sb.toString()))//填充颜色
                .strokeColor(Color.parseColor("#62CAB0"))
                .strokeWidth(2));

    }

}
