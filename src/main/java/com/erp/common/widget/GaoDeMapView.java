/*
 * Wraps an AMap map view with lazily cached map access, marker and camera helpers, device
 * positioning, keyword place search and coordinate-to-address lookup. Most helpers first fill the
 * cached amap field from getMap, then forward to that AMap instance. Positioning starts in
 * locationMyPos, which registers this view as the map's location source and starts a location
 * client. Client updates arrive in onLocationChanged, which feeds the map's location layer through
 * the listener stored by activate, recentres the camera and reports to the caller. Search and
 * reverse geocoding run asynchronously and report through the nested listener interfaces with a
 * message string and a success flag.
 */
package com.erp.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class GaoDeMapView extends MapView implements AMapLocationListener, LocationSource{

    private Context mContext;
    /**
     * Scale-bar lengths indexed by zoom minus 3; the 17 entries cover indices 0 to 16, matching
     * the range check in getScaleLength.
     */
    private int[] scaleLength = new int[]{1000000, 500000, 200000, 100000, 50000, 30000, 20000, 10000, 5000, 2000, 1000, 500, 200, 100, 50, 25, 10};
    private AMap amap;
    /**
     * Zoom used after moving to a position or to a located fix; 16 unless changed by
     * setDefaultZoomLever.
     */
    private int defaultLever = 16;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged forwards successful fixes to it
     * so the map's location layer updates.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Created once by locationMyPos and reused until deactivate destroys it and sets it back to
     * null.
     */
    private AMapLocationClient mlocationClient;
    private OnMyLocationGetListener myLocationGetListener;
    private OnSearchResultGetListener mySearchResultGetListener;
    /**
     * Holds the latest search query; onPoiSearched compares each result's query against it so only
     * the newest search is reported.
     */
    private PoiSearch.Query query;//Poi查询条件类
    private PoiSearch poiSearch;//POI搜索
    private PoiResult poiResult;//poi返回的结果
    private GeocodeSearch geocoderSearch;//经纬度转地址
    public GaoDeMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Boolean.FALSE unboxes to false, so the print never runs; the block only makes the code
        // refer to Hack.class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 定位控件调用后获取定位结果的回调
     * myLocationGetListener 定位结果
     */
    public void setMyLocationGetListener(OnMyLocationGetListener myLocationGetListener) {
        this.myLocationGetListener = myLocationGetListener;
    }
    /**
     * 获取高德地图的amap
     * @return
     */
    public AMap getMap(){
        // Caches the AMap on first call so every later helper works on the same instance.
        if(amap == null){
            amap = super.getMap();
        }
        return amap;
    }
    /**
     * 获取比例尺长度
     * @return
     */
    public int getScaleLength(){
        if(amap == null){
            amap = super.getMap();
        }

        CameraPosition cameraPosition = amap.getCameraPosition();
        float currentZoom = cameraPosition.zoom;
        // Shifts zoom down by 3 to index scaleLength, and the cast truncates: zoom 16 gives index
        // 13 and 100, zoom 19.5 gives index 16 and 10, while zoom 20 (index 17) or any zoom below
        // 3 (negative) returns 0.
        float putZoom = currentZoom-3;
        if((putZoom >= 0 && putZoom<= 16)){
            return scaleLength[(int) putZoom];
        }else{
            return 0;
        }
    }
    public void setZoomGesturesEnabled(boolean enabled){
        if(amap == null){
            amap = super.getMap();
        }
        amap.getUiSettings().setZoomGesturesEnabled(enabled);
    }
    /**
     * 是否展示比例尺
     * @param isShow
     */
    public void setScaleShow(boolean isShow){
        if(amap == null){
            amap = getMap();
        }
        amap.getUiSettings().setScaleControlsEnabled(isShow);
    }
    /**
     * 是否展示缩放控件
     * @param isShow
     */
    public void setZoomControlShow(boolean isShow){
        if(amap == null){
            amap = getMap();
        }
        amap.getUiSettings().setZoomControlsEnabled(isShow);
    }

    /**
     * 设置信息窗口的模板
     * @param infoWindowAdapter
     */
    public void setMyInfoWindowAdapter(AMap.InfoWindowAdapter infoWindowAdapter) {
        if(amap == null){
            amap = getMap();
        }
        amap.setInfoWindowAdapter(infoWindowAdapter);
    }

    public void setMyInfoWindowClickListener(AMap.OnInfoWindowClickListener onInfoWindowClickListener) {
        if(amap == null){
            amap = getMap();
        }
        amap.setOnInfoWindowClickListener(onInfoWindowClickListener);
    }

    /**
     * 设置地图默认缩放级别
     * @param defaultLever
     */
    public void setDefaultZoomLever(int defaultLever){
        // Only read by later calls of locationToPosition and onLocationChanged; it does not move
        // the camera by itself.
        this.defaultLever = defaultLever; //默认为16
    }
    /**
     * 设置地图中标注的点击事件
     * @param onMarkerClickListener
     */
    public void setMyMarkerClickListener(AMap.OnMarkerClickListener onMarkerClickListener){
        if(amap == null){
            amap = getMap();
        }
        amap.setOnMarkerClickListener(onMarkerClickListener);
    }
    /**
     * 计算两点之间的距离
     * @param latLng1
     * @param latLng2
     * @return
     */
    public float calculateLineDistance(LatLng latLng1, LatLng latLng2) {
        if(amap == null){
            amap = getMap();
        }
        // Delegates to AMapUtils, which returns the straight-line distance in metres; the result
        // does not depend on the map's state.
        return AMapUtils.calculateLineDistance(latLng1, latLng2);
    }
    /**
     * 在指定位置显示一个点
     */
    public Marker addMarker(LatLng latLng, int icon, String title) {
        if(amap == null){
            amap = getMap();
        }
        // Each marker made here is draggable and carries the given title.
        Marker marker = amap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(icon)).title(title).draggable(true));
        return marker;
    }

    /**
     * 显示多个点
     */
    public ArrayList<Marker> addMarkers(ArrayList<LatLng> latLngs, int icon) {
        if(amap == null){
            amap = getMap();
        }
        ArrayList<MarkerOptions> optionsList = new ArrayList<MarkerOptions>();
        // Every point gets the same icon; an empty list adds no markers.
        for (int i = 0; i < latLngs.size(); i++) {
            optionsList.add(new MarkerOptions().position(latLngs.get(i))
                    .icon(BitmapDescriptorFactory.fromResource(icon)));
        }
        ArrayList<Marker> markers = amap.addMarkers(optionsList, true);
        return markers;
    }
    /**
     * 清除所有marker
     */
    public void clearMarkers(){
        if(amap == null){
            amap = getMap();
        }
        // AMap.clear removes the map's overlays, so markers from both addMarker and addMarkers
        // disappear and previously returned Marker objects no longer show.
        amap.clear();
    }
    /**
     * 放大地图
     */
    public void zoomInMap() {
        if(amap == null){
            amap = getMap();
        }
        CameraUpdate zoomIn = CameraUpdateFactory.zoomIn();
        // Uses moveCamera, so the zoom step applies at once without animation.
        amap.moveCamera(zoomIn);
    }
    /**
     * 缩小地图
     */
    public void zoomOutMap() {
        if(amap == null){
            amap = getMap();
        }
        CameraUpdate zoomOut = CameraUpdateFactory.zoomOut();
        amap.moveCamera(zoomOut);
    }
    /**
     * 缩放地图
     * @param level 缩放级别
     */
    public void zoomTo(int level) {
        if(amap == null){
            amap = getMap();
        }
        // Moves without animation; the int level is passed as the target zoom.
        amap.moveCamera(CameraUpdateFactory.zoomTo(level));
    }
    /**
     * 显示定位功能
     * @param isLocation
     */
    public void setMyLocationShowAndEnable(boolean isLocation){
        if(amap == null){
            amap = getMap();
        }
        amap.getUiSettings().setMyLocationButtonEnabled(isLocation);
    }
    /**
     * 移动指定经纬度到地图中心
     * cameraUpdate 移动地图参数
     */
    public void locationToPosition(LatLng latLngPosition, boolean isAnimate, long duration) {
        LatLng latLng = latLngPosition;
        // Zoom 18 only applies to the static move; the zoomTo after it then sets the final zoom to
        // defaultLever. The animated move goes straight to defaultLever.
        CameraUpdate point = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 0, 0));
        if(amap == null){
            amap = getMap();
        }
        // The animated path reaches defaultLever over duration milliseconds and passes no
        // completion callback.
        if(isAnimate){
            //动态移动到指定位置
            amap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, defaultLever, 0, 0)), duration, null);
        }else{
            //静态移动到指定位置
            amap.moveCamera(point);
            zoomTo(defaultLever);
        }
    }
    /**
     * 移动指定经纬度到地图中心
     * cameraUpdate 移动地图参数
     */
    public void locationToPositionCenter(LatLng latLngPosition) {
        // changeLatLng keeps the current zoom, unlike locationToPosition, which sets it to
        // defaultLever.
        CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(latLngPosition);
        if(amap == null){
            amap = getMap();
        }
        amap.moveCamera(cameraUpdate);
    }
    /**
     * 定位到我的位置
     */
    public void locationMyPos(Context context,boolean isOnceLocation) {
        // The client is made once and reused, while a fresh option object is built on every call,
        // so a later call can switch between single and continuous battery-saving positioning
        // before startLocation restarts it.
        if(amap == null){
            amap = getMap();
        }
        // Registering this view as the location source and then enabling the layer lets AMap call
        // activate, which stores mListener for onLocationChanged to feed.
        amap.setLocationSource(this);// 设置定位监听
        amap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        amap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        //设置定位属性
        if(mlocationClient == null){
            //初始化定位
            mlocationClient = new AMapLocationClient(context);
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
        }
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(isOnceLocation);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * 定位结果回调函数
     * @param amapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Stays empty on success, so the caller can test the message; a null fix and a non-zero
        // error code each produce a message instead.
        String errorInfo = "";
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                if (mListener != null) {
                    mListener.onLocationChanged(amapLocation);
                }
                // Recentres on the fix: the non-animated move lands at defaultLever, and zoomTo
                // then sets the same level again. In continuous mode every fix recentres the
                // camera.
                this.locationToPosition(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), false, 0);
                this.zoomTo(defaultLever);
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                errorInfo = "定位失败"+ ","  + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
            }
        } else {
            errorInfo = "定位失败";
        }
        // The caller is told in all three cases, and amapLocation may be null here.
        if(myLocationGetListener != null){
            myLocationGetListener.onMyLocationGet(amapLocation, errorInfo);
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(final OnLocationChangedListener listener) {
        // AMap calls this once the view is its location source and the layer is enabled; nothing
        // starts here because locationMyPos starts the client itself.
        mListener = listener;

    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            // Destroying and nulling the client means the next locationMyPos builds a new one with
            // this view as its listener.
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }
    /**
     * 地点搜索
     * @param searchWord
     * @param key
     */
    public void search(Context context, String searchWord, String key,
                       final OnSearchResultGetListener onSearchResultGetListener, LatLonPoint latLonPoint, int searchRange) {
        // The empty type argument leaves the search to the keyword; key fills the third argument,
        // which the notes below describe as the search area.
        PoiSearch.Query query = new PoiSearch.Query(searchWord, "", key);
        // Stored before the search starts, so a result from an earlier call fails the equality
        // check in onPoiSearched and is dropped.
        this.query = query;
        //keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型，二者选填其一，选用POI搜索类型时建议填写类型代码
        //cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索
        //设置每页查询数量
        query.setPageSize(10);
        //设置位于第几页
        query.setPageNum(0);
        //构建 poi搜索
        PoiSearch poiSearch = new PoiSearch(context, query);
        this.poiSearch = poiSearch;
        // The circular bound applies only with a centre and a positive radius; otherwise no area
        // bound is set.
        if (latLonPoint != null && searchRange > 0) {
            // 设置搜索区域为以latLonPoint为圆心，半径searchRange米的范围
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, searchRange, true));
        }
        //设置poi的监听
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            //poi返回的结果
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // Codes 0 and 1000 both count as success; the flag sent to the listener is true
                // only on this branch.
                if (rCode == 0||rCode==1000) {
                    // 返回错误码为1000时，说明搜索成功
                    if (result != null && result.getQuery() != null) {
                        // 只处理最近一次搜索的结果
                        if (result.getQuery().equals(GaoDeMapView.this.query)) {
                            poiResult = result;
                            // Only the first page of up to 10 items comes back, since the query
                            // fixes page size 10 and page 0.
                            ArrayList<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                            if (onSearchResultGetListener != null) {
                                onSearchResultGetListener.onResultGet(poiItems, "", true);
                            }
                        } else {
                            // 旧的搜索结果，直接忽略
                        }
                    } else {
                        // A success code with a null result or null query is reported as no
                        // result, still with the true flag.
                        if (onSearchResultGetListener != null) {
                            onSearchResultGetListener.onResultGet(null, "无结果", true);
                        }
                    }
                } else if (rCode == 27) {
                    if (onSearchResultGetListener != null) {
                        onSearchResultGetListener.onResultGet(null, "搜索失败,请检查网络连接！", false);
                    }
                } else if (rCode == 32) {
                    if (onSearchResultGetListener != null) {
                        onSearchResultGetListener.onResultGet(null, "key验证无效！", false);
                    }
                } else {
                    // Any other code is passed back inside the message text.
                    if (onSearchResultGetListener != null) {
                        onSearchResultGetListener.onResultGet(null, "未知错误，请稍后重试!错误码为" + rCode, false);
                    }
                }
            }
            //poiitem的结果
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {

            }
        });
        //进行搜索
        poiSearch.searchPOIAsyn();
    }

    public void setOnMyMapClickListener(AMap.OnMapClickListener onMapClickListener){
        if(amap == null){
            amap = getMap();
        }
        amap.setOnMapClickListener(onMapClickListener);
    }

    public void changeLatToAddress(Context context, final LatLng latLng, int mapLevel, OnLatLngAddressesGetListener onLatLngAddressesGetListener) {
        // A new GeocodeSearch replaces the field on each call, and there is no query comparison as
        // in search, so overlapping lookups each report to their own listener.
        geocoderSearch = new GeocodeSearch(context);
        //设置查询结果监听
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // Same code handling as search, except that a success code without an address
                // reports false.
                if (rCode == 1000||rCode==0) {
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                        if (onLatLngAddressesGetListener != null) {
                            onLatLngAddressesGetListener.getAddresses(regeocodeResult.getRegeocodeAddress(), "", true);
                        }
                    } else {
                        if (onLatLngAddressesGetListener != null) {
                            onLatLngAddressesGetListener.getAddresses(null, "未获取到地点信息", false);
                        }
                    }
                } else if (rCode == 27) {
                    if (onLatLngAddressesGetListener != null) {
                        onLatLngAddressesGetListener.getAddresses(null, "未获取到地点信息,请检查网络连接!", false);
                    }
                } else if (rCode == 32) {
                    if (onLatLngAddressesGetListener != null) {
                        onLatLngAddressesGetListener.getAddresses(null, "key验证无效！", false);
                    }
                } else {
                    if (onLatLngAddressesGetListener != null) {
                        onLatLngAddressesGetListener.getAddresses(null, "未知错误，请稍后重试!错误码为" + rCode, false);
                    }
                }
            }
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }
        });
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), mapLevel, "autonavi");
        // The lookup runs asynchronously; mapLevel is the query's radius argument, not a zoom
        // level.
        geocoderSearch.getFromLocationAsyn(regeocodeQuery);
    }

    /**
     * errorCode carries a message string, empty on success; isSearch is true for codes 0 and 1000
     * even when poiItems is null.
     */
    public interface OnSearchResultGetListener{
        void onResultGet(List<PoiItem> poiItems, String errorCode, boolean isSearch);
    }
    /**
     * isSearch is true only when an address came back; errorCode is then empty.
     */
    public interface OnLatLngAddressesGetListener{
        void getAddresses(RegeocodeAddress regeocodeAddress, String errorCode, boolean isSearch);
    }

    /**
     * errorCode is empty text for a good fix, and amapLocation may be null.
     */
    public interface OnMyLocationGetListener{
        void onMyLocationGet(AMapLocation amapLocation, String errorCode);
    }
}
