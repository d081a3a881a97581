/*
 * Lets the user add a new server entry or edit an existing one, keeping the whole list as one
 * JSON-serialized ServerEntity under the "serveraddress" key in MMKV. The launcher's isedit and
 * index extras choose the mode. In edit mode, onInitializeUI parses the stored list and fills the
 * fields from the chosen entry. Text watchers on address and port enable the save button, and a
 * save click goes through save() to editSave or addSave, which rewrite the stored JSON, return
 * RESULT_OK and finish.
 */
package com.rallerel.oa.login.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import com.google.gson.Gson
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.ActivityUtil
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.login.R
import com.rallerel.oa.login.databinding.ActivityServerAddressSetBinding
import com.rallerel.oa.login.model.ServerEntity
import com.rallerel.oa.login.ui.inter.LoginTextWatcher
import com.rallerel.oa.login.util.LoginSafeLoadHelper
import com.rallerel.oa.login.util.isEmpty
import com.rallerel.oa.login.util.string

class SetServerAddressActivity : BaseActivity<ActivityServerAddressSetBinding>(),LoginTextWatcher {

    private val mIsEdit:Boolean by lazy { intent.getBooleanExtra("isedit", false) }

    /**
     * Falls back to 0 when the launcher passed no position, so edit mode then targets the first
     * entry.
     */
    private val mIndex:Int by lazy { intent.getIntExtra("index", 0) }

    /**
     * Read once, on first access; addSave reads the store again instead of using this value.
     */
    private val serverAddress:String by lazy {
        MMKVUtil.getString("serveraddress", "")
    }

    /**
     * Parsed list from the store, kept so editSave can serialize it back with the changed entry
     * still in place.
     */
    private var mEditServerEntity:ServerEntity? = null

    /**
     * Points into mEditServerEntity's list, so changing its fields changes the object that
     * editSave writes.
     */
    private var serverBean: ServerEntity.Serverbean? = null

    private val mList = ArrayList<ServerEntity.Serverbean>()

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        LoginSafeLoadHelper.safeLoad {
            binding.layoutTitle.tvTitle.text = resources.getString(R.string.login_set_server_address_title)
            if(!mIsEdit) return@safeLoad
            mEditServerEntity = Gson().fromJson(serverAddress,ServerEntity::class.java)
            serverBean = mEditServerEntity?.serverbeans?.get(mIndex)
            serverBean?.apply {
                binding.etPort.setText(port ?: "")
                binding.etRemark.setText(note ?: "")
                // Inside apply this resolves to the entry's own serverAddress field, not the
                // activity's lazy JSON property.
                binding.etAddress.setText(serverAddress ?: "")
            }
        }

    }

    override fun initListener() {
        super.initListener()
        binding.layoutTitle.ivLoginBack.setOnClickListener { finish() }
        // Ignore repeated clicks within 500 ms
        var lastTime = 0L
        binding.buttonSave.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500L) {
                LoginSafeLoadHelper.safeLoad { save() }
                lastTime = currentTimeMillis
            } else {
                LogUtil.e("onClick", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u53d6\u6d88\u89e6\u53d1")
            }
        }
        binding.etAddress.addTextChangedListener(this)
        binding.etPort.addTextChangedListener(this)
    }

    internal fun save(){
        if(mIsEdit){
            editSave()
        }else{
            addSave()
        }
    }

    private fun addSave(){
        val serverbean = ServerEntity.Serverbean()
        serverbean.note = binding.etRemark.string()
        serverbean.port = binding.etPort.string()
        // Addresses without a scheme are saved with https, because isTest is passed as false.
        serverbean.serverAddress = addHttp(binding.etAddress.string(), false)
        mList.add(serverbean)
        val serverAddress = MMKVUtil.getString("serveraddress", "")
        val serverEntity :ServerEntity? ;
        // With nothing stored yet, a fresh entity wraps mList; otherwise the new entry is appended
        // to the parsed list.
        if (TextUtils.isEmpty(serverAddress)){
            serverEntity =  ServerEntity()
            serverEntity.serverbeans = mList
        }else{
            serverEntity = Gson().fromJson(serverAddress, ServerEntity::class.java)
            serverEntity?.serverbeans?.addAll(mList)
        }
        // The store is written only when parsing produced an entity.
        if (serverEntity != null) {
            MMKVUtil.putString("serveraddress", Gson().toJson(serverEntity))
        }
        ToastUtil.showToastShort(com.rallerel.oa.login.util.getString(R.string.login_save_success))
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun editSave(){
        serverBean?.apply {
            note = binding.etRemark.string()
            port = binding.etPort.string()
            // As in onInitializeUI, this sets the entry's field, which is then serialized as part
            // of mEditServerEntity.
            serverAddress = addHttp(binding.etAddress.string(), false)
        }
        val toJson = Gson().toJson(mEditServerEntity)
        MMKVUtil.putString("serveraddress",toJson)
        ToastUtil.showToastShort(com.rallerel.oa.login.util.getString(R.string.login_save_success))
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun addHttp(url:String , isTest :Boolean):String{
        if(!url.contains("http://") && !url.contains("https://")){
            return if(isTest){
                "http://"+url
            }else{
                "https://"+url
            }
        }
        return url
    }

    /**
     * Both watchers share this callback, so it checks both fields instead of s; the remark may
     * stay empty.
     */
    override fun afterTextChanged(s: Editable?) {
        if(binding.etAddress.isEmpty() || binding.etPort.isEmpty()){
            binding.buttonSave.setButtonEnable(false)
            return
        }
        binding.buttonSave.setButtonEnable(true)
    }

    companion object {
        fun openAddressSelectActivity(
            context: Activity
            , isEdit:Boolean
            , position: Int? = null
        ) {
            val intent = Intent(context, SetServerAddressActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("isedit",isEdit)
            // Without a position no index extra is written, and mIndex then reads 0.
            position?.let {
                bundle.putInt("index",position)
            }
            intent.putExtras(bundle)
            // Request code 0; the caller can react to the RESULT_OK that both save paths set.
            ActivityUtil.startActivityForResultSafely(context, intent, 0)
        }
    }
}
