/*
 * Shows a selectable list of document files found under the app's external files directory and
 * returns the chosen absolute paths to the caller. loadAppFiles scans the folder inside
 * ThreadManager.execute and refills mList, which DocumentAdapter draws. updateSelected keeps the
 * count, the total size and the send button in step with the isSelect flags. Choosing phone
 * storage in DocumentFolderPopupWindow opens the system document picker. Picked files are copied
 * into the app's Documents folder, and the list is reloaded with them already selected.
 */
package com.rallerel.oa.media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.OpenableColumns
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.ThreadManager
import com.rallerel.oa.media.adapter.DocumentAdapter
import com.rallerel.oa.media.databinding.ActivityDocumentActivityBinding
import com.rallerel.oa.media.entity.LocalFileItem
import com.rallerel.oa.media.utils.FormatUtil
import com.rallerel.oa.media.widget.DocumentFolderPopupWindow

import java.io.File
import java.io.FileOutputStream

/**
 * Tags the system picker request, so onActivityResult ignores results that belong to any other
 * request.
 */
const val REQUEST_CODE_OPEN_DOCUMENT = 0x6F

/**
 * 文件选择器：列出本应用的文件，"手机存储"经系统文件选择器取文件；结果 document_result_path
 */
class DocumentActivity : BaseActivity<ActivityDocumentActivityBinding>(),
    DocumentFolderPopupWindow.FolderClickListener {

    private val mList = mutableListOf<LocalFileItem>()

    /**
     * Built from mList; this class mutates the list and then notifies the adapter.
     */
    private val mAdapter by lazy { DocumentAdapter(mList) }

    private val mPopupWindow by lazy { DocumentFolderPopupWindow(this, this) }

    /**
     * Checked against lowercased extensions, so REPORT.PDF matches as well as report.pdf.
     */
    private val mFormats = setOf("doc", "docx", "ppt", "pptx", "pdf", "txt", "xls", "xlsx", "rar", "zip", "apk")

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        binding.title.setText(R.string.media_document_app_folder)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = mAdapter
        updateSelected()
    }

    override fun initData() {
        // Nothing is preselected on the first load.
        loadAppFiles(emptyList())
    }

    override fun initListener() {
        binding.back.setOnClickListener { finish() }
        binding.titleLl.setOnClickListener { mPopupWindow.showAsDropDown(binding.titleLl) }
        mAdapter.setOnItemClickListener { _, _, position ->
            mList[position].isSelect = !mList[position].isSelect
            mAdapter.notifyItemChanged(position)
            updateSelected()
        }
        binding.send.setOnClickListener {
            // The paths keep list order, which is newest first.
            val paths = ArrayList(mList.filter { it.isSelect }.map { it.file.absolutePath })
            if (paths.isEmpty()) return@setOnClickListener
            setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra("document_result_path", paths))
            finish()
        }
    }

    /**
     * Lists the documents under the app's external files directory, newest first; [selected] paths start selected
     * and are listed whatever their type.
     */
    private fun loadAppFiles(selected: List<String>) {
        val root = getExternalFilesDir(null)
        ThreadManager.execute {
            // A path in selected passes even without a listed extension, so a copied notes.md
            // still appears, and a null root gives an empty list. Size is length / 1024 with
            // integer division, so a file of 1500 bytes becomes 1 and any file under 1024 bytes
            // becomes 0.
            val items = root?.walkTopDown()?.filter { it.isFile && (it.extension.lowercase() in mFormats || it.absolutePath in selected) }
                ?.sortedByDescending { it.lastModified() }
                ?.map { LocalFileItem(it, it.extension.lowercase(), it.length() / 1024, it.absolutePath in selected) }
                ?.toList() ?: emptyList()
            // The list and the views are changed only here, on the UI thread, and all rows are
            // replaced at once.
            runOnUiThread {
                mList.clear()
                mList.addAll(items)
                mAdapter.notifyDataSetChanged()
                binding.emptyRl.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                updateSelected()
            }
        }
    }

    private fun updateSelected() {
        val selected = mList.filter { it.isSelect }
        binding.selectCount.text = getString(R.string.media_document_select_count, selected.size)
        // Sums the kilobyte sizes, so files under 1 KB add nothing to the total.
        binding.selectSize.text = getString(R.string.media_document_select_size, FormatUtil.getSizeStr(selected.sumOf { it.size }))
        // Send stays disabled until at least one row is selected.
        binding.send.isEnabled = selected.isNotEmpty()
    }

    override fun onStorageClick() {
        // Asks for openable documents of any MIME type, with multiple selection allowed.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        startActivityForResult(intent, REQUEST_CODE_OPEN_DOCUMENT)
    }

    override fun onDismiss() {
        binding.arrow.rotation = 0f
    }

    override fun onShow() {
        binding.arrow.rotation = 180f
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, a result for another request code or missing data changes nothing.
        if (requestCode != REQUEST_CODE_OPEN_DOCUMENT || resultCode != Activity.RESULT_OK || data == null) return
        val uris = mutableListOf<Uri>()
        // A single pick comes back in data.data and a multiple pick in clipData. Both are
        // gathered, and distinct below drops a URI that appears in both.
        data.data?.let { uris.add(it) }
        data.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
        // The Documents subfolder lies under the directory that loadAppFiles walks, so copies
        // appear in the list; when no directory is available, nothing is copied.
        val dir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) ?: return
        ThreadManager.execute {
            // Picked documents are copied into the app's documents folder, then listed as selected.
            val copied = uris.distinct().mapNotNull { copyToDir(it, dir) }
            // The reload is started from the UI thread with the copied paths, which start out
            // selected.
            runOnUiThread { loadAppFiles(copied) }
        }
    }

    /**
     * Copies the content behind uri into dir and returns the copy's absolute path. It returns null
     * when no stream opens or copying throws, so mapNotNull drops that pick.
     */
    private fun copyToDir(uri: Uri, dir: File): String? {
        var name: String? = null
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            // File(n).name keeps only the last path segment; for example, a/b/report.pdf becomes
            // report.pdf.
            if (it.moveToFirst()) name = it.getString(0)?.let { n -> File(n).name }
        }
        // Without a display name, the file is named document_ plus the current milliseconds. An
        // existing file with the same name is overwritten.
        val target = File(dir.apply { mkdirs() }, name ?: "document_${System.currentTimeMillis()}")
        return try {
            contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(target).use { input.copyTo(it) }
            } ?: return null
            target.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
