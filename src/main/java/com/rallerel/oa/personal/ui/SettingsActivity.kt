/*
 * Settings screen that shows the stored home-tab choice, totals the size of up to three app
 * storage directories, clears them on request, and opens a permission screen. onInitializeUI runs
 * initDir before updateSize because updateSize sums only the directories already placed in
 * mFileList. The clear-cache confirm walks that same list with clearCache and then recomputes the
 * size. Clicks on the three setting rows go through onThrottleClick.
 */
package com.rallerel.oa.personal.ui

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.oa.R
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.base.utils.getString as getResString
import com.rallerel.oa.databinding.ActivitySettingLayoutBinding
import com.rallerel.oa.media.utils.FormatUtil
import com.rallerel.oa.personal.widget.ClearCacheDialog
import com.rallerel.oa.personal.widget.TabSelectDialog
import com.rallerel.oa.ui.widget.dialog.DialogCallback
import java.io.File
import java.io.FileInputStream

class SettingsActivity : BaseActivity<ActivitySettingLayoutBinding>() {

    /**
     * Filled by initDir and shared by updateSize and the clear-cache confirm; initDir appends
     * without clearing, so a second call would list each directory twice and double the shown
     * total.
     */
    var mFileList: MutableList<File> = ArrayList()
    private var mExternalFile: File? = null
    private var mExternalCache: File? = null
    private var mInternalCache: File? = null

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        initDir()
        updateSize()
        updateTabName()

        binding.back.setOnClickListener { onBackPressed() }

        //访客版本不展示主页设置
        binding.mainPageSettingRl.visibility = if (AppUtils.isGuestVersion()) View.GONE else View.VISIBLE
        //切换主页Tab页
        binding.mainPageSettingRl.onThrottleClick {
            // Reads the current tab index (default 0) and hands it to TabSelectDialog; its
            // callback re-reads the stored value through updateTabName.
            val first = MMKVUtil.getInt("main_tab_key", 0)
            val dialog =
                TabSelectDialog(this, first) {
                    updateTabName()
                }
            dialog.show()
        }

        //清除缓存
        binding.clearCacheRl.onThrottleClick {
            val dialog = ClearCacheDialog(this, object : DialogCallback {
                override fun onConfirm() {
                    for (file in mFileList)
                        clearCache(file)
                    ToastUtil.showToastShort(R.string.clear_cache_done)
                    updateSize()
                }

                override fun onCancel() {

                }

            })
            dialog.show()
        }

        //权限设置
        binding.permissionSettingRl.onThrottleClick {
            ARouter.getInstance().build("/app/MainPermissionActivity").navigation()
        }
    }

    fun updateTabName()
    {
        val first = MMKVUtil.getInt("main_tab_key", 0)
        // Any stored value outside 0..4 matches no branch, so the label keeps its previous text.
        when (first) {
            0 -> binding.tabName.text = getResString(R.string.home_message)
            1 -> binding.tabName.text = getResString(R.string.home_oa)
            2 -> binding.tabName.text = getResString(R.string.home_workbench)
            3 -> binding.tabName.text = getResString(R.string.home_contacts)
            4 -> binding.tabName.text = getResString(R.string.home_me)
        }
    }

    private fun initDir() {
        mExternalFile = getExternalFilesDir(null)
        mExternalCache = externalCacheDir
        mInternalCache = cacheDir
        // Only directories that are currently available are added.
        mExternalFile?.let { mFileList.add(it) }
        mExternalCache?.let { mFileList.add(it) }
        mInternalCache?.let { mFileList.add(it) }
    }

    fun updateSize() {
        var size = 0L;
        for (file in mFileList)
            size += calculateSize(file)
        // Integer division, e.g. 2,500,000 bytes becomes 2500 before it is passed to
        // FormatUtil.getSizeStr.
        size /= 1000L
        // Because a total under 1000 bytes rounds down to 0, the label can be hidden even when some bytes
        // remain.
        if (size != 0L) {
            binding.cacheSize.text = FormatUtil.getSizeStr(size);
            binding.cacheSize.visibility = View.VISIBLE;
        } else
            binding.cacheSize.visibility = View.GONE;
    }

    private fun calculateSize(file: File): Long {
        var size = 0L
        if (file.isFile) {
            // Counts bytes; the caller converts the total into units of 1000 bytes.
            size = FileInputStream(file).use { fis -> fis.available().toLong() }
        } else {
            val files = file.listFiles()
            if (files != null) {
                // The loop variable shadows the parameter; subdirectories recurse, and plain files
                // are measured with available() on a stream closed by use.
                for (file in files) {
                    size += if (file.isDirectory) {
                        calculateSize(file)
                    } else {
                        FileInputStream(file).use { fis -> fis.available().toLong() }
                    }
                }
            } else {
                // When listFiles returns null, the path contributes nothing to the total.
                return 0L
            }
        }
        return size
    }

    /**
     * Deletes only files, walking into subdirectories; directories themselves stay, and a null
     * argument or unlistable directory does nothing. The result of delete() is ignored, so a file
     * that cannot be removed is skipped silently.
     */
    fun clearCache(file: File?) {
        val list: Array<File>? = file?.listFiles()
        if (list != null) {
            for (temp in list) {
                if (temp.isFile)
                    temp.delete()
                else
                    clearCache(temp)
            }
        }
    }
}

//防止重复点击：两次点击间隔不超过 minClickTime 毫秒时忽略
private inline fun View.onThrottleClick(minClickTime: Long = 500L, crossinline block: (View) -> Unit) {
    // Each call creates its own lastTime captured by the listener, so every row throttles
    // independently; starting at 0 lets the first click through.
    var lastTime = 0L
    setOnClickListener {
        // A zero or negative interval turns throttling off and runs every click.
        if (minClickTime <= 0L) {
            block(it)
            return@setOnClickListener
        }
        val currentTimeMillis = System.currentTimeMillis()
        // The comparison is strict: with 500 ms, clicks at t and t+300 fire once, and a click at
        // exactly t+500 is also dropped, while t+501 fires.
        if (currentTimeMillis - lastTime > minClickTime) {
            block(it)
            // Only accepted clicks move lastTime, so rejected taps do not extend the wait.
            lastTime = currentTimeMillis
        } else {
            LogUtil.e("onClick", "点击过快，取消触发")
        }
    }
}
