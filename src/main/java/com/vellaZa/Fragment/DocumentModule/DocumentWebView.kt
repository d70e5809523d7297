/*
 * Shows a remote document inside a WebView through an embedded Google Docs viewer URL, and can
 * save the same file with the system DownloadManager. getInstance puts "document_file" and
 * "file_name" into the arguments, which onCreateView copies into bundle for onResume and the
 * download path to read later. A tap on the download icon goes through handleDownloadClick.
 * Depending on the API level, it either downloads at once or first checks or requests
 * WRITE_EXTERNAL_STORAGE, and onRequestPermissionsResult carries on from there. Before the
 * download is enqueued, two self-unregistering broadcast receivers are registered, and onDestroy
 * unregisters them again in case they never fired.
 */
package com.vellaZa.Fragment.DocumentModule

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io.PlatformHelpers
import com.vellaZa.MainActivity
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.ToastC
import com.vellaZa.databinding.FragmentDocumentWebViewBinding

import java.io.File

class DocumentWebView : Fragment() {

    /**
     * Bound in onCreateView to the same inflated view that webView is looked up in, so
     * binding.webviewdoc and webView both refer to the view with id webviewdoc.
     */
    lateinit var binding: FragmentDocumentWebViewBinding

    var permissionsList: List<String>? = null
    var permissionsNeeded: List<String>? = null

    /**
     * Copied from the arguments in onCreateView; onResume and the private downloadFile read it
     * afterwards, so they rely on onCreateView having run first.
     */
    var bundle: Bundle? = null
    /**
     * Created in onCreateView and shown in onResume; WebView client callbacks and the permission
     * paths dismiss it.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * Lateinit, so onResume throws if it runs before onCreateView has assigned it.
     */
    lateinit var webView: WebView

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        var view: View = inflater.inflate(R.layout.fragment_document_web_view, container, false)
        // The cast makes a non-null host that is not a MainActivity throw ClassCastException.
        if (activity != null)
            (activity as MainActivity?)!!.setDrawerState(false)

        binding = FragmentDocumentWebViewBinding.bind(view)
        webView = view.findViewById(R.id.webviewdoc)
        getActivity()?.setTitle("")
        progressDialog = ProgressDialog(getActivity())
        bundle = arguments
        // containsKey is true even for a null value, so a fragment built by getInstance always
        // shows the icon, since both keys are always put.
        if (bundle != null && bundle!!.containsKey("document_file")) {
            binding.imgDownload.setVisibility(View.VISIBLE)
            bundle!!.getString("document_file")
            // The companion helper receives this fragment so it can reach the private download and
            // permission methods.
            binding.imgDownload.setOnClickListener { v -> handleDownloadClick(this, v) }
        }
        return view
    }

    fun downloadFile(uRl: String?, filename: String?) {
        var filename = filename
        // A name starting with "http" is cut after its last '/' before use; "https" already
        // matches the "http" test.
        if (filename != null) {
            if (filename.startsWith("http") || filename.startsWith("https")) {
                // For a name whose last '/' is followed by "report.pdf", the index of that slash
                // plus one makes substring return "report.pdf".
                val startUrl = filename.lastIndexOf('/')
                filename = filename.substring(startUrl + 1)
            }
        }
        // If the fragment is detached, the safe call yields null and the cast to the non-null
        // DownloadManager throws.
        val downloadManager: DownloadManager =
            getActivity()?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(uRl)
        val request = DownloadManager.Request(uri)

        // The download runs over Wi-Fi or mobile data but not while roaming, and is saved in the
        // public Downloads directory under filename. Its notification stays visible after it
        // completes.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setAllowedOverRoaming(false)
            .setTitle(filename)
            .setDescription("Downloading")
            .setVisibleInDownloadsUi(true)
            .setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)

        // The returned id is not kept, so completion is seen only through the
        // ACTION_DOWNLOAD_COMPLETE receiver, which the private downloadFile registers before
        // calling this method.
        downloadManager.enqueue(request)

    }

    /**
     * Receives every download-complete broadcast without checking an id, so the first completion
     * after registration shows the toast.
     */
    var onComplete: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(ctxt: Context, intent: Intent) {
            try {

                ToastC.show(getActivity(), "Download Completed")
                // Unregisters itself so later completions are not reported; if that throws, the
                // catch below only prints the trace.
                getActivity()?.unregisterReceiver(this)

            } catch (e: Exception) {
                e.printStackTrace()

            }
        }
    }

    /**
     * Reacts to a tap on the download notification with a toast, then unregisters itself just like
     * onComplete.
     */
    var onNotificationClick: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent) {
            try {
                //Displaying a toast
                Toast.makeText(ctxt, "Ummmm...hi!", Toast.LENGTH_LONG).show()
                getActivity()?.unregisterReceiver(this)

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.webviewdoc.onPause()
    }

    override fun onDestroy() {
        try {
            // Either receiver may already have unregistered itself or never been registered;
            // unregisterReceiver then throws IllegalArgumentException, which is swallowed here.
            getActivity()?.unregisterReceiver(onComplete)
        } catch (e: IllegalArgumentException) {
        }
        try {
            getActivity()?.unregisterReceiver(onNotificationClick)
        } catch (e: IllegalArgumentException) {
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS -> {
                // Only one permission is requested, so only the first result is checked. An empty
                // array counts as a denial.
                if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadFile()
                } else {
                    progressDialog?.dismiss()
                    // After a denial, the progress dialog is dismissed and the permission is
                    // requested again.
                    requestPermission()
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Runs on every resume, so it reapplies the settings, installs a new client, shows the dialog
     * and reloads the viewer page each time.
     */
    override fun onResume() {
        super.onResume()
        webView.getSettings()?.setJavaScriptEnabled(true)
        webView.getSettings()?.setAllowContentAccess(true)
        webView.getSettings()?.setUseWideViewPort(true)
        webView.getSettings()?.setLoadWithOverviewMode(true)
        webView.getSettings()?.setBuiltInZoomControls(true)
        webView.getSettings()?.setDisplayZoomControls(false)
        webView.getSettings()?.setDomStorageEnabled(true)
        progressDialog?.setMessage("Please Wait..")
        progressDialog?.show()
        // This client dismisses the progress dialog when a page finishes or when it intercepts a
        // navigation.
        webView.setWebViewClient(object : WebViewClient() {
            // Returning true after loading the URL here keeps followed links inside this WebView
            // instead of handing them to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                progressDialog?.dismiss()
                binding.imgDownload.setVisibility(View.VISIBLE)
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                progressDialog?.dismiss()
            }
        })
        // The stored URL is encoded and appended after "url=".
        webView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + Uri.encode(bundle?.getString("document_file")))


    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * An alternative client that also dismisses the dialog on page finish and asks the user before
     * continuing past an SSL error.
     */
    inner class WebViewController : WebViewClient() {
        private fun proceedOnSslError(
            handler: SslErrorHandler,
            dialog: DialogInterface,
            which: Int
        ) {
            handler.proceed()
        }

        /**
         * Called from the SSL dialog's "Yes" button; it forwards to the private method that calls
         * handler.proceed().
         */
        fun proceedSslDialog(
            handler: SslErrorHandler,
            dialog: DialogInterface,
            which: Int
        ) {
            proceedOnSslError(handler, dialog, which)
        }

        private fun cancelOnSslError(
            handler: SslErrorHandler,
            dialog: DialogInterface,
            which: Int
        ) {
            handler.cancel()
        }

        /**
         * Called from the "No" button; it forwards to the private method that calls
         * handler.cancel().
         */
        fun cancelSslDialog(
            handler: SslErrorHandler,
            dialog: DialogInterface,
            which: Int
        ) {
            cancelOnSslError(handler, dialog, which)
        }

        override fun onPageFinished(view: WebView, url: String) {
            // Dismisses the dialog only while it is showing.
            if (progressDialog != null && progressDialog!!.isShowing()) {
                progressDialog?.dismiss()
            }

        }

        override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            error.toString()
        }

        override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
        ) {
            // With no attached activity, builder stays null and no dialog appears, so neither
            // proceed nor cancel is called on handler.
            var builder = if (getActivity() != null) AlertDialog.Builder(getActivity()!!) else null
            builder?.setMessage(R.string.notification_error_ssl_cert_invalid)
            builder?.setPositiveButton("Yes") { dialog, which -> proceedSslDialog(handler, dialog, which) }
            builder?.setNegativeButton("No") { dialog, which -> cancelSslDialog(handler, dialog, which) }
            val dialog: AlertDialog? = builder?.create()
            dialog?.show()
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            // When the URL contains this close marker, the top of GlobalData.Fragment_Stack is
            // cast to Int and stored as CURRENT_FRAG, and the fragment back stack is popped
            // immediately.
            if (url.contains("https://www.facebook.com/dialog/return/close?#_=_")) {
                GlobalData.CURRENT_FRAG = GlobalData.Fragment_Stack.pop() as Int
                getActivity()?.supportFragmentManager?.popBackStackImmediate()
            }
            // The !! throws if progressDialog is null; otherwise the dialog is shown only when it
            // is not already showing.
            if (progressDialog?.isShowing()!!) {
            } else {
                progressDialog?.show()
            }
            return true
        }
    }


    /**
     * Asks for WRITE_EXTERNAL_STORAGE only, using the request code that onRequestPermissionsResult
     * matches.
     */
    fun requestPermission() {
        progressDialog?.dismiss()
        if (getActivity() != null)
            ActivityCompat.requestPermissions(
                getActivity() as Activity,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS
            )
    }


    /**
     * Creates the ShowDocuments folder if it is missing, registers both receivers while attached,
     * then enqueues the URL and name taken from the arguments.
     */
    @SuppressLint("NewApi")
    private fun downloadFile() {
        val folder = File(Environment.getExternalStorageDirectory(), "ShowDocuments")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val activity = getActivity()
        if (activity != null) {
            // Registration happens before the enqueue below, so the completion broadcast cannot
            // arrive before onComplete is listening.
            PlatformHelpers.registerReceiver(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE, activity,
                onComplete, ContextCompat.RECEIVER_EXPORTED
            )
            PlatformHelpers.registerReceiver(
                DownloadManager.ACTION_NOTIFICATION_CLICKED, activity,
                onNotificationClick, ContextCompat.RECEIVER_EXPORTED
            )
        }
        downloadFile(
            bundle?.getString("document_file"),
            bundle?.getString("file_name")
        )
    }

    fun camerAaddPermission(permissionsList: List<String>, permission: String?): Boolean {
        return true
    }
    /**
     * Shared by requestPermission and onRequestPermissionsResult; it must be the same in both
     * places for the result to be handled.
     */
    private val REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124

    /**
     * Checks WRITE_EXTERNAL_STORAGE. Below API 23 it returns true; when detached, the null check
     * result is not equal to PERMISSION_GRANTED, so it returns false.
     */
    fun isCameraPermissionGranted(): Boolean {
        var flag = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = getActivity()?.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
        return flag
    }

    companion object {
        @JvmStatic
        fun getInstance(document_file: String?, file_name: String?): Fragment {
            val args = Bundle()
            args.putString("document_file", document_file)
            args.putString("file_name", file_name)
            val frag = DocumentWebView()
            frag.setArguments(args)
            return frag
        }

        @JvmStatic
        fun handleDownloadClick(fragment: DocumentWebView, callingView: View) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    fragment.downloadFile()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (fragment.isCameraPermissionGranted())
                    fragment.downloadFile()
                else
                    fragment.requestPermission()
            } else {
                fragment.downloadFile()
            }
        }
    }
}
