/*
 * Presents a one-field editing screen for a name, company or email and returns the typed text to
 * the caller as an activity result. Callers launch it through the companion's
 * startActivityForResult, which stores the request code in a companion field before starting the
 * activity. onInitializeUI later reads that field to choose the title, hint and keyboard type. The
 * finish button is enabled only while the field holds text, and finishing returns that text with
 * RESULT_OK.
 */
package com.rallerel.oa.personal.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import com.rallerel.oa.R
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.ActivityUtil
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.databinding.ActivityInputUserInfoLayoutBinding
import com.rallerel.oa.login.ui.inter.LoginTextWatcher

class InputUserInfoActivity : BaseActivity<ActivityInputUserInfoLayoutBinding>(),LoginTextWatcher{


    /**
     * Runs on each edit because the activity registers itself as the field's text watcher.
     * Deleting the last character leaves an empty field, which disables finish.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
       binding.finish.setButtonEnable(!TextUtils.isEmpty(s))
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        showSoftInput()
        // Clicks within 500 ms of the last handled one are ignored
        var lastBackClickTime = 0L
        binding.back.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // The first click always passes because lastBackClickTime starts at 0. A second click
            // 300 ms later is dropped and only logged.
            if (currentTime - lastBackClickTime > 500L) {
                this@InputUserInfoActivity.onBackPressed()
                lastBackClickTime = currentTime
            } else {
                LogUtil.e("onClick", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u53d6\u6d88\u89e6\u53d1")
            }
        }
        // Returning true consumes the touch, so a touch that reaches the root view only hides the
        // keyboard.
        binding.root.setOnTouchListener { _, _ ->
             hideSoftInput()
            return@setOnTouchListener true
        }
        when(mRequestCode){
            222->{
                rendNameUI()
            }
        }
        // Request code 333 selects the company layout and 444 the email layout. 222 and any other
        // code show the name layout.
        when(mRequestCode){
            222->{
                rendNameUI()
            }
            333->{
                rendCompanyUI()
            }
            444->{
                rendEmailUI()
            }
            else->{
                rendNameUI()
            }
        }
        // Starts disabled because the field begins empty and no text change has fired yet.
        binding.finish.setButtonEnable(false)
        var lastFinishClickTime = 0L
        binding.finish.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastFinishClickTime > 500L) {
                complete()
                lastFinishClickTime = currentTime
            } else {
                LogUtil.e("onClick", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u53d6\u6d88\u89e6\u53d1")
            }
        }
        binding.edit.addTextChangedListener(this)
    }

    private fun rendNameUI(){
        binding.title.text = com.rallerel.oa.base.utils.getString(R.string.user_info_set_name)
        binding.edit.hint = com.rallerel.oa.base.utils.getString(R.string.user_info_input_name_hint)
        binding.edit.inputType = InputType.TYPE_CLASS_TEXT
    }

    private fun rendCompanyUI(){
        binding.title.text = com.rallerel.oa.base.utils.getString(R.string.user_info_set_company)
        binding.edit.hint = com.rallerel.oa.base.utils.getString(R.string.user_info_input_company_hint)
        binding.edit.inputType = InputType.TYPE_CLASS_TEXT
    }

    private fun rendEmailUI(){
        binding.title.text = com.rallerel.oa.base.utils.getString(R.string.user_info_set_email)
        binding.edit.hint = com.rallerel.oa.base.utils.getString(R.string.user_info_input_email_hint)
        binding.edit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }


    fun complete(){
        val intent = Intent()
        // Returns the text exactly as typed, with no format check even in email mode.
        intent.putExtra("result_key", binding.edit.text.toString())
        setResult(RESULT_OK,intent)
        finish()
    }

    companion object {
        /**
         * Defaults to 222, so a launch that bypasses this helper shows the name layout. The value
         * is kept between launches within the same process.
         */
        private var mRequestCode = 222
        fun startActivityForResult(activity: Activity, intent: Intent, requestCode: Int) {
            this.mRequestCode = requestCode
            ActivityUtil.startActivityForResultSafely(activity, intent, requestCode)
        }
    }

    private fun hideSoftInput() {
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard only when the input method service reports itself active, using the
        // token of the edit field's window.
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(binding.edit.applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun showSoftInput(){
        // Focus and the keyboard request run 200 ms after being posted to the edit field.
        binding.edit.postDelayed({
            binding.edit.requestFocus()
            val imm =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.edit, 0)
        },200)
    }
}
