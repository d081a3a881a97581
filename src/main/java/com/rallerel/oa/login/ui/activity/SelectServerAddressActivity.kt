/*
 * Lists the server addresses saved as one JSON entity under the MMKV key "serveraddress" and lets
 * the user pick, add, edit or delete one. The parsed ServerEntity and mList share state: mList is
 * taken from the entity's serverbeans, and the selected index lives in the entity's
 * choosedPosition. Each check, uncheck or delete writes the entity back to MMKV. The ensure button
 * turns the chosen entry into a host string, saves it as the server and config URL, starts a
 * config reload and closes the screen. Returning from the add/edit screen re-reads MMKV.
 */
package com.rallerel.oa.login.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.ServerHostUtil
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.imlib.config.ImDataLoadService
import com.rallerel.oa.login.R
import com.rallerel.oa.login.databinding.ActivityServerAddressSelectBinding
import com.rallerel.oa.login.model.ServerEntity
import com.rallerel.oa.login.ui.adapter.ServerAddressAdapter
import com.rallerel.oa.login.util.LoginConfig
import com.rallerel.oa.login.util.LoginSafeLoadHelper
import com.rallerel.oa.login.util.getString as getLoginString

class SelectServerAddressActivity : BaseActivity<ActivityServerAddressSelectBinding>(), ServerAddressAdapter.OnItemClickListener {
    private val mAdapter: ServerAddressAdapter by lazy { ServerAddressAdapter() }
    /**
     * Holds the serverbeans list taken from mServerEntity, so removing from it or toggling a flag
     * here also changes the entity that gets serialized.
     */
    private var mList: MutableList<ServerEntity.Serverbean>? = null
    private var mServerEntity: ServerEntity? = null

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        binding.layoutTitle.tvTitle.text = getLoginString(R.string.login_select_server_address)
        binding.layoutTitle.tvRight.text = getLoginString(R.string.login_add_server_address)
        binding.layoutTitle.tvRight.visibility = View.VISIBLE
    }

    override fun initData() {
        super.initData()

        // The local data must be loaded before the adapter is set up, because initAdapter hands
        // mList to the adapter.
        LoginSafeLoadHelper.safeLoad {
            initLocalData()
            initAdapter()
        }
    }

    private fun initAdapter() {
        binding.rvSelectAddress.apply {
            val layoutManager = LinearLayoutManager(this@SelectServerAddressActivity)
            this.layoutManager = layoutManager
            adapter = mAdapter
            itemAnimator = null
        }
        // With no cache, mList is still null here, and the empty-data view is already shown.
        mAdapter.addData(mList)
    }

    /**
     * If more than one saved entry is flagged as checked, the last one found becomes
     * choosedPosition.
     */
    private fun initLocalData() {
        val loadCacheAddress = MMKVUtil.getString("serveraddress", "")
        if(TextUtils.isEmpty(loadCacheAddress)){
            showEmptyData(true)
        } else {
            mServerEntity = Gson().fromJson(loadCacheAddress, ServerEntity::class.java)
            mList = mServerEntity?.serverbeans
            showEmptyData(false)
        }
        mList?.forEachIndexed { index, it ->
            if(it.isChecked){
                binding.btEnsure.setButtonEnable(true)
                mServerEntity?.choosedPosition = index
            }
        }
    }


    override fun initListener() {
        super.initListener()
        binding.layoutTitle.ivLoginBack.setOnClickListener { finish() }
        // clicks within 500 ms of the last accepted one are ignored
        var lastAddTime = 0L
        // lastAddTime starts at 0, so the first click always gets through.
        binding.layoutTitle.tvRight.setOnClickListener { v ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastAddTime > 500L) {
                SetServerAddressActivity.openAddressSelectActivity(this@SelectServerAddressActivity, false)
                lastAddTime = currentTimeMillis
            } else {
                LogUtil.e("onClick", "点击过快，取消触发")
            }
        }
        var lastEnsureTime = 0L
        binding.btEnsure.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastEnsureTime > 500L) {
                LoginSafeLoadHelper.safeLoad {
                    selectServerAddress()
                }
                lastEnsureTime = currentTimeMillis
            } else {
                LogUtil.e("onClick", "点击过快，取消触发")
            }
        }
        mAdapter.mOnItemClickListener = this
    }

    fun selectServerAddress(){

        // -1 means no address is selected. Both this method and delServerAddress set it to -1.
        var choosedPosition = mServerEntity?.choosedPosition ?: -1
        if(choosedPosition == -1){
            ToastUtil.showToastShort(getLoginString(R.string.login_not_select_address))
            return
        }
        val currentChoosed = mServerEntity?.serverbeans?.get(choosedPosition)
        var address = currentChoosed?.serverAddress ?: ""
        if("${currentChoosed?.port ?: ""}".isNotEmpty() && !address.contains(":${currentChoosed?.port}")){
            address += ":${currentChoosed?.port}"
        }
        // The server URL and the config URL are both set to the same string before the reload, so
        // the reload sees the new server.
        ServerHostUtil.saveServerUrl(address)
        LoginConfig.saveConfigUrl(address)
        // reload the config for the newly selected server
        ImDataLoadService.startLoadConfig(AppUtils.getApplication(), null);
        finish()
    }

    override fun onItemClick(position: Int, view: View) {
        when (view.id) {
            R.id.iv_right -> {
                //编辑入口
                SetServerAddressActivity.openAddressSelectActivity(this@SelectServerAddressActivity,true,position)
            }
            R.id.menuText -> {
                LoginSafeLoadHelper.safeLoad {
                    delServerAddress(position)
                }
            }
        }
    }

    /**
     * Positions at or past the end are ignored, and the last remaining address can't be deleted,
     * so at least one entry always stays.
     */
    private fun delServerAddress(position: Int) {
        if(position >= (mList?.size ?: 0)){
            return
        }
        if(mList?.size == 1){
            ToastUtil.showToastShort(getString(R.string.login_need_one_server_address))
            return
        }
        mList?.removeAt(position)
        //原先的mServerEntity对象不能变，只改变变动的内容
        val choosedPosition = mServerEntity?.choosedPosition
        if(mServerEntity!=null){
            val abandonCurrent = mList?.isNotEmpty() ?: false //去掉之后列表是否依然不为空
            // Deleting the selected entry clears the selection, disables the ensure button and
            // blanks both saved URLs, then reloads the config.
            if(choosedPosition == position || !abandonCurrent){
                // 如果当前地址被删除，则把选中的地址置为-1
                mServerEntity?.choosedPosition = -1
                binding.btEnsure.setButtonEnable(false)
                ServerHostUtil.saveServerUrl("")
                LoginConfig.saveConfigUrl("")
                ImDataLoadService.startLoadConfig(AppUtils.getApplication(), null);
            } else if (choosedPosition != null && choosedPosition > position) {
                mServerEntity?.choosedPosition = choosedPosition - 1
            }
        }
        mServerEntity?.serverbeans = mList
        val mServerEntityJson = Gson().toJson(mServerEntity)
        // An empty list removes the key entirely instead of storing an entity with no entries.
        if (mList.isNullOrEmpty()){
            MMKVUtil.removeKey("serveraddress")
            showEmptyData(true)
        } else {
            MMKVUtil.putString("serveraddress", mServerEntityJson)
        }
        // The adapter is updated last, after the list and the stored JSON already reflect the
        // removal.
        mAdapter.removeItem(position)
    }

    override fun onCheckedChanged(position: Int, buttonView: CompoundButton, isChecked: Boolean) {
        LoginSafeLoadHelper.safeLoad {
            // Single selection: every other entry is unchecked and the whole list is redrawn so
            // their checkboxes update.
            if(isChecked){
                //都设置成false 然后再改变选中的
                mList?.forEachIndexed { index, it ->
                    if(index != position){
                        it.isChecked = false
                    }
                }
                mList?.get(position)?.isChecked = true
                mAdapter.notifyDataSetChanged()
                mServerEntity?.choosedPosition = position
                binding.btEnsure.setButtonEnable(true)
            } else {
                // Unchecking a row clears the selection only when that row was the selected one.
                if(position == mServerEntity?.choosedPosition){
                    mServerEntity?.choosedPosition = -1
                    binding.btEnsure.setButtonEnable(false)
                }
            }
            // The checked flags are saved on every change, which is how initLocalData can restore
            // the selection next time.
            MMKVUtil.putString("serveraddress", Gson().toJson(mServerEntity))
        }
    }

    companion object {
        /**
         * A result arriving with this request code and RESULT_OK makes the list reload from MMKV.
         */
        const val SERVER_REQUEST_CODE = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(resultCode == RESULT_OK && requestCode == SERVER_REQUEST_CODE){
            LoginSafeLoadHelper.safeLoad {
               handleServerAddressUpdate()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Unlike initLocalData, this does not recompute choosedPosition from the checked flags; it
     * keeps whatever the parsed entity holds. When the cache is empty, mList keeps its earlier
     * value and the adapter is left as it was.
     */
    private fun handleServerAddressUpdate(){
        val loadCacheAddress = MMKVUtil.getString("serveraddress", "")
        val emptyData = TextUtils.isEmpty(loadCacheAddress)
        if(emptyData){
            showEmptyData(true)
        } else {
            mServerEntity = Gson().fromJson(loadCacheAddress, ServerEntity::class.java)
            mList = mServerEntity?.serverbeans
            showEmptyData(false)
        }
        if(!mList.isNullOrEmpty()){
            mAdapter.addData(mList)
        }
    }

    /**
     * The placeholder and the ensure button are shown in turn, never both at once, so the button
     * can't be tapped while there are no addresses.
     */
    private fun showEmptyData(isShow : Boolean){
        if(isShow){
            binding.rlNodata.visibility = View.VISIBLE
            binding.btEnsure.visibility = View.GONE
        } else {
            binding.rlNodata.visibility = View.GONE
            binding.btEnsure.visibility = View.VISIBLE
        }
    }
}
