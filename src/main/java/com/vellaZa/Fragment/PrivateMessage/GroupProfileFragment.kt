/*
 * Lets the user edit a chat group's profile: the name field, picture and mute switch are filled
 * from SessionManager, and the attendees passed in the arguments under "AttendeesGroup" are shown
 * in a horizontal list. Choosing a picture runs a chain of activity results. The gallery returns
 * under request code 5, the camera writes to a MediaStore Uri under code 1, and that capture goes
 * to a square crop that returns under code 2; each image result updates the preview and records a
 * file path in picturePath. On "AddMore" the edits are saved back to the session, while the
 * companion reset functions clear them; both paths post an EventBusReloadGroupData and return
 * through MainActivity's back stack. On Android M and later, camera and storage permissions are
 * checked before the picker opens.
 */
package com.vellaZa.Fragment.PrivateMessage

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import app.privatemessage.ui.GroupProfileClickListener

import com.afollestad.materialdialogs.MaterialDialog
import com.vellaZa.Activity.AppUiHelper
import com.vellaZa.Adapter.PrivateMessage.GroupAttendeeListAdapter
import com.vellaZa.Adapter.RecyclerViewClickListener
import com.vellaZa.Bean.Attendee.Attendance
import com.vellaZa.Bean.PrivateMessage.EventBusReloadGroupData
import com.vellaZa.Fragment.ActivityModule.FragmentEventDispatcher
import com.vellaZa.MainActivity
import com.vellaZa.R
import com.vellaZa.Util.SessionManager
import com.vellaZa.Volly.VolleyInterface
import com.vellaZa.Volly.VolleyRequestResponse
import com.vellaZa.databinding.FragmentGroupProfileBinding

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

/**
 * Acts as the attendee adapter's click listener through the Attendance overload of onItemClick.
 */
class GroupProfileFragment : Fragment(), VolleyInterface, RecyclerViewClickListener {
    lateinit var binding: FragmentGroupProfileBinding

    /**
     * Request code passed to requestPermissions for camera and storage, separate from the activity
     * request codes 1, 2 and 5.
     */
    private val REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124

    /**
     * Readable names of permissions whose rationale check returned false, rebuilt on each
     * requestPermission call.
     */
    var permissionsNeeded: MutableList<String>? = null

    /**
     * Manifest permission strings not yet granted; requestPermission rebuilds this list and asks
     * for exactly these.
     */
    var permissionsList: MutableList<String>? = null

    /**
     * Created only after a Samsung camera capture, while the photo is prepared for cropping;
     * performCrop dismisses it after launching the crop.
     */
    var progressDialog: ProgressDialog? = null
    var isAddedMore = ""

    var bundle: Bundle? = null

    /**
     * File path of the last picked, captured or cropped image; empty until one arrives, and
     * onItemClick copies it to the session only when it is non-empty.
     */
    var picturePath = ""
    /**
     * MediaStore Uri the camera writes into; it is set before the capture starts and read when
     * request code 1 returns, so it is also kept in saved instance state.
     */
    var imageUri: Uri? = null

    var selectedAttendeeAdapter: GroupAttendeeListAdapter? = null
    var selectedAttendeeList: ArrayList<Attendance>? = null
    var sessionManager: SessionManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment can be recreated while the camera is open; restoring the Uri here lets the
        // code 1 result still find the photo. A Uri that is already set is kept.
        if (savedInstanceState != null && imageUri == null) {
            imageUri = savedInstanceState.getParcelable("imageUri")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("imageUri", imageUri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_group_profile, container, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the view inflated in onCreateView; every later use of binding depends on this
        // step.
        binding = FragmentGroupProfileBinding.bind(view)

        sessionManager = SessionManager(context)
        binding.tvExitGroup.paintFlags = binding.tvExitGroup.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // An empty stored name or image leaves the layout's default in place.
        if (sessionManager!!.groupName != "") {
            binding.edtGroupName.text = sessionManager!!.groupName
        }

        // profile image set
        if (sessionManager!!.groupImage != "") {
            binding.cImgGroupProfileImage.setImageURI(Uri.parse(sessionManager!!.groupImage))
        }

        // Restores the mute choice saved by an earlier "AddMore" tap; the reset functions set it
        // back to false.
        binding.switchMute.isChecked = sessionManager!!.switchState

        // Rounded rectangle for the finish button, with an 80 px corner radius and a 2 px black
        // border; its fill colour is chosen below from the session.
        val gd = GradientDrawable()
        gd.shape = GradientDrawable.RECTANGLE
        gd.cornerRadius = 80F


        // Fundraising status "1" selects the fundraising colour pair, and any other status uses
        // the regular top bar colours; both colours are parsed from session strings.
        if (AppUiHelper.hasFundrisingStatus(sessionManager, "1")) {
            gd.setStroke(2, Color.BLACK)
            gd.setColor(Color.parseColor(sessionManager!!.funTopBackColor)) // solid

            binding.tvFinish.background = gd
            binding.tvFinish.setTextColor(Color.parseColor(sessionManager!!.funTopTextColor))

        } else {
            gd.setStroke(2, Color.BLACK)
            gd.setColor(Color.parseColor(sessionManager!!.topBackColor)) // solid

            binding.tvFinish.background = gd
            binding.tvFinish.setTextColor(Color.parseColor(sessionManager!!.topTextColor))
        }


        // One listener class serves all three views, told apart by the integer passed with the
        // fragment.
        binding.tvFinish.setOnClickListener(GroupProfileClickListener(this, 0))
        binding.tvExitGroup.setOnClickListener(GroupProfileClickListener(this, 1))

        binding.rlProfileImage.setOnClickListener(GroupProfileClickListener(this, 2))

        // Arguments are required here. The list and its adapter are created only when the
        // arguments hold "AttendeesGroup"; otherwise both stay null.
        bundle = arguments

        if (bundle!!.containsKey("AttendeesGroup")) {
            selectedAttendeeList = bundle!!.getSerializable("AttendeesGroup") as ArrayList<Attendance>?
            selectedAttendeeAdapter = GroupAttendeeListAdapter(this, selectedAttendeeList!!, activity!!)
            val horizontalLayoutManagaer = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            binding.rvViewGroupAttendee.layoutManager = horizontalLayoutManagaer
            binding.rvViewGroupAttendee.adapter = selectedAttendeeAdapter
        }
    }

    /**
     * Adds a permission to the request list when it is not yet granted and returns whether the
     * system would show a rationale for it. Granted permissions, and every permission below
     * Android M, return true and are not added. For example, a denied camera permission with no
     * rationale returns false, so requestPermission records "Camera".
     */
    fun camerAaddPermission(permissionsList: MutableList<String>, permission: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity!!.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission)
                return shouldShowRequestPermissionRationale(permission)
            }
        }
        return true
    }

    /**
     * Offers Gallery at index 0 and Camera at index 1; the selection is passed to
     * FragmentEventDispatcher with type 4.
     */
    private fun loadCamera() {
        val options = arrayOf("Gallery", "Camera")

        MaterialDialog.Builder(activity!!).title("Choose Image From").items(*options).itemsCallback(FragmentEventDispatcher(4, this)).build().show()
    }

    /**
     * Resolves a content Uri to a file path by querying its MediaStore DATA column and reading the
     * first row; the query must return a row with that column.
     */
    fun getRealPathFromURI(contentUri: Uri?): String {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = activity!!.managedQuery(contentUri, proj, null, null, null)
        val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        return cursor.getString(column_index)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, so the preview and picturePath stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Gallery result. If the picker returns extras, the inline bitmap in "data" is
                // shown and re-inserted into MediaStore to get a path; otherwise the image is
                // decoded from the returned Uri. Any exception is only logged.
                RESULT_LOAD_IMAGE -> try {
                    val extras = data!!.extras
                    if (extras != null) {
                        val bitarray = extras.getParcelable<Bitmap>("data")
                        binding.cImgGroupProfileImage.setImageBitmap(bitarray)
                        picturePath = getRealPathFromURI(getImageUri(activity, bitarray))
                    } else {
                        try {
                            val imageUri = data.data
                            val selectedImage = BitmapFactory.decodeStream(activity!!.contentResolver.openInputStream(imageUri!!))
                            binding.cImgGroupProfileImage.setImageBitmap(selectedImage)
                            picturePath = getRealPathFromURI(imageUri)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Crop result from performCrop. Unlike the gallery case, the bitmap itself is
                // checked, so extras without "data" fall back to the returned Uri.
                2 -> {
                    val extras = data!!.extras
                    if (extras != null && extras.getParcelable<Bitmap>("data") != null) {
                        val bitarray = extras.getParcelable<Bitmap>("data")
                        binding.cImgGroupProfileImage.setImageBitmap(bitarray)
                        picturePath = getRealPathFromURI(getImageUri(activity, bitarray))
                    } else {
                        try {
                            val imageUri = data.data
                            val selectedImage = BitmapFactory.decodeStream(activity!!.contentResolver.openInputStream(imageUri!!))
                            binding.cImgGroupProfileImage.setImageBitmap(selectedImage)
                            picturePath = getRealPathFromURI(imageUri)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                }
                // Camera result; the photo is already written to imageUri and goes on to cropping.
                1 -> try {
                    // On Samsung, the crop input is first decoded, rotated and re-inserted on a
                    // separate thread behind a non-cancellable progress dialog, and a null
                    // imageUri skips that path. Other makers crop the captured Uri directly.
                    if (Build.MANUFACTURER.equals("samsung", ignoreCase = true)) {
                        if (imageUri != null) {
                            progressDialog = ProgressDialog(activity)
                            progressDialog!!.setMessage("Please Wait...")
                            progressDialog!!.setCancelable(false)
                            progressDialog!!.setCanceledOnTouchOutside(false)
                            progressDialog!!.show()
                            Thread(DialogListener(7)).start()
                        }
                    } else {
                        performCrop(imageUri)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Launches the system crop activity for a square 256 by 256 result returned inline as the
     * "data" extra. It uses request code 2, so onActivityResult shows the result. If the launch
     * throws, the exception is logged and no crop happens.
     */
    private fun performCrop(picUri: Uri?) {
        try {
            val cropIntent = Intent("com.android.camera.action.CROP")
            // On Samsung, the input is replaced by the EXIF-corrected copy from uriToBitmap, which
            // is null if the bitmap could not be read.
            if (Build.MANUFACTURER.equals("samsung", ignoreCase = true)) {
                cropIntent.setDataAndType(uriToBitmap(picUri), "image/*")
            } else {
                cropIntent.setDataAndType(picUri, "image/*")
            }
            cropIntent.putExtra("crop", "true")
            cropIntent.putExtra("aspectX", 1)
            cropIntent.putExtra("aspectY", 1)
            cropIntent.putExtra("outputX", 256)
            cropIntent.putExtra("outputY", 256)
            cropIntent.putExtra("return-data", true)
            startActivityForResult(cropIntent, 2)
            // Only a Samsung capture creates this dialog.
            if (progressDialog != null) {
                progressDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the bitmap behind the Uri, rotates it to its EXIF orientation and inserts the result
     * into MediaStore, returning the new Uri. Returns null when the bitmap cannot be read.
     */
    private fun uriToBitmap(selectedFileUri: Uri?): Uri? {
        var image: Uri? = null
        try {
            val selectedImage = MediaStore.Images.Media.getBitmap(activity!!.contentResolver, selectedFileUri)
            if (selectedImage != null) {
                image = getImageUri(activity, rotateImageIfRequired(selectedImage, selectedFileUri))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return image
    }

    /**
     * Inserts the bitmap into MediaStore under the title "Title" and returns the parsed location
     * it gives back, so each call adds a new image to the device gallery. Both arguments must be
     * non-null.
     */
    fun getImageUri(inContext: Context?, inImage: Bitmap?): Uri {
        val bytes = ByteArrayOutputStream()
        inImage!!.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path = MediaStore.Images.Media.insertImage(inContext!!.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }

    /**
     * Reads the EXIF orientation from the file behind the Uri and rotates the bitmap to match; for
     * ORIENTATION_ROTATE_90, a 400x300 bitmap comes back as 300x400. Normal or unknown
     * orientation, or any failure reading the file, returns the input unchanged.
     */
    @Throws(IOException::class)
    fun rotateImageIfRequired(img: Bitmap, selectedImage: Uri?): Bitmap? {
        var img = img
        try {
            val ei = ExifInterface(getRealPathFromURI(selectedImage))
            val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)
            img = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(img, 90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(img, 180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(img, 270f)
                else -> return img
            }
            return img
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return img
    }

    /**
     * True below Android M, where permissions are granted at install; otherwise both storage write
     * and camera must be granted.
     */
    fun isCameraPermissionGranted(): Boolean {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity!!.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && activity!!.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Rebuilds both lists on each call and asks only for permissions not yet granted; with both
     * granted, nothing is requested.
     */
    fun requestPermission() {
        permissionsNeeded = ArrayList()
        permissionsList = ArrayList()
        if (!camerAaddPermission(permissionsList!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)) permissionsNeeded!!.add("Write External Storage")
        if (!camerAaddPermission(permissionsList!!, Manifest.permission.CAMERA)) permissionsNeeded!!.add("Camera")
        if (permissionsList!!.size > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) requestPermissions(permissionsList!!.toTypedArray(), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS)
        }
    }

    /**
     * Serves two roles. As a list callback with type 0 it starts the gallery or camera, and any
     * other type does nothing there; as a Runnable it crops imageUri whatever its type.
     */
    private inner class DialogListener(private val listenerType: Int) : MaterialDialog.ListCallback, Runnable {

        override fun onSelection(dialog: MaterialDialog?, itemView: View?, which: Int, text: CharSequence?) {
            when (listenerType) {
                0 -> when (which) {
                    0 -> {
                        // Gallery pick that also asks the picker for a 200 by 200 square crop
                        // returned inline, which is the "data" extra read under RESULT_LOAD_IMAGE.
                        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        intent.type = "image/*"
                        intent.putExtra("crop", "true")
                        intent.putExtra("aspectX", 1)
                        intent.putExtra("aspectY", 1)
                        intent.putExtra("outputX", 200)
                        intent.putExtra("outputY", 200)

                        try {
                            intent.putExtra("return-data", true)
                            startActivityForResult(Intent.createChooser(intent, "Complete action using"), RESULT_LOAD_IMAGE)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                    1 -> {
                        // Creates a MediaStore row first so the camera writes the full-size photo
                        // to a known Uri; the code 1 result then reads the photo from imageUri,
                        // not from the returned intent.
                        values = ContentValues()
                        values!!.put(MediaStore.Images.Media.TITLE, "New Picture")
                        values!!.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera")
                        imageUri = activity!!.contentResolver.insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                        val intent = Intent("android.media.action.IMAGE_CAPTURE")
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                        startActivityForResult(intent, 1)
                    }
                }
                else -> {}
            }
        }

        /**
         * Runs on the worker thread started after a Samsung capture.
         */
        override fun run() {
            performCrop(imageUri)
        }
    }


    /**
     * Row values for the camera's MediaStore insert, replaced on each camera selection.
     */
    var values: ContentValues? = null

    /**
     * Type 11 dismisses the dialog and is used by the discard dialog's "no" button; other types do
     * nothing.
     */
    private inner class CancelDialogListener(private val dialog_type: Int) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            when (dialog_type) {
                11 -> dialog.dismiss()
                else -> {}
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onItemClick(`object`: Attendance, position: Int, type: String) {
        if (type == "AddMore") {

            // An empty path keeps any image saved earlier.
            if (picturePath != "") {
                sessionManager!!.groupImage = picturePath
            }
            sessionManager!!.switchState = binding.switchMute.isChecked
            sessionManager!!.groupName = binding.edtGroupName.text.toString()


            // Posted with the flag false and the current list, whereas the reset functions below
            // post -1, an empty list and true.
            EventBus.getDefault().post(EventBusReloadGroupData(position, type, selectedAttendeeList!!, false))

            (activity as MainActivity?)!!.fragmentBackStackMaintain()

        } else if (type == "selected") {

            // Posted while the list still holds the attendee at position, because removeAt runs
            // afterwards.
            EventBus.getDefault().post(EventBusReloadGroupData(position, "Removed", selectedAttendeeList!!, false))

            selectedAttendeeList!!.removeAt(position)

            // Detaching the layout manager and adapter, re-attaching a new manager with the same
            // adapter and notifying it redraws the whole row after the removal.
            binding.rvViewGroupAttendee.layoutManager = null
            binding.rvViewGroupAttendee.adapter = null
            val horizontalLayoutManagaer = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            binding.rvViewGroupAttendee.layoutManager = horizontalLayoutManagaer
            binding.rvViewGroupAttendee.adapter = selectedAttendeeAdapter
            selectedAttendeeAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onItemClick(view: View, position: Int, o: Any) {}

    override fun getVolleyRequestResponse(volleyResponse: VolleyRequestResponse) {}

    companion object {
        /** Item 0 of the picture dialog opens the gallery, item 1 the camera. */
        @JvmStatic
        fun onDialogItemSelected(fragment: GroupProfileFragment, dialog: MaterialDialog?, view: View?, which: Int, text: CharSequence?) =
            fragment.DialogListener(0).onSelection(dialog, view, which, text)

        /**
         * Clears the group name, image and mute state from the session, posts a reload event with
         * position -1, an empty list and the flag true, then pops back through MainActivity. The
         * fragment must be attached to a MainActivity.
         */
        @JvmStatic
        fun resetGroupAndReturn(fragment: GroupProfileFragment, v: View) = with(fragment) {
            sessionManager!!.groupImage = ""
            sessionManager!!.switchState = false
            sessionManager!!.groupName = ""
            EventBus.getDefault().post(EventBusReloadGroupData(-1, "", ArrayList<Attendance>(), true))
            (activity as MainActivity?)!!.fragmentBackStackMaintain()
        }

        /**
         * Confirms discarding changes: "yes" performs the same reset as resetGroupAndReturn and
         * "no" only closes the dialog. Back presses and outside taps cannot cancel it.
         */
        @JvmStatic
        fun showDiscardDialog(fragment: GroupProfileFragment, v: View) = with(fragment) {
            AlertDialog.Builder(activity)
                    .setPositiveButton("yes") { _, _ ->
                        sessionManager!!.groupImage = ""
                        sessionManager!!.switchState = false
                        sessionManager!!.groupName = ""
                        EventBus.getDefault().post(EventBusReloadGroupData(-1, "", ArrayList<Attendance>(), true))
                        (activity as MainActivity?)!!.fragmentBackStackMaintain()
                    }
                    .setNegativeButton("no", CancelDialogListener(11))
                    .setTitle(R.string.discardChanges)
                    .setCancelable(false)
                    .show()
        }

        /**
         * Opens the image picker when permissions allow; on Android M and later with camera or
         * storage access missing, it requests the permissions instead of opening the picker.
         */
        @JvmStatic
        fun onProfileImageClick(fragment: GroupProfileFragment, v: View) = with(fragment) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isCameraPermissionGranted()) {
                    loadCamera()
                } else {
                    requestPermission()
                }
            } else {
                loadCamera()
            }
        }

        /**
         * Request code for the gallery pick, matched in onActivityResult along with 1 for the
         * camera and 2 for the crop.
         */
        private const val RESULT_LOAD_IMAGE = 5
        /**
         * Returns a new bitmap rotated by angle; createBitmap sizes the output to the rotated
         * bounds, and filtering smooths the resampled pixels.
         */
        fun rotateImage(source: Bitmap, angle: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(angle)
            return Bitmap.createBitmap(source, 0, 0, source.width, source.height,
                    matrix, true)
        }
    }
}
