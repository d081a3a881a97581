/*
 * Saves a name and phone number to the device contacts unless the number already belongs to a
 * contact that reports a phone. save looks the number up through the contacts phone filter and
 * calls insertPhone only when nothing matches or has_phone_number is empty or "0". insertPhone
 * creates a raw contact, then attaches a name row and a mobile phone row to it by its id. Outcomes
 * are reported with short toasts.
 */
package com.rallerel.oa.personal.util

import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils
import com.rallerel.oa.R
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.ToastUtil

object ContactSaveHelper {

    fun save(name: String, phone: String) {
        // The number is appended to the phone filter path, so the provider returns rows for
        // contacts whose numbers match it.
        val uri = Uri.parse("content://com.android.contacts/data/phones/filter/$phone")
        val cr = AppUtils.context.contentResolver
        val cursor = cr.query(uri, arrayOf("has_phone_number"), null, null, null)
        if (cursor != null) {
            if (cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    val hasPhone = cursor.getString(0)
                    if (TextUtils.isEmpty(hasPhone)) {
                        insertPhone(name, phone)
                    } else if ("0" == hasPhone) {
                        insertPhone(name, phone)
                    } else {
                        // A match that already has a phone counts as saved, so the success toast
                        // shows without inserting anything.
                        ToastUtil.showToastShort(R.string.user_save_contact_success)
                    }
                }
            } else {
                insertPhone(name, phone)
            }
            cursor.close()
        }
    }

    private fun insertPhone(name: String, phone: String) {
        val values = ContentValues()
        val cr = AppUtils.context.contentResolver
        // An empty ContentValues creates a bare raw contact; its row id, parsed from the returned
        // URI, links the two data rows below to it.
        val insertUri = cr.insert(ContactsContract.RawContacts.CONTENT_URI, values)
        if (insertUri != null) {
            val contactId = ContentUris.parseId(insertUri)
            // The same values object is reused, so it is cleared before each data row to keep
            // earlier columns out.
            values.clear()

            values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId)
            values.put(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
            )
            values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name)
            cr.insert(ContactsContract.Data.CONTENT_URI, values)

            values.clear()
            values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId)
            values.put(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
            )
            values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
            values.put(
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
            )
            cr.insert(ContactsContract.Data.CONTENT_URI, values)

            ToastUtil.showToastShort(R.string.user_save_contact_success)
        } else {
            ToastUtil.showToastShort(R.string.user_save_contact_fail)
        }
    }
}
