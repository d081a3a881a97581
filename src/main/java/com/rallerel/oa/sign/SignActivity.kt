/*
 * Runs a map-based attendance sign-in screen. It loads the allowed sign-in positions and polls the
 * device location every 3000 ms through the AMap location client. Each position is drawn as a
 * circle with a marker, and the latest fix is tested against those circles to decide whether the
 * bottom button signs in or opens LocationActivity. A month calendar (DatePicker) drives the
 * requests for that month's sign records, and the selected day's record fills the detail texts and
 * the RecyclerView. ClockHandler refreshes the clock text once a second while the button is
 * visible and the screen is resumed.
 */
package com.rallerel.oa.sign

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.LocationSource
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.Circle
import com.amap.api.maps2d.model.CircleOptions
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.Marker
import com.amap.api.maps2d.model.MarkerOptions
import com.github.iielse.imageviewer.common.CommonViewerEntrance
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.rallerel.oa.R
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.FileUriUtils
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.ServerHostUtil
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.databinding.ActivitySignLayoutBinding
import com.rallerel.oa.network.OaCommonResponseHelper
import com.rallerel.oa.network.PostHttpParams
import com.rallerel.oa.sign.entity.ClockMonthEntry
import com.rallerel.oa.sign.entity.DateEntry
import com.rallerel.oa.sign.entity.SignPositionEntry
import com.rallerel.oa.sign.util.DataUtils
import com.rallerel.oa.sign.widget.DatePicker
import com.rallerel.oa.ui.widget.dialog.LoadingDialog
import com.cyvenor.json.JsonVoid
import com.cyvenor.task.TaskGroupTag
import com.cyvenor.task.TaskStarter
import com.cyvenor.task.http.HttpCallBack
import com.cyvenor.task.http.HttpCallBackNoResult
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements LocationSource, so the map receives its my-location updates through activate and
 * deactivate, and the fixes come from this activity's own location client.
 */
class SignActivity : BaseActivity<ActivitySignLayoutBinding>(), LocationSource {
    private val mDatePicker by lazy {
        binding.datePicker
    }
    private val mSignLoading by lazy {
        LoadingDialog(this)
    }
    /**
     * Per-day records of the month being shown. requestMonthSign clears it, and handleSignDetail
     * replaces the reference with the response's list.
     */
    private var mSignDataList = mutableListOf<ClockMonthEntry.SignDataBean>()
    /**
     * Rows handed to SignDetailAdapter. updateDetail refills it in place with clear and addAll,
     * then notifies the adapter it was built with.
     */
    private var mSignDetailList = mutableListOf<ClockMonthEntry.SignListBean>()
    private var mAdapter: SignDetailAdapter? = null
    /**
     * Year and month (1 to 12) the calendar is showing. changeMonth mutates it in place and
     * requestMonthSign formats it as the month parameter. Its day keeps today's value after month
     * changes.
     */
    private var mDateEntry: DateEntry? = null
    /**
     * Day tapped on the picker. It stays null until the first tap, and while it is null
     * updateDetail changes nothing.
     */
    private var mSelectDateEntry: DateEntry? = null
    /**
     * All five permissions are requested in one call. The map, the location client and the sign
     * button's click listener are only set up from the grant callback.
     */
    private val mPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    private val mMapView by lazy {
        binding.map
    }
    /**
     * Latest successful fix. It is null until the first one arrives, and the circle tests and
     * sign() read it.
     */
    private var mMyLocation: LatLng? = null
    private var mMap: AMap? = null
    private var mSignLocations: MutableList<SignPositionEntry.DataBean> = mutableListOf()
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    /**
     * sign_position_id picked by showButton; -1 means no signable position was found.
     */
    private var mSignLocationId = -1
    /**
     * Overlays currently drawn for mSignLocations, kept so updateMapUI can remove them before
     * redrawing. showButton treats an empty list as having nothing to sign at.
     */
    private var mCircles: MutableList<Circle> = mutableListOf()
    private var mMarkers: MutableList<Marker> = mutableListOf()
    private var mFirstOpen: Boolean = true
    /**
     * Set by showButton: false when the fix lies in a signable circle, so a click calls sign();
     * true makes a click open LocationActivity instead.
     */
    private var mSignOut: Boolean = false // 默认签到
    private lateinit var mTaskStarter: TaskStarter
    /**
     * Group tag of the running month request, kept so the next requestMonthSign can stop it and
     * only the latest month request stays active.
     */
    private var mTag: TaskGroupTag? = null
    /**
     * Ticks the clock text. It holds this activity only weakly.
     */
    private val mClockHandler: ClockHandler = ClockHandler(this)

    /**
     * On denial only the library's default callback runs, so initMap is never called and the map
     * and location updates stay inactive.
     */
    private fun checkPermission(savedInstanceState: Bundle?) {
        XXPermissions.with(this)
            .permission(mPermissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    initMap(savedInstanceState)

                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                }
            })
    }

    /**
     * mTaskStarter must exist before requestPositionList starts a task. initToday must run before
     * initDatePicker, which dereferences mDateEntry with !!. The position request may finish
     * before the map exists; rendCircle then draws nothing because mMap is null, and the first fix
     * redraws.
     */
    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        mTaskStarter = TaskStarter(this)
        requestPositionList()// 获取签到位置列表
        checkPermission(savedInstanceState)
        initUI()
        initToday()
        initDatePicker()
    }

    private fun initMap(savedInstanceState: Bundle?) {


        // The AMap SDK expects these privacy consent calls before an AMapLocationClient is
        // constructed, and the client is created further down.
        AMapLocationClient.updatePrivacyAgree(this, true)
        AMapLocationClient.updatePrivacyShow(this, true, true)
        // Click debounce: lastTime lives in the listener's closure and only advances on accepted
        // clicks. With an accepted click at t=1000, a click at 1400 is ignored (400 ≤ 500) and one
        // at 1600 is accepted (600 > 500).
        val minClickTime = 500L
        var lastTime = 0L
        binding.signContainer.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // 两次点击间隔过短时忽略
            if (currentTime - lastTime > minClickTime) {
                if (mSignOut) {
                    startActivity(Intent(this@SignActivity, LocationActivity::class.java))
                } else {
                    sign()
                }
                lastTime = currentTime
            } else {
                LogUtil.e("onClick", "点击过快，取消触发")
            }
        }
        //获取地图对象
        mMapView.onCreate(savedInstanceState)
        mMap = mMapView.map
        if (mMap != null) {
            // Zooms to level 16, then registers this activity as the location source. Enabling
            // my-location makes the map call activate with its listener.
            mMap!!.moveCamera(CameraUpdateFactory.zoomTo(16f))
            mMap!!.setLocationSource(this)
            mMap!!.isMyLocationEnabled = true
            mMap!!.uiSettings?.isMyLocationButtonEnabled = true
        }
        mLocationClient = AMapLocationClient(AppUtils.application)
        //设置定位监听
        mLocationClient!!.setLocationListener(object : AMapLocationListener {
            override fun onLocationChanged(location: AMapLocation?) {
                // A null location and a non-zero errorCode both end in the same failure toast, and
                // neither changes mMyLocation.
                if (location == null) {
                    ToastUtil.showToastShort(R.string.sign_location_fail)
                    return
                }
                if (location.errorCode == 0) { // 定位成功
                    // Only the first successful fix moves the camera and redraws. Every fix,
                    // requested every 3000 ms, feeds the location dot, stores mMyLocation and
                    // refreshes the button.
                    if (mFirstOpen) {
                        mFirstOpen = false
                        mMap?.moveCamera(
                            CameraUpdateFactory.changeLatLng(
                                LatLng(
                                    location.latitude, location.longitude
                                )
                            )
                        )
                        mLocationChangeListener?.onLocationChanged(location)
                        mMyLocation = LatLng(location.latitude, location.longitude)
                        // A full redraw is needed here because circles requested before the map
                        // existed were skipped when mMap was null.
                        updateMapUI()
                    } else {
                        mLocationChangeListener?.onLocationChanged(location)
                        mMyLocation = LatLng(location.latitude, location.longitude)
                        showButton()
                    }
                } else {
                    ToastUtil.showToastShort(R.string.sign_location_fail)
                }
            }
        })
        //初始化定位参数
        mLocationOption = AMapLocationClientOption()
        //设置定位模式为高精度模式
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置是否返回地址信息
        mLocationOption!!.isNeedAddress = true
        //设置是否只定位一次
        mLocationOption!!.isOnceLocation = false
        //设置是否强制刷新WIFI
        mLocationOption!!.isWifiScan = true
        //设置是否允许模拟位置
        mLocationOption!!.isMockEnable = false
        //设置定位时间间隔单位毫秒
        mLocationOption!!.interval = 3000
        //给定位客户端对象设置定位参数
        mLocationClient!!.setLocationOption(mLocationOption)
        //启动定位
        mLocationClient!!.startLocation()
    }

    /**
     * Removing the old overlays first keeps repeated calls from stacking duplicate circles and
     * markers. showButton then re-evaluates the button against the fresh circles.
     */
    private fun updateMapUI() {
        for (circle in mCircles) {
            circle.remove()
        }
        mCircles.clear()
        for (marker in mMarkers) {
            marker.remove()
        }
        mMarkers.clear()
        rendCircle()
        showButton()

    }

    /**
     * Listener the map hands over in activate. Forwarding each fix to it moves the on-map location
     * dot, and the safe call skips forwarding once deactivate has cleared it.
     */
    private var mLocationChangeListener: LocationSource.OnLocationChangedListener? = null
    /**
     * For each sign position, adds one circle, with its radius in metres, a transparent stroke and
     * a translucent fill, plus one marker centred on it by the 0.5/0.5 anchor. Only overlays that
     * mMap actually returns are recorded.
     */
    private fun rendCircle() {
        if (mSignLocations.isNotEmpty()) {
            for (bean in mSignLocations) {
                val lng = LatLng(bean.lat.toDouble(), bean.lng.toDouble())
                val r = bean.radius
                val options = CircleOptions()
                options.center(lng)
                options.radius(r.toDouble())
                options.strokeWidth(4F)
                options.strokeColor(Color.argb(0, 0, 0, 0))
                options.fillColor(Color.argb(70, 77, 119, 241))
                mMap?.addCircle(options)?.let { circle ->
                    mCircles.add(circle)
                }
                val ops = MarkerOptions()
                ops.position(lng)
                ops.anchor(0.5F, 0.5F)
                ops.icon(BitmapDescriptorFactory.fromResource(R.mipmap.sign_circle))
                mMap?.addMarker(ops)?.let { marker ->
                    mMarkers.add(marker)
                }
            }
        }
    }

    /**
     * Called by the map once my-location is enabled. The stored listener receives every later fix.
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        mLocationChangeListener = listener
    }

    /**
     * Besides dropping the listener, stops the location client and releases it, which ends the
     * 3000 ms updates.
     */
    override fun deactivate() {
        mLocationChangeListener = null
        if (mLocationClient != null) {
            mLocationClient!!.stopLocation()
            mLocationClient!!.onDestroy()
        }
    }

    /**
     * Runs on every fix and every redraw. Clearing pending messages before sending CLOCK_ACTION
     * keeps one tick loop alive instead of adding a new loop every 3 seconds. The first circle
     * that contains the fix and maps to a signable position wins. After a pass with no match,
     * mSignLocationId holds the id looked up for the last circle, which is why sign() checks again
     * with canSignIn.
     */
    private fun showButton() {
        if (mCircles.size == 0) {
            binding.signContainer.visibility = View.GONE
        } else {
            mClockHandler.removeCallbacksAndMessages(null)
            mClockHandler.sendEmptyMessage(CLOCK_ACTION)
            binding.signContainer.visibility = View.VISIBLE
            for (circle in mCircles) {
                val pos = circle.center
                mSignLocationId = getSignPositionId(pos)
                if (circle.contains(mMyLocation) && mSignLocationId != -1) {
                    binding.signButtonText.text = resources.getString(R.string.sign_in_text)
                    mSignOut = false
                    return
                } else {
                    binding.signButtonText.text = resources.getString(R.string.sign_out_text)
                    mSignOut = true
                }
            }
        }
    }

    /**
     * Matches a circle back to its position by exact LatLng equality with the coordinates
     * rendCircle built it from. Positions whose is_sign is not 1 return -1, so a circle can be
     * drawn yet not be signable.
     */
    private fun getSignPositionId(pos: LatLng): Int {
        for (bean in mSignLocations) {
            val lat = bean.lat.toDouble()
            val lng = bean.lng.toDouble()
            if (LatLng(lat, lng) == pos && bean.is_sign == 1) {
                return bean.sign_position_id
            }
        }
        return -1
    }


    /**
     * Guards run in order: a position id, a fix, and a fresh canSignIn check. Only then is the
     * loading dialog shown and the coordinates and position id posted to the sign-in endpoint.
     */
    fun sign() {
        if (mSignLocationId == -1) {
            return ToastUtil.showToastShort(R.string.sign_not_arrive)
        }
        if (mMyLocation == null || TextUtils.isEmpty(mMyLocation!!.latitude.toString()) || TextUtils.isEmpty(
                mMyLocation!!.longitude.toString()
            )
        ) {
            return ToastUtil.showToastShort(R.string.sign_location_fail)
        }
        if (!canSignIn()) {
            return ToastUtil.showToastShort(R.string.sign_not_arrive)
        }
        mSignLoading.showLoading()
        val httpParams = PostHttpParams()
        httpParams.put("lng", mMyLocation!!.longitude) // 经度
        httpParams.put("lat", mMyLocation!!.latitude) // 纬度
        httpParams.put("sign_position_id", mSignLocationId) // 签到位置 id
        val url = "${ServerHostUtil.getHost()}/Hr/Sign/in"
        mTaskStarter.startTask(
            url,
            httpParams,
            object : HttpCallBackNoResult() {
                // Reloads the month after a successful sign-in so the new record shows in the
                // calendar and the detail list.
                override fun success(resultData: JsonVoid?) {
                    super.success(resultData)
                    mSignLoading.dismissLoading()
                    requestMonthSign()
                    ToastUtil.showToastShort(R.string.sign_success)
                }

                override fun failed(
                    resultData: JsonVoid?, httpStatus: Int, code: Int, info: String?, e: Throwable?
                ) {
                    super.failed(resultData, httpStatus, code, info, e)
                    mSignLoading.dismissLoading()
                    ToastUtil.showToastShort(R.string.sign_fail)
                }
            })
    }

    /**
     * Repeats showButton's containment test without touching any state. It returns true only when
     * a circle that maps to a signable position contains mMyLocation.
     */
    private fun canSignIn(): Boolean {
        for (circle in mCircles) {
            val pos = circle.center
            val id = getSignPositionId(pos)
            if (circle.contains(mMyLocation) && id != -1) {
                return true
            }
        }
        return false
    }

    /**
     * The image-column click opens the row's sign_img only when it is non-empty, after passing it
     * through FileUriUtils.replaceUrl.
     */
    private fun initUI() {
        binding.mapContainer.setScrollView(binding.rootScroll)
        binding.back.setOnClickListener {
            super.onBackPressed()
        }
        binding.recycler.layoutManager = LinearLayoutManager(this)
        mAdapter = SignDetailAdapter(R.layout.sign_detail_layout, mSignDetailList)
        mAdapter?.addChildClickViewIds(R.id.sign_img)
        mAdapter?.setOnItemChildClickListener { _, view, i ->
            if (view.id == R.id.sign_img) {
                val signImg = mSignDetailList[i].sign_img
                if (!TextUtils.isEmpty(signImg)) {
                    val newUrl = FileUriUtils.replaceUrl(signImg)
                    openImage(newUrl)
                }
            }
        }
        binding.recycler.adapter = mAdapter
    }

    /**
     * The viewer takes a list, so the single URL is wrapped in a one-element list.
     */
    private fun openImage(url: String) {
        val uris: MutableList<String> = ArrayList()
        uris.add(url)
        CommonViewerEntrance.openImageViewer(
            uris, this
        )
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. For the third month it returns 2, which is
     * stored as 3, and the header shows the text from buildDateStr, such as "Y-03-07" for day 7.
     */
    private fun initToday() {
        val c = Calendar.getInstance()
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH] + 1
        val day = c[Calendar.DAY_OF_MONTH]
        mDateEntry = DateEntry(year, month, day)
        binding.detailDate.text = buildDateStr(year, month, day)
        binding.detailSign.text = resources.getString(R.string.sign_no_record)
    }

    /**
     * Left arrow: steps mDateEntry back a month, always re-enables the right arrow, and reloads.
     * Right arrow: computes the next month from the picker's values, with month 12 of year Y
     * giving month 1 of Y+1. It disables the right arrow when that next month is the current month
     * or later. For example, if the current month is month 1 of Y+1, currentYear equals nextYear
     * and 1 <= 1, so the arrow is disabled. When DataUtils.isAfterToday reports the 1st of the
     * next month, the month is left unchanged.
     */
    private fun initDatePicker() {
        mDatePicker.setOnArrowClickListener(object : DatePicker.OnArrowClickListener {
            override fun onLeftArrowClick(year: Int, month: Int) {
                changeMonth(true)
                mDatePicker.setDate(mDateEntry!!.year, mDateEntry!!.month)
                mDatePicker.disableRightArrow(false)
                requestMonthSign()
            }

            override fun onRightArrowClick(year: Int, month: Int) {
                var nextYear: Int
                var nextMonth: Int
                if (month == 12) {
                    nextYear = year + 1
                    nextMonth = 1
                } else {
                    nextYear = year
                    nextMonth = month + 1
                }
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
                if (currentYear > nextYear) {
                    mDatePicker.disableRightArrow(false)
                } else if (currentYear == nextYear) {
                    if (currentMonth <= nextMonth) {
                        mDatePicker.disableRightArrow(true)
                    } else {
                        mDatePicker.disableRightArrow(false)
                    }
                } else {
                    mDatePicker.disableRightArrow(true)
                }
                if (DataUtils.isAfterToday(nextYear, nextMonth, 1)) {
                    ToastUtil.showToastShort(R.string.sign_disallow_see_feature)
                    return
                }
                changeMonth(false)
                mDatePicker.setDate(mDateEntry!!.year, mDateEntry!!.month)
                requestMonthSign()
            }
        })
        // A day tap stores the full date and refreshes the detail area from the already loaded
        // month data. It sends no request.
        mDatePicker.setOnDateSelectListener { year, month, day ->
            mSelectDateEntry = DateEntry(year, month, day)
            updateDetail()
        }
        // Preselects today and shows its month on first display.
        mDatePicker.setSelect(mDateEntry!!)
        mDatePicker.setDate(mDateEntry!!.year, mDateEntry!!.month)


    }

    /**
     * Steps the shared mDateEntry by one month with a year wrap: month 1 going left becomes month
     * 12 of the previous year, and month 12 going right becomes month 1 of the next year. day is
     * left untouched.
     */
    private fun changeMonth(left: Boolean) {
        val entry = mDateEntry!!
        if (left) {
            if (entry.month == 1) {
                entry.year = entry.year - 1
                entry.month = 12
            } else {
                entry.month = entry.month - 1
            }
        } else {
            if (entry.month == 12) {
                entry.year = entry.year + 1
                entry.month = 1
            } else {
                entry.month = entry.month + 1
            }
        }
    }

    /**
     * Reloads the month on every resume, including the return from LocationActivity. The clock
     * restarts only when the sign button is showing, and pending ticks are cleared first so only
     * one loop runs.
     */
    override fun onResume() {
        super.onResume()
        requestMonthSign()
        mMapView.onResume()
        if (binding.signContainer.visibility == View.VISIBLE) {
            mClockHandler.removeCallbacksAndMessages(null)
            mClockHandler.sendEmptyMessage(CLOCK_ACTION)
        }
    }

    /**
     * MapView needs its lifecycle calls forwarded so it can save and restore its own state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView.onSaveInstanceState(outState)
    }

    /**
     * Stops the one-second clock loop while the screen is not visible; onResume restarts it.
     */
    override fun onPause() {
        super.onPause()
        mMapView.onPause()
        mClockHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Only the map view is released here; the location client is stopped in deactivate.
     */
    override fun onDestroy() {
        super.onDestroy()
        mMapView.onDestroy()
    }


    /**
     * Returns early while the month list is empty, for example between requestMonthSign clearing
     * it and the response arriving. The selected day is formatted like the server's day strings,
     * so month 4, day 9 of year Y becomes "Y-04-09". With duplicate days the last match is used.
     * When no record matches, the previously shown detail stays on screen.
     */
    private fun updateDetail() {
        if (mSignDataList.isEmpty()) {
            return
        }
        if (mSelectDateEntry != null) {
            val selected = buildDateStr(
                mSelectDateEntry!!.year, mSelectDateEntry!!.month, mSelectDateEntry!!.day
            )
            var targetData: ClockMonthEntry.SignDataBean? = null
            for (sign in mSignDataList) {
                if (TextUtils.equals(sign.day, selected)) {
                    targetData = sign
                }
            }
            if (targetData != null) {
                binding.detailDate.text = targetData.day
                if (targetData.is_work_day == 0) {
                    binding.detailSign.text = resources.getString(R.string.sign_no_record)
                } else {
                    binding.detailSign.text = targetData.work_time_length
                }
                // The map and sign button area is only shown when the selected day is today; past
                // days hide it.
                if (!isToday(
                        mSelectDateEntry!!.year, mSelectDateEntry!!.month, mSelectDateEntry!!.day
                    )
                ) {
                    binding.mapContainer.visibility = View.GONE
                } else {
                    binding.mapContainer.visibility = View.VISIBLE
                }
                // With an empty sign_list the recycler is hidden, but mSignDetailList keeps its
                // earlier rows.
                if (targetData.sign_list.isNotEmpty()) {
                    binding.recycler.visibility = View.VISIBLE
                    mSignDetailList.clear()
                    mSignDetailList.addAll(targetData.sign_list)
                    mAdapter?.notifyDataSetChanged()
                } else {
                    binding.recycler.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 获取用户月打卡日期数据
     */
    private fun requestMonthSign() {
        // Clearing before the request makes updateDetail ignore taps until the new month arrives.
        mSignDataList.clear()
        val httpParams = PostHttpParams()
        // Zero-pads single-digit months: month 3 gives "Y-03" and month 11 gives "Y-11".
        val currentMonth: String = if (mDateEntry!!.month > 9) {
            mDateEntry!!.year.toString() + "-" + mDateEntry!!.month
        } else {
            mDateEntry!!.year.toString() + "-0" + mDateEntry!!.month
        }
        httpParams.put("month", currentMonth)  // 请求的月份
        val url = ServerHostUtil.getHost() + "/Hr/Sign/getList"
        // Stops the previous month request before issuing the next, so a slower earlier response
        // does not call back after a newer month is requested.
        mTag?.let {
            mTaskStarter.stopTask(
                it
            )
        }
        mTag = mTaskStarter.setHttpWholeResponse(true).startTask(url, httpParams, object :
            HttpCallBack<ClockMonthEntry>() {
            override fun success(resultData: ClockMonthEntry?) {
                // The response is only handled when OaCommonResponseHelper.checkResponse accepts
                // its code. Otherwise it returns without a toast.
                if (!OaCommonResponseHelper.checkResponse(resultData?.code)) {
                    return
                }
                if (resultData != null) {
                    handleSignDetail(resultData)
                } else {
                    ToastUtil.showToastShort(R.string.sign_data_request_fail)
                }
            }

            override fun failed(
                resultData: ClockMonthEntry?,
                httpStatus: Int,
                code: Int,
                info: String?,
                e: Throwable?
            ) {
                // The same check runs on failure, and the failure toast only appears when it
                // passes.
                if (!OaCommonResponseHelper.checkResponse(resultData?.code)) {
                    return
                }
                super.failed(resultData, httpStatus, code, info, e)
                ToastUtil.showToastShort(R.string.sign_data_request_fail)
            }

            // Left with an empty body, so this callback shows nothing and the screen updates only
            // from success.
            override fun previewCache(resultData: ClockMonthEntry?) {

            }
        })
    }

    /**
     * 获取签到位置列表
     */
    private fun requestPositionList() {
        // Called once from onInitializeUI and not tagged, so it is never stopped by a later
        // request.
        val httpParams = PostHttpParams()
        val url = ServerHostUtil.getHost() + "/Hr/Sign/getPositionList"
        mTaskStarter.setHttpWholeResponse(true).startTask(url, httpParams, object :
            HttpCallBack<SignPositionEntry>() {
            override fun success(resultData: SignPositionEntry?) {
                if (!OaCommonResponseHelper.checkResponse(resultData?.code)) {
                    return
                }
                // The old list is cleared only after checkResponse passes, so a rejected response
                // keeps the previously loaded positions.
                mSignLocations.clear()
                if (resultData != null) {
                    mSignLocations.addAll(resultData.data)
                    updateMapUI()
                } else {
                    ToastUtil.showToastShort(resources.getString(R.string.sign_request_location_fail))
                }
            }

            override fun failed(
                resultData: SignPositionEntry?,
                httpStatus: Int,
                code: Int,
                info: String?,
                e: Throwable?
            ) {
                if (!OaCommonResponseHelper.checkResponse(resultData?.code)) {
                    return
                }
                super.failed(resultData, httpStatus, code, info, e)
                ToastUtil.showToastShort(resources.getString(R.string.sign_request_location_fail))

            }

            override fun previewCache(resultData: SignPositionEntry?) {

            }
        })
    }

    /**
     * 刷新UI列表
     */
    private fun handleSignDetail(data: ClockMonthEntry) {
        // Replaces the month list and refreshes the selected day's detail, then builds two lists
        // of day-of-month strings for the picker. The first holds days with is_work_day == 1 and
        // the second days with sign_status == 0; a day can appear in both.
        mSignDataList = data.data
        updateDetail()
        val signList: MutableList<String> = ArrayList()
        val leakList: MutableList<String> = ArrayList()
        for (signBean in mSignDataList) {
            if (signBean.is_work_day == 1) {
                signList.add(parseDate(signBean.day))
            }
            if (signBean.sign_status == 0) {
                leakList.add(parseDate(signBean.day))
            }
        }
        mDatePicker.setDetail(signList, leakList)
    }

    /**
     * 格式化时间
     *
     * @param str 形如 yyyy-MM-dd 的日期
     */
    private fun parseDate(str: String): String {
        // Takes the text after the last dash and strips one leading zero: "Y-03-07" gives "7" and
        // "Y-03-10" gives "10". Without any dash, lastIndexOf returns -1, the index becomes 0, and
        // the whole string is used.
        return try {
            val index = str.lastIndexOf("-") + 1
            var date = str.substring(index)
            if (date.startsWith("0")) {
                date = date.substring(1)
            }
            date
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Zero-pads month and day to two digits, because updateDetail compares this text with the
     * server's day strings using TextUtils.equals.
     */
    private fun buildDateStr(year: Int, month: Int, day: Int): String {
        return "$year-${if (month < 10) "0$month" else "$month"}-${if (day < 10) "0$day" else "$day"}"
    }

    /**
     * Sets c1 to the given date with month - 1 for the zero-based field, keeping the time of day,
     * then compares year, month and day with now. A lenient Calendar rolls an out-of-range day
     * such as 32 into the next month before the comparison.
     */
    private fun isToday(year: Int, month: Int, day: Int): Boolean {
        val c1 = Calendar.getInstance()
        val c2 = Calendar.getInstance()
        c1[year, month - 1] = day
        return (c1[Calendar.YEAR] == c2[Calendar.YEAR] && c1[Calendar.MONTH] == c2[Calendar.MONTH] && c1[Calendar.DAY_OF_MONTH] == c2[Calendar.DAY_OF_MONTH])
    }

    /**
     * Uses the main looper so the clock text is set on the UI thread. The WeakReference lets the
     * activity be collected while a delayed message is still queued. Each CLOCK_ACTION updates the
     * text and queues the next one 1000 ms later, so ticking continues until
     * removeCallbacksAndMessages clears the queue.
     */
    class ClockHandler(activity: SignActivity) : Handler(Looper.getMainLooper()) {
        private var mRef: WeakReference<SignActivity> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                CLOCK_ACTION -> {
                    val ref = mRef.get()
                    ref?.getCurrentTime()
                    sendEmptyMessageDelayed(CLOCK_ACTION, 1000)
                }
            }
        }
    }

    /**
     * Formats the current time as 24-hour HH:mm, building a new formatter on each tick.
     */
    private fun getCurrentTime() {
        val format = SimpleDateFormat("HH:mm", Locale.CHINA)
        val time = format.format(Date(System.currentTimeMillis()))
        binding.clock.text = time
    }
}
