/*
 * Lets the user pick a nearby place for an outside sign-in and hands it to SignOutSideActivity.
 * The activity is the map's LocationSource. A continuous AMap location client passes each fix to
 * the map's blue dot, stores it in mMyLocation and starts an asynchronous POI search around it.
 * Results come back through InnerSearchListener into updatePoi, which refills mPoiList, keeps or
 * sets mSelectPoi and refreshes SignLocationAdapter, and tapping a row changes mSelectPoi. Both
 * buttons start SignOutSideActivity with SIGN_REQUEST_CODE, and an OK result closes this screen
 * too.
 */
package com.rallerel.oa.sign

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.LocationSource
import com.amap.api.maps2d.MapView
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.rallerel.oa.R
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.databinding.ActivityLocationLayoutBinding
import java.lang.ref.WeakReference

class LocationActivity
    : BaseActivity<ActivityLocationLayoutBinding>()
    , LocationSource {

    private val mMapView: MapView by lazy { binding.map }
    private var mMapLocationClient: AMapLocationClient? = null
    private var mMapLocationOption: AMapLocationClientOption? = null
    // Set by the map through activate and cleared by deactivate. While it is null, fixes still
    // move the camera and start searches, but no blue dot is drawn.
    private var mListener: LocationSource.OnLocationChangedListener? = null
    private var mMap: AMap? = null
    // Shared with mLocationAdapter: updatePoi changes this list in place, and the adapter shows
    // the new items after notifyDataSetChanged.
    private val mPoiList = mutableListOf<PoiItem>()
    private var mLocationAdapter: SignLocationAdapter? = null
    private var mMyLocation: LatLng? = null
    // The place the confirm button sends, chosen by a tap or defaulted to the first item of a
    // search result.
    private var mSelectPoi: PoiItem? = null

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        binding.back.setOnClickListener { finish() }
        // Only this button attaches the PoiItem itself under LOCATION_KEY; the coordinates go
        // along as strings taken from its latLonPoint.
        binding.confirmButton.setOnClickListener {
            val intent = Intent(this@LocationActivity, SignOutSideActivity::class.java)
            mSelectPoi?.let {
                intent.putExtra(LOCATION_KEY, it)
                intent.putExtra(LAT_KEY, it.latLonPoint?.latitude.toString())
                intent.putExtra(LNG_KEY, it.latLonPoint?.longitude.toString())
            }

            startActivityForResult(intent, SIGN_REQUEST_CODE)
        }
        binding.takePhotoSign.setOnClickListener {
            val intent = Intent(this@LocationActivity, SignOutSideActivity::class.java)
            intent.putExtra(LAT_KEY, mMyLocation?.latitude.toString())
            intent.putExtra(LNG_KEY, mMyLocation?.longitude.toString())
            startActivityForResult(intent, SIGN_REQUEST_CODE)
        }
        mLocationAdapter = SignLocationAdapter(R.layout.sign_location_poi_item_layout, mPoiList)
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mLocationAdapter
        }

        // position indexes mPoiList, the same list the adapter shows, so the tapped row is the
        // item selected.
        mLocationAdapter?.setOnItemClickListener { _, _, position ->
            mPoiList[position].let {
                mSelectPoi = it
                mLocationAdapter?.setSelect(it)
                mLocationAdapter?.notifyDataSetChanged()
            }
        }


        // initMap reads mMapView.map, so the MapView's onCreate has to run first, with the saved
        // state.
        mMapView.onCreate(savedInstanceState)
        initMap()
    }

    private fun initMap() {
        AMapLocationClient.updatePrivacyAgree(this, true)
        AMapLocationClient.updatePrivacyShow(this, true, true)

        mMap = mMapView.map
        val locationStyle = MyLocationStyle().interval(2000)
        mMap?.setMyLocationStyle(locationStyle)
        mMap?.moveCamera(CameraUpdateFactory.zoomTo(16f))
        mMap?.setLocationSource(this)
        mMap?.isMyLocationEnabled = true
        val uiSetting = mMap?.uiSettings
        uiSetting?.isMyLocationButtonEnabled = true
        mMapLocationClient = AMapLocationClient(AppUtils.getApplication())
        // isOnceLocation is false, so this runs on every fix, and each successful fix starts a new
        // POI search below.
        mMapLocationClient?.setLocationListener { mapLocation ->
            if (mapLocation == null) {
                ToastUtil.showToastShort(R.string.sign_location_fail)
            } else {
                // A nonzero errorCode only shows a toast, and mMyLocation keeps the previous fix.
                if (mapLocation.errorCode == 0) {
                    // 定位成功时，将地图移动到当前位置
                    mMap?.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(mapLocation.latitude, mapLocation.longitude)))
                    mListener?.onLocationChanged(mapLocation) //显示系统蓝点位置

                    mMyLocation = LatLng(mapLocation.latitude, mapLocation.longitude)
                    // Empty keyword and city with type code 170200, first page of 10 results,
                    // bounded to radius 1000 around this fix.
                    val query = PoiSearch.Query("", "170200", "")
                    query.pageNum = 1
                    query.pageSize = 10
                    val search = PoiSearch(this, query)
                    search.setOnPoiSearchListener(InnerSearchListener(this))
                    search.bound = PoiSearch.SearchBound(
                        LatLonPoint(mapLocation.latitude, mapLocation.longitude),
                        1000
                    )
                    search.searchPOIAsyn()
                } else {
                    ToastUtil.showToastShort(R.string.sign_location_fail)
                }
            }
        }
        mMapLocationOption = AMapLocationClientOption()
        mMapLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        mMapLocationOption?.isNeedAddress = true
        mMapLocationOption?.isOnceLocation = false
        mMapLocationOption?.isWifiScan = true
        mMapLocationOption?.isMockEnable = false
        mMapLocationOption?.interval = 3000 //位置间隔为3秒
        mMapLocationClient?.setLocationOption(mMapLocationOption)
        // 启动定位
        mMapLocationClient?.startLocation()
    }

    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener?) {
        mListener = onLocationChangedListener
    }

    // Clears the listener, then stops and destroys the client, so no further fixes or searches
    // follow.
    override fun deactivate() {
        mListener = null
        mMapLocationClient?.stopLocation()
        mMapLocationClient?.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mMapView.onDestroy()
    }

    // Refills mPoiList in place. An existing mSelectPoi is kept: with selection A and a new result
    // [C, D], it stays A and no row shows the icon unless one has A's poiId. The first item is
    // chosen only when nothing is selected. A null or empty result empties the list but leaves
    // mSelectPoi as it was.
    private fun updatePoi(list: List<PoiItem>?) {
        mPoiList.clear()
        if(!list.isNullOrEmpty()){
            if (mSelectPoi == null) {
                mSelectPoi = list[0]
            }
            mLocationAdapter?.setSelect(mSelectPoi)
            mPoiList.addAll(list!!)
        }
        mLocationAdapter?.notifyDataSetChanged()

    }

    // Holds the activity through a WeakReference so a pending search does not keep it reachable,
    // and drops the result if the activity is gone. Only resultCode 1000 is passed on.
    class InnerSearchListener(activity: LocationActivity) : PoiSearch.OnPoiSearchListener {
        private val mReference = WeakReference(activity)
        override fun onPoiSearched(poiResult: PoiResult?, resultCode: Int) {
            if (resultCode == 1000) {
                val activity = mReference.get()
                activity?.updatePoi(poiResult?.pois)
            }
        }

        override fun onPoiItemSearched(poiItem: PoiItem?, resultCode: Int) {

        }

    }

    // An OK result from the sign screen started with SIGN_REQUEST_CODE closes this screen as well;
    // other results leave it open.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == SIGN_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            finish()
        }
    }
}
