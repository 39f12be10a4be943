/*
 * Shows one user's details and position on an AMap map and replays that user's trail for a chosen
 * time window. onCreate binds the views and calls init, which reads the intent extras, fills the
 * header and sets a default window of the last four hours. setUpMap then either marks the "geo"
 * coordinates it was given or starts a single device fix, whose callback draws a marker. The
 * navigation button checks login and checks that the window is at most 24 hours. It then loads
 * points from the local database when uid is the current user, or from "/v1/watch/getTrack"
 * otherwise. Any list of more than three points goes to track, which draws a polyline, fits the
 * camera and animates a moving marker; state, polyline and smoothMarker carry over between
 * queries.
 */
package com.bridario.module_third.home.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.GeoBean;
import com.bridario.lib_common.bean.TrackBean;
import com.bridario.lib_common.constant.AppCodeConstant;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.sqLite.SQLiteDBOperator;
import com.bridario.lib_common.util.CheckNetwork;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.lib_common.util.MyDialogTool;
import com.bridario.module_third.R;
import com.bridario.module_third.R2;
import com.bridario.module_third.login.ThirdLoginWidgetUtil;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Implements OnClickListener so the ButterKnife-bound clicks reach onClick, and
 * AMapLocationListener so the fix started in location() is delivered to onLocationChanged.
 */
public class ThirdTrackActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {

    //地图

    @BindView(R2.id.map)
    MapView mapView;

    /**
     * Shows onlineTime, or the offline text when the extra is empty.
     */
    @BindView(R2.id.tv_online_time)
    TextView mTvOnlineTime;

    @BindView(R2.id.tv_user_num)
    TextView mTvUserNum;

    @BindView(R2.id.tv_start_time)
    TextView mTvStartTime;

    @BindView(R2.id.tv_stop_time)
    TextView mTvStopTime;

    @BindView(R2.id.iv_navigation)
    ImageView mIvNavigation;

    @BindView(R2.id.img_return)
    ImageView mImgReturn;

    @BindView(R2.id.img_user_icon)
    QMUIRadiusImageView2 mImgUserIcon;

    @BindView(R2.id.rl_info)
    RelativeLayout mRlInfo;

    @BindView(R2.id.ll_info)
    LinearLayout mLlInfo;

    /**
     * Its background is set to the green shape when onlineTime is non-empty and to the grey shape
     * otherwise.
     */
    @BindView(R2.id.tv_state)
    TextView mTvState;

    /**
     * Created lazily in location(), only when no client exists yet, and released in onDestroy.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mlocationOption;

    private AMap aMap;
    /**
     * Reassigned by setUpMap, drawMarker and track, so it refers to whichever marker was added
     * most recently.
     */
    private Marker marker;//定位雷达小图标

    /**
     * Query window as "yyyy-MM-dd HH:mm" strings. init sets them and the two pickers overwrite
     * them; getTimeDifferenceHour and the database query parse them in that same pattern.
     */
    private String mStrStart, mStrStop;

    /**
     * Difference in day-of-month between today and the picked start. For example, today the 15th
     * and a pick on the 12th give 3.
     */
    private int mStrStartNum;

    /**
     * Filled from the intent extras. init calls equals on remarkName, avatar and onlineTime, so
     * the caller has to supply all three.
     */
    private String phonenum,remarkName,avatar,onlineTime;

    /**
     * Compared with UserInfoManager.getUserId() to choose local database data or network data; it
     * stays 0 when there are no extras.
     */
    private int uid;

    private SQLiteDBOperator sqLiteDBOperator;//数据库操作对象

    /**
     * Replaced by each network result in getNavigation.
     */
    private List<TrackBean> mTrackBeanArrayList;
    /**
     * Trail from the last query. It is removed before a new query when state is 2, so trails do
     * not pile up.
     */
    private Polyline polyline;

    /**
     * "latitude,longitude" text; the first part is read as latitude. An empty value makes setUpMap
     * locate the device instead.
     */
    private String geo = "";

    /**
     * Set to 2 by track once a trail has been drawn, and nothing shown sets it back to 1.
     */
    private int state = 1;//状态 1 未播放 2 播放中
    /**
     * Built once in track around a car-icon marker and reused for later replays.
     */
    private MovingPointOverlay smoothMarker;

    private String geodesc = "";

    private CustomMapStyleOptions mapStyleOptions = new CustomMapStyleOptions();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to run before init, because init writes to the bound views.
        // mapView.onCreate has to run before getMap is called.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_track);
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);
        init();
    }

    private void init() {

        mTrackBeanArrayList = new ArrayList<>();
        sqLiteDBOperator = new SQLiteDBOperator(this);

        // Without extras every field keeps its default, and the equals calls below then fail on
        // null strings.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            uid = bundle.getInt("uid");
            phonenum = bundle.getString("phonenum");

            remarkName = bundle.getString("remarkName");
            avatar = bundle.getString("avatar");
            geodesc = bundle.getString("geodesc");
            onlineTime = bundle.getString("onlineTime");

            // geo is only replaced when the extra is present, so a missing extra leaves it "" and
            // leads to device location.
            if (bundle.getString("geo")!=null){
                geo = bundle.getString("geo");
            }

        }


        // The remark name takes priority; the phone number is shown only when the remark name is
        // empty.
        if(remarkName.equals("")){
            mTvUserNum.setText(phonenum);

        }
        else {

            mTvUserNum.setText(remarkName);
        }

        // The avatar is loaded only when a URL was passed; otherwise the layout's image stays.
        if(!avatar.equals("")){
            ImageloaderUtil.load(mImgUserIcon,avatar);
        }

        if(onlineTime.equals("")){
            mTvOnlineTime.setText("离线");
            mTvState.setBackgroundResource(R.drawable.shape_grey_state);
        }else {
            mTvOnlineTime.setText(onlineTime);
            mTvState.setBackgroundResource(R.drawable.shape_green_state);
        }

        // Default window: the start is the current hour minus 4. Calendar is lenient by default,
        // so at 02:30 the start becomes 22:30 of the previous day and the stop is 02:30.
        SimpleDateFormat formatter;
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.set(Calendar.HOUR_OF_DAY, c1.get(Calendar.HOUR_OF_DAY) - 4);

        mStrStart = formatter.format(c1.getTime());
        mStrStop = formatter.format(c2.getTime());

        mTvStartTime.setText(mStrStart);
        mTvStopTime.setText(mStrStop);

        // The null check keeps setUpMap to one run per map instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }

    }


    /**
     * 初始化地图设置
     */
    private void setUpMap() {

        // Turns off the location dot, the location button, zoom controls, rotation and tilt, so
        // camera moves come only from this class and the user's pan or zoom.
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.getUiSettings().setMyLocationButtonEnabled(false); //设置默认定位按钮是否显示，非必需设置。
        aMap.setMyLocationEnabled(false);		// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);

        aMap.getUiSettings().setTiltGesturesEnabled(false);

        // With coordinates passed in, the camera centres on them at zoom 15 under a centred
        // annotation marker and no fix is requested. For example, "30.5,114.3" gives latitude 30.5
        // and longitude 114.3.
        if (geo != null && !geo.equals("")){

            String[] g = geo.split(",");

            LatLng latLng= new LatLng(Double.parseDouble(g[0]),Double.parseDouble((g[1])));

            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(latLng);
            markerOption.draggable(true);//设置Marker可拖动
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.icon_map_annotation)));
            markerOption.setFlat(false);//设置marker平贴地图效果
            markerOption.anchor(0.5f, 0.5f);
            marker = aMap.addMarker(markerOption);


        }else {
            //定位
            location();
        }

    }


    /**
     * 从assets读取自定义地图样式数据
     */
    private void setMapCustomStyleFile(Context context) {
        // Reads the style.data asset into a byte array sized from available() and stores it in
        // mapStyleOptions. IO errors are printed, and the finally block closes the stream on both
        // paths.
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("style.data");
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            if (mapStyleOptions != null) {
                mapStyleOptions.setStyleData(b);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 定位
     */
    private void location() {

        //初始化client
        if (mlocationClient == null) {

            // Set up only on the first call, with high-accuracy mode and a single fix. Results
            // arrive in onLocationChanged.
            mlocationClient = new AMapLocationClient(this);
            mlocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置定位模式为高精度模式
            mlocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //只定位一次,这里选择为true
            mlocationOption.setOnceLocation(true);

            //设置定位参数
            mlocationClient.setLocationOption(mlocationOption);
            // Without network only a toast is shown and no fix is started.
            if (CheckNetwork.isOpenNetwork(this)) {
                //启动定位
                mlocationClient.startLocation();
            } else {
                ToastUtils.showLong("网络连接失败，请稍后重试");
            }

        }

    }

    /**
     * 获取高德地图定位信息并显示
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        // Only a non-null fix with error code 0 is used; any failure leaves the map as it is.
        if (null != aMapLocation) {
            if (0 == aMapLocation.getErrorCode()) {

                LatLonPoint mLatLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                String address = aMapLocation.getAddress();

                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                // The second UI zooms closer, to 18, than the default 15.
                if (AppCodeConstant.isBelongSecondUI()){
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,18));
                }else {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,15));

                }

                // Adds a marker at the fix.
                drawMarker(latLng);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String timer = sdf.format(new Date(aMapLocation.getTime()));

            }
        }

    }

    /**
     * 绘制Marker
     *
     * @param latLng
     */
    public void drawMarker(LatLng latLng) {

        // Each call adds a new centred marker with the location icon and keeps a reference to the
        // latest one. Earlier markers stay on the map.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.draggable(true);//设置Marker可拖动
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.img_third_map_location)));
        markerOption.setFlat(false);//设置marker平贴地图效果
        markerOption.anchor(0.5f, 0.5f);
        marker = aMap.addMarker(markerOption);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has to receive the activity's lifecycle calls; onResume, onPause and
        // onDestroy forward them.
        mapView.onResume();// 不要删除此行
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();// 不要删除此行
    }

    @Override
    protected void onDestroy() {
        // Releases the location client and the moving overlay when they were created, and then the
        // map view.
        super.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        if (smoothMarker != null) {
            smoothMarker.destroy();
        }
        mapView.onDestroy();// 不要删除此行
    }


    @Override
    @OnClick({
            R2.id.img_return,
            R2.id.tv_start_time,
            R2.id.tv_stop_time,
            R2.id.iv_navigation,

    })
    public void onClick(View view) {
        // Clicks are bound through the R2 ids in the annotation and compared here with the
        // matching R ids.
        int id = view.getId();

        if (id == R.id.img_return) {
            //返回

            finish();

        } else if (id == R.id.tv_start_time) {
            /**
             * 开始日期选择器
             */

            Calendar startDate = Calendar.getInstance();
            // Both pickers allow dates from 1 January 2019 to 31 December 2031. They show year to
            // minute; seconds are hidden by the last false in setType.
            Calendar endDate = Calendar.getInstance();
            startDate.set(2019,Calendar.JANUARY,1);
            endDate.set(2031,Calendar.DECEMBER,31);

            Calendar selectedDate= Calendar.getInstance();
            // Opens four hours back, in line with the default start from init.
            selectedDate.set(Calendar.HOUR_OF_DAY, selectedDate.get(Calendar.HOUR_OF_DAY) -4);


            final TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    //选择事件回调

                    SimpleDateFormat formatter;

                    formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                    // Uses the same pattern as init so that getTimeDifferenceHour and the query
                    // can parse the value.
                    mStrStart = formatter.format(date);


                    SimpleDateFormat df = new SimpleDateFormat("dd");//设置日期格式
                    Date todayTime = Calendar.getInstance().getTime();
                    String today = df.format(todayTime);
                    String selectedDay = df.format(date);

                    // Parses the two "dd" strings as integers and subtracts them.
                    mStrStartNum = Integer.valueOf(today) - Integer.valueOf(selectedDay);

                    mTvStartTime.setText(mStrStart);

                }
            });
            timePickerBuilder
                    .setType(new boolean[]{true, true, true, true, true, false})// 默认全部显示
                    .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒，false隐藏
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setTitleText("开始日期")
                    .setTitleSize(17)
                    .setTitleColor(getResources().getColor(R.color.colorAccent))
                    .setCancelText("取消")
                    .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))
                    .setSubmitText("确定")
                    .setSubmitColor(getResources().getColor(R.color.colorAccent))
                    .setContentTextSize(15)
                    .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))
                    .setLineSpacingMultiplier(1.8f)
                    .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .setDate(selectedDate);
            TimePickerView pvTime = timePickerBuilder.build();

            pvTime.show();


        } else if (id == R.id.tv_stop_time) {

            /**
             * 结束日期选择器
             */

            Calendar selectedDate= Calendar.getInstance();
            // The stop picker opens at the current time.
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            startDate.set(2019,Calendar.JANUARY,1);
            endDate.set(2031,Calendar.DECEMBER,31);

            final TimePickerBuilder stopTimePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调

                    SimpleDateFormat formatter;

                    formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    // Updates both the field and the label, which getNavigation reads back.
                    mStrStop = formatter.format(date);

                    mTvStopTime.setText(mStrStop);

                }
            });
            stopTimePickerBuilder
                    .setType(new boolean[]{true, true, true, true, true, false})// 默认全部显示
                    .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒，false隐藏
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setTitleText("开始日期")
                    .setTitleSize(17)
                    .setTitleColor(getResources().getColor(R.color.colorAccent))
                    .setCancelText("取消")
                    .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))
                    .setSubmitText("确定")
                    .setSubmitColor(getResources().getColor(R.color.colorAccent))
                    .setContentTextSize(15)
                    .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))
                    .setLineSpacingMultiplier(1.8f)
                    .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .setDate(selectedDate);
            TimePickerView stopTimePickerView = stopTimePickerBuilder.build();

            stopTimePickerView.show();

        } else if (id == R.id.iv_navigation) {

            //跳转登录UI
            if (ThirdLoginWidgetUtil.startLoginActivity(this)) {
                // When the login screen is opened instead, no query runs.
                return;
            }

            //历史轨迹
            if (state == 2) {
                //重新查询前移除已绘制的轨迹线
                polyline.remove();
            }

            // The span is rounded to whole hours before the 24-hour check. For example, 02:00 to
            // 02:20 the next day is 24.33 h, which rounds to 24 and is allowed; 24.67 h rounds to
            // 25 and is rejected.
            String sTime = ThirdTrackActivity.getTimeDifferenceHour(mStrStart, mStrStop);

            if (Integer.valueOf(sTime) > 24) {
                ToastUtils.showLong("查询失败，起止时间不能超过24小时");
            } else {

                //如果是查看自己的历史轨迹，则调用本地数据库数据，如果是查看别人的历史轨迹，则调用网络数据
                if (UserInfoManager.getUserId() == uid) {

                    List<GeoBean> list = sqLiteDBOperator.findAllGeoData(mStrStart, mStrStop);

                    // At least four points are needed to draw a trail; fewer only show the "no
                    // track" dialog, whose callbacks do nothing.
                    if (list.size() > 3) {

                        List<LatLng> latLngs = new ArrayList<>();

                        for (int i = 0; i < list.size(); i++) {
                            // GeoBean stores coordinates as text, so each is parsed as a double.
                            latLngs.add(new LatLng(Double.parseDouble(list.get(i).getLatitude()), Double.parseDouble(list.get(i).getLongitude())));
                        }

                        track(latLngs);

                    } else {

                        MyDialogTool.showCustomLayoutDialog(this, R.layout.view_third_delete_love_friend_dialog, "温馨提示", "查询期间暂无轨迹信息", "我知道了", new MyDialogTool.DialogCallBack() {
                            @Override
                            public void setOnCancelListener() {

                            }

                            @Override
                            public void setOnConfirmListener() {

                            }

                        });

                    }

                } else {
                    getNavigation();
                }

            }

        }

    }


    /**
     * 历史轨迹
     */
    private void getNavigation() {


        // Sends uid as a string plus the two time labels, which hold the same text as mStrStart
        // and mStrStop.
        Map map = new ArrayMap();
        map.put("uid", "" + uid);
        map.put("startTime", mTvStartTime.getText().toString());
        map.put("endTime", mTvStopTime.getText().toString());

        NetRequestUtil.netSuccessRequest(this, map, "/v1/watch/getTrack", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {

                // The JSON result becomes the new list of TrackBean items.
                mTrackBeanArrayList = DataAnalysisUtil.jsonToArrayList(result, TrackBean.class);

                if (mTrackBeanArrayList.size() > 3) {

                    List<LatLng> latLngs = new ArrayList<>();

                    for (int i = 0; i < mTrackBeanArrayList.size(); i++) {

                        // Each item's geo is "latitude,longitude", split on the comma in the same
                        // way as in setUpMap.
                        String str = mTrackBeanArrayList.get(i).getGeo();
                        String[] strs = str.split(",");

                        LatLng latLng = new LatLng(Double.parseDouble(strs[0]), Double.parseDouble(strs[1]));

                        latLngs.add(latLng);

                    }


                    track(latLngs);


                } else {

                    MyDialogTool.showCustomLayoutDialog(ThirdTrackActivity.this, R.layout.view_third_delete_love_friend_dialog, "温馨提示", "查询期间暂无轨迹信息", "我知道了", new MyDialogTool.DialogCallBack() {
                        @Override
                        public void setOnCancelListener() {

                        }

                        @Override
                        public void setOnConfirmListener() {

                        }

                    });

                }


            }

        });

    }


    /**
     * 移动轨迹
     *
     * @param latLngs
     */
    private void track(List<LatLng> latLngs) {

        List<Integer> colorValues = new ArrayList<>();
        List<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();

        int[] colors = new int[]{Color.argb(255, 0, 255, 0),
                Color.argb(255, 255, 255, 0),
                Color.argb(255, 255, 0, 0)};

        List<BitmapDescriptor> texTuresList = new ArrayList<>();//线条纹理
        texTuresList.add(BitmapDescriptorFactory
                .fromResource(R.drawable.custtexture));

        List<Integer> texIndexList = new ArrayList<Integer>();//指定使用的纹理
        texIndexList.add(0);
        texIndexList.add(1);
        texIndexList.add(2);
        Random rand = new Random();
        for (int i = 0; i < latLngs.size(); i++) {
            colorValues.add(colors[rand.nextInt(3)]);
            bitmapDescriptors.add(texTuresList.get(0));
        }

        // Draws the trail with the custtexture texture, gradient enabled and width 25. The
        // Polyline is stored so the next query can remove it.
        polyline = aMap.addPolyline(new PolylineOptions()
                .setCustomTexture(BitmapDescriptorFactory
                        .fromResource(R.drawable.custtexture))
                .addAll(latLngs)
                .useGradient(true)
                .width(25));

        // Fits the camera to the bounds of every point, with 350 px of padding.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : latLngs) {
            builder.include(latLng);
        }

        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 350));

        // Marks a trail as drawn so the next query removes it first.
        state = 2;

        // The car marker and overlay are created on the first replay only; later replays only give
        // them new points.
        if (smoothMarker == null) {

            marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car)).anchor(0.5f, 0.5f));
            smoothMarker = new MovingPointOverlay(aMap, marker);

        }

        // The library reports which index of latLngs is nearest to the first point. drivePoint is
        // written at that index, and the replay runs from there to the end of the list.
        LatLng drivePoint = latLngs.get(0);
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLngs, drivePoint);
        latLngs.set(pair.first, drivePoint);
        List<LatLng> subList = latLngs.subList(pair.first, latLngs.size());
        smoothMarker.setPoints(subList);
        // The whole replay takes 5 seconds, however many points there are.
        smoothMarker.setTotalDuration(5);
        smoothMarker.startSmoothMove();

    }

    /**
     * 求得两个日期之间隔了多少小时
     *
     * @param startTime 起始时间
     * @param endTime   结束时间
     * @return 返回相隔了多少小时
     */
    public static String getTimeDifferenceHour(String startTime, String endTime) {

        // Parses both times, divides the millisecond difference by 3,600,000 and rounds with
        // Math.round. For example, 10:00 to 13:45 is 3.75 h, which gives "4".
        String strTime = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        java.util.Date begin = null;
        try {
            begin = sdf.parse(startTime);
            java.util.Date end = sdf.parse(endTime);
            float between = (end.getTime() - begin.getTime()) / (float) (1000 * 60 * 60);//毫秒差换算成小时
            int hour = Math.round(between);
            strTime = String.valueOf(hour);

        } catch (ParseException e) {
            // A parse failure leaves the result as the empty string.
            e.printStackTrace();
        }
        return strTime;
    }



}
