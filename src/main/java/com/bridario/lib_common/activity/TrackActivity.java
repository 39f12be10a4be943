/*
 * Shows a chosen user's movement trail on an AMap map between two user-picked times. Launch extras
 * supply the user's identity, avatar, online text and last position, and init fills the header and
 * sets a default window of the last four hours. Pressing the navigation icon checks the window. It
 * then loads points from the local SQLite store when the user is the signed-in one, or from the
 * getTrack endpoint otherwise. track draws the points as a textured polyline, fits the camera to
 * them and replays them with a moving car marker. state, polyline, marker and smoothMarker carry
 * the drawn trail between queries.
 */
package com.bridario.lib_common.activity;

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

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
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
import com.bridario.lib_common.widget.LoginWidgetUtil;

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
 * 功能: 轨迹
 */

@Route(path = "/common/TrackActivity")
public class TrackActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {

    @BindView(R2.id.img_return)
    ImageView mImgReturn;

    @BindView(R2.id.img_user_icon)
    QMUIRadiusImageView2 mImgUserIcon;

    @BindView(R2.id.tv_online_time)
    TextView mTvOnlineTime;

    @BindView(R2.id.ll_info)
    LinearLayout mLlInfo;

    @BindView(R2.id.rl_info)
    RelativeLayout mRlInfo;

    @BindView(R2.id.mapView)
    MapView mapView;

    @BindView(R2.id.tv_start_time)
    TextView mTvStartTime;

    @BindView(R2.id.tv_stop_time)
    TextView mTvStopTime;

    @BindView(R2.id.iv_navigation)
    ImageView mIvNavigation;

    @BindView(R2.id.tv_user_num)
    TextView mTvUserNum;

    @BindView(R2.id.tv_state)
    TextView mTvState;

    /**
     * Map obtained from mapView in init. setUpMap and later drawing calls use it, so it must be
     * set before any of them run.
     */
    private AMap aMap;

    private AMapLocationClientOption mLocationOption = null;

    private AMapLocationClient mlocationClient;

    /**
     * Window bounds as "yyyy-MM-dd HH:mm" strings, set in init and by the two pickers. They are
     * read by the 24-hour check and the local database query.
     */
    private String mStrStart, mStrStop;

    /**
     * uid is the viewed user's id from the launch extras and is compared with the signed-in user's
     * id. mStrStartNum is written only by the start picker.
     */
    private int uid, mStrStartNum;

    private String phonenum;
    private String geo = "";
    private String remarkName;
    private String avatar;
    private String onlineTime;
    private String geodesc = "";

    /**
     * Replaced by the parsed server response in getNavigation. It stays empty when the trail comes
     * from the local database.
     */
    private List<TrackBean> mTrackBeanArrayList;
    private Polyline polyline;
    private Marker marker;
    /**
     * Created once, on the first trail drawn, around the car marker. Later queries reuse it with
     * new points, and onDestroy releases it.
     */
    private MovingPointOverlay smoothMarker;

    /**
     * 1 until a trail is drawn, then 2. The next query uses this to remove the previous polyline
     * before drawing another.
     */
    private int state = 1;

    private SQLiteDBOperator sqLiteDBOperator;

    /**
     * Receives raw style bytes from setMapCustomStyleFile.
     */
    private CustomMapStyleOptions mapStyleOptions = new CustomMapStyleOptions();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        ButterKnife.bind(this);
        // The map view gets the saved state before init runs, because init calls getMap and sets
        // up the map right after.
        mapView.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Starts empty so the list exists before any network result arrives.
        mTrackBeanArrayList = new ArrayList<>();
        //数据库操作初始化
        sqLiteDBOperator = new SQLiteDBOperator(this);
        //获取地址信息
        Bundle bundle = getIntent().getExtras();
        // Without extras every string field keeps its default. remarkName, avatar and onlineTime
        // then stay null, and the equals checks below would fail on them.
        if (!(bundle == null)) {
            uid = bundle.getInt("uid");
            phonenum = bundle.getString("phonenum");
            remarkName = bundle.getString("remarkName");
            avatar = bundle.getString("avatar");
            geodesc = bundle.getString("geodesc");
            onlineTime = bundle.getString("onlineTime");
            if (!(bundle.getString("geo") == null)) {
                geo = bundle.getString("geo");
            }
        }

        //设置名字
        if (remarkName.equals("")) {
            // An empty remark name falls back to the phone number as the shown name.
            mTvUserNum.setText(phonenum);
        } else {
            mTvUserNum.setText(remarkName);
        }

        //设置头像
        if (!(avatar.equals(""))) {
            ImageloaderUtil.load(mImgUserIcon, avatar);
        }

        //设置状态
        if (onlineTime.equals("")) {
            // An empty online-time string means offline, shown with a grey state badge. Any other
            // value is shown as-is with a green badge.
            mTvOnlineTime.setText("离线");
            mTvState.setBackgroundResource(R.drawable.shape_grey_state);
        } else {
            mTvOnlineTime.setText(onlineTime);
            mTvState.setBackgroundResource(R.drawable.shape_green_state);
        }

        //设置获取的时间
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Calendar calendar = Calendar.getInstance();
        Calendar calendar1 = Calendar.getInstance();
        // Calendar is lenient, so subtracting four hours rolls across midnight. At 02:00, for
        // example, the hour becomes -2, which resolves to 22:00 on the previous day.
        calendar.set(Calendar.HOUR_OF_DAY, (calendar.get(Calendar.HOUR_OF_DAY) - 4));
        mStrStart = dateFormat.format(calendar.getTime());
        mStrStop = dateFormat.format(calendar1.getTime());
        mTvStartTime.setText(mStrStart);
        mTvStopTime.setText(mStrStop);

        // The null guard keeps setUpMap to a single run per activity instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    /**
     * Turns off the location button, my-location layer, zoom controls, rotation and tilt so the
     * map stays flat and north-up.
     */
    private void setUpMap() {

        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);

        if (!(geodesc == null) && !geodesc.equals("")) {
            // geo is expected as "lat,lng". For example, "30.5,114.3" centres the map on latitude
            // 30.5 and longitude 114.3 at zoom 15.
            String[] geoStrings = geo.split(",");
            LatLng latLng = new LatLng(Double.parseDouble(geoStrings[0]), Double.parseDouble(geoStrings[1]));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.draggable(true);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_map_annotation)));
            markerOptions.setFlat(false);
            markerOptions.anchor(0.5f, 0.5f);//设置MarkerOptions锚点
            marker = aMap.addMarker(markerOptions);
        } else {
            // With no stored position, the map waits for a single device fix from location().
            location();
        }

    }

    /**
     * Reads the whole "style.data" asset into a byte array sized by available() and hands it to
     * mapStyleOptions. Read errors are printed and the stream is always closed in finally.
     */
    private void setMapCustomStyleFile(Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("style.data");
            // The array length comes from available(), and a single read fills it.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            if (mapStyleOptions != null) {
                mapStyleOptions.setStyleData(b);

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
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
        // The client is created only once. A second call finds it set and does nothing, so at most
        // one fix is ever requested.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationOption.setOnceLocation(true);
            mlocationClient.setLocationOption(mLocationOption);
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            if (CheckNetwork.isOpenNetwork(this)) {
                // Starts only when CheckNetwork reports a network. Otherwise a toast is shown and
                // no fix is requested.
                mlocationClient.startLocation();
            } else {
                ToastUtils.showLong("网络连接失败，请稍后重试");
            }
        }
    }

    /**
     * Called once per fix from the single-shot client. Fixes that are null or have a non-zero
     * error code are ignored silently.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The zoom is 18 when isBelongSecondUI returns true, and 15 otherwise.
                if (AppCodeConstant.isBelongSecondUI()) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
                } else {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                }

                drawMarker(latLng);
            }
        }
    }

    /**
     * 在地图上标记我的位置
     */
    public void drawMarker(LatLng latLng) {
        // Adds a new marker on each call and stores it in marker, replacing the reference without
        // removing the old marker from the map.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.draggable(true);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.img_map_location)));
        markerOptions.setFlat(false);
        markerOptions.anchor(0.5f, 0.5f);//设置MarkerOptions锚点
        marker = aMap.addMarker(markerOptions);
    }

    /**
     * The map view must follow the activity lifecycle, so resume and pause are forwarded to it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location client and moving overlay are released before the map view they use is
        // destroyed.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        if (smoothMarker != null) {
            smoothMarker.destroy();
        }
        mapView.onDestroy();
    }

    /**
     * ButterKnife binds these four view ids to this handler, and the branches below tell them
     * apart by id.
     */
    @OnClick({R2.id.img_return, R2.id.tv_start_time, R2.id.tv_stop_time,
            R2.id.iv_navigation})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_return) {
            finish();
        } else if (v.getId() == R.id.tv_start_time) {
            Calendar calendar = Calendar.getInstance();
            Calendar calendar1 = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();
            calendar1.set(2019, Calendar.JANUARY, 1);
            calendar2.set(2031, Calendar.DECEMBER, 31);
            // The picker opens preset to four hours before now, matching the default start. Both
            // pickers allow only a fixed year range.
            calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - 4);
            TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    mStrStart = dateFormat.format(date);
                    SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd");
                    SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd");
                    Calendar calendar = Calendar.getInstance();
                    // Today's day-of-month minus the chosen day-of-month. If today is the 5th and
                    // the 3rd is chosen, the result is 2. A chosen 30th with today the 2nd gives
                    // -28.
                    mStrStartNum = Integer.valueOf(dateFormat1.format(calendar.getTime())) - Integer.valueOf(dateFormat2.format(date));
                    mTvStartTime.setText(mStrStart);
                }
            });

            // The sixth false in the type array hides the seconds column, so choices have minute
            // precision like the "yyyy-MM-dd HH:mm" strings.
            TimePickerView pvTime = timePickerBuilder
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .setTitleText("开始日期").setTitleSize(17)
                    .setTitleColor(getResources().getColor(R.color.colorAccent))
                    .setCancelText("取消")//取消按钮文字
                    .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))//取消按钮文字颜色
                    .setSubmitText("确定")//确定按钮文字
                    .setSubmitColor(getResources().getColor(R.color.colorAccent))//确定按钮文字颜色
                    .setContentTextSize(15)
                    .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))
                    .setLineSpacingMultiplier(1.8f)
                    .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))
                    .setRangDate(calendar1, calendar2)
                    .setDate(calendar)
                    .build();

            pvTime.show();
        } else if (v.getId() == R.id.tv_stop_time) {
            // Unlike the start picker, this one opens preset to the current time.
            Calendar calendar = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();
            Calendar calendar1 = Calendar.getInstance();
            calendar2.set(2019, Calendar.JANUARY, 1);
            calendar1.set(2031, Calendar.DECEMBER, 31);
            TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    mStrStop = dateFormat.format(date);
                    mTvStopTime.setText(mStrStop);
                }
            });

            TimePickerView pvTime = timePickerBuilder
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .setTitleText("开始日期").setTitleSize(17)
                    .setTitleColor(getResources().getColor(R.color.colorAccent))
                    .setCancelText("取消")//取消按钮文字
                    .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))//取消按钮文字颜色
                    .setSubmitText("确定")//确定按钮文字
                    .setSubmitColor(getResources().getColor(R.color.colorAccent))//确定按钮文字颜色
                    .setContentTextSize(15)
                    .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))
                    .setLineSpacingMultiplier(1.8f)
                    .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))
                    .setRangDate(calendar2, calendar1)
                    .setDate(calendar)
                    .build();
            pvTime.show();

        } else if (v.getId() == R.id.iv_navigation) {
            // When startLoginActivity returns true, the tap does nothing more.
            if (LoginWidgetUtil.startLoginActivity(this)) {

            } else {
                // A trail drawn by an earlier query is removed first, so only the new one is
                // shown.
                if (state == 2) {
                    polyline.remove();
                }

                //查询并判断时间
                if (Integer.valueOf(getTimeDifferenceHour(mStrStart, mStrStop)) > 24) {
                    // The hour difference is rounded before the check. A window of 24 h 10 min
                    // gives 24 and is allowed, while 24 h 30 min rounds to 25 and is rejected.
                    ToastUtils.showLong("查询失败，起止时间不能超过24小时");
                } else {
                    // The signed-in user's own trail comes from the local geo table within the
                    // window. Other users' trails are fetched from the server.
                    if (UserInfoManager.getUserId() == uid) {
                        List<GeoBean> geoBeans = sqLiteDBOperator.findAllGeoData(mStrStart, mStrStop);

                        // More than three points are needed to draw a trail. With three or fewer,
                        // only the information dialog is shown.
                        if (geoBeans.size() > 3) {
                            List<LatLng> mList = new ArrayList<>();
                            for (int i = 0; i < geoBeans.size(); i++) {
                                mList.add(new LatLng(Double.parseDouble(geoBeans.get(i).getLatitude()), Double.parseDouble(geoBeans.get(i).getLongitude())));
                            }
                            track(mList);
                        } else {
                            MyDialogTool.showCustomLayoutDialog(this, R.layout.view_delete_love_friend_dialog, "温馨提示", "查询期间暂无轨迹信息",
                                    "我知道了", new MyDialogTool.DialogCallBack() {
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

    }

    /**
     * Sends the uid and the two window strings as shown in the time views. These always hold the
     * values last set from mStrStart and mStrStop.
     */
    private void getNavigation() {
        Map<String, String> map = new ArrayMap<>();
        map.put("uid", uid + "");
        map.put("startTime", mTvStartTime.getText().toString());
        map.put("endTime", mTvStopTime.getText().toString());
        NetRequestUtil.netSuccessRequest(this, map, "/v1/watch/getTrack", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                // Only the success callback is handled here. Each parsed TrackBean carries its
                // position as a "lat,lng" string.
                mTrackBeanArrayList = DataAnalysisUtil.jsonToArrayList(data, TrackBean.class);
                if (mTrackBeanArrayList.size() > 3) {
                    List<LatLng> mList = new ArrayList<>();
                    for (int i = 0; i < mTrackBeanArrayList.size(); i++) {
                        // Index 0 becomes latitude and index 1 becomes longitude, the same order
                        // setUpMap uses for geo.
                        String[] geoStrings = mTrackBeanArrayList.get(i).getGeo().split(",");
                        mList.add(new LatLng(Double.parseDouble(geoStrings[0]), Double.parseDouble(geoStrings[1])));
                    }
                    track(mList);
                } else {
                    MyDialogTool.showCustomLayoutDialog(TrackActivity.this, R.layout.view_delete_love_friend_dialog, "温馨提示", "查询期间暂无轨迹信息",
                            "我知道了", new MyDialogTool.DialogCallBack() {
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

    //轨迹
    private void track(List<LatLng> latLngs) {
        // Builds a colour list with one random pick of green, yellow or red per point, and a
        // texture list with the single custom texture repeated per point.
        List<Integer> colorList = new ArrayList<Integer>();
        List<BitmapDescriptor> bitmapDescriptors = new ArrayList<BitmapDescriptor>();

        int[] colors = {Color.argb(255, 0, 255, 0), Color.argb(255, 255, 255, 0), Color.argb(255, 255, 0, 0)};
        List<BitmapDescriptor> texTureList = new ArrayList<BitmapDescriptor>();
        texTureList.add(BitmapDescriptorFactory.fromResource(R.drawable.custtexture));
        List<Integer> texIndexList = new ArrayList<Integer>();
        texIndexList.add(0);//对应上面的第0个纹理
        texIndexList.add(1);
        texIndexList.add(2);
        // random.nextInt(3) returns 0 to 2, so every pick is a valid index into colors.
        Random random = new Random();
        for (int i = 0; i < latLngs.size(); i++) {
            colorList.add(colors[random.nextInt(3)]);

            bitmapDescriptors.add(texTureList.get(0));
        }

        // The polyline is drawn with the custom texture, gradient on and width 25. The reference
        // is kept so the next query can remove it.
        polyline = aMap.addPolyline(new PolylineOptions()
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture))
                .addAll(latLngs)
                .useGradient(true)
                .width(25));

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        // The bounds span every point of the trail, so the whole of it is in the fitted view.
        for (LatLng latLng : latLngs) {
            boundsBuilder.include(latLng);
        }
        // The bounds are padded by 350 so the trail does not touch the map edges.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 350));
        // Marks a trail as drawn, which the navigation handler checks before the next query.
        state = 2;
        // The car marker and its overlay are made only the first time. Later calls reuse them with
        // new points.
        if (smoothMarker == null) {
            marker = aMap.addMarker(new MarkerOptions().icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.icon_car)).anchor(0.5f, 0.5f));
            smoothMarker = new MovingPointOverlay(aMap, marker);
        }
        // The replay starts from the first trail point. calShortestDistancePoint returns the index
        // of the nearest trail point along with that point.
        LatLng drivePoint = latLngs.get(0);
        Pair<Integer, LatLng> pair = SpatialRelationUtil
                .calShortestDistancePoint(latLngs, drivePoint);
        // The point at that index is overwritten with the start point, so the replay begins
        // exactly there.
        latLngs.set(pair.first, drivePoint);
        // subList is a view of latLngs from that index to the end. The overlay receives this tail
        // rather than a copy.
        List<LatLng> subList = latLngs.subList(pair.first, latLngs.size());

        smoothMarker.setPoints(subList);
        // The whole replay, whatever its number of points, runs over a total duration of 5.
        smoothMarker.setTotalDuration(5);
        smoothMarker.startSmoothMove();
    }

    /**
     * 起止时间相差的小时数
     */
    public static String getTimeDifferenceHour(String starDateString, String endDateString) {
        // Both strings must match the "yyyy-MM-dd HH:mm" pattern used everywhere in this class.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date starDate = null;
        Date endDate = null;
        String diffTime = "";
        try {
            starDate = simpleDateFormat.parse(starDateString);
            endDate = simpleDateFormat.parse(endDateString);
            // The millisecond gap is turned into a float, divided by 3,600,000 and rounded to the
            // nearest hour. For example, a 4 h 30 min gap is 16,200,000 ms, which gives 4.5 and
            // rounds to 5.
            diffTime = Math.round(Float.parseFloat(Long.toString(endDate.getTime() - starDate.getTime())) / (1000 * 60 * 60)) + "";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returns an empty string when either date fails to parse.
        return diffTime;
    }

}
