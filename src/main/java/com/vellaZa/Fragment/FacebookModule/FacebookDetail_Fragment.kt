/*
 * Shows one image, chosen from a list of image paths, in a single ImageView by loading it as a
 * bitmap with Glide. newInstance stores the index, the list, a mode flag and width and height
 * strings in the arguments. onCreate reads them back and reverses a copy of the list, then
 * onViewCreated loads the entry at the index. With flag "1" the path gets the
 * GlobalData.getImageUrl prefix and the bitmap is scaled by transfromBitmap; otherwise the path
 * loads as given and is shown unscaled. A failed load hides the ImageView and a finished load
 * makes it visible.
 */
package com.vellaZa.Fragment.FacebookModule

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.FragmentFacebookDetailBinding

import java.util.ArrayList

class FacebookDetail_Fragment : Fragment() {
    /**
     * Index into the reversed list; it must be below the list size or the lookup in onViewCreated
     * throws.
     */
    var pos = 0
    var img_array: ArrayList<String>? = null
    lateinit var binding:FragmentFacebookDetailBinding
    var sessionManager: SessionManager? = null
    var bundle: Bundle? = null
    var width: String? = ""
    var height: String? = ""
    var width1 = 0
    var height1 = 0
    /**
     * Only the exact value "1" selects the prefixed, scaled path; any other value, null included,
     * takes the plain path.
     */
    var isActivity: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every argument read uses !!, so the fragment must be created with arguments, as
        // newInstance does. For example, with a list [a, b, c] and someInt 0, the reversal makes
        // the fragment show c.
        pos = arguments!!.getInt("someInt", 0)
        img_array = arguments!!.getStringArrayList("img_array")?.let { ArrayList(it) }
        isActivity = arguments!!.getString("isActivity")
        // A copy of the list is reversed before any lookup, so pos indexes the reversed order, not
        // the order the caller passed in.
        img_array?.reverse()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_facebook_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentFacebookDetailBinding.bind(view)
        sessionManager = SessionManager(activity)
        val displayMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Screen width in pixels, used to scale the image when shown from the activity
        val width = displayMetrics.widthPixels
        // In mode "1" both strings must parse as integers, or toInt throws when they are null or
        // not numeric.
        if (isActivity == "1") {
            this.width = arguments!!.getString("width")
            height = arguments!!.getString("height")

            width1 = this.width!!.toInt()
            height1 = height!!.toInt()
        }
        if (isActivity == "1") {
            // The list entry is appended to the string from GlobalData.getImageUrl, so entries
            // here are relative paths.
            Glide.with(activity).load(GlobalData.getImageUrl(sessionManager) + img_array!![pos])
                .asBitmap().listener(object : RequestListener<String?, Bitmap?> {
                    override fun onException(
                        e: Exception?,
                        model: String?,
                        target: Target<Bitmap?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // When error with glide library so this will call
                        binding.imgFacebookImage.visibility = View.GONE
                        // Returning false leaves the failure to Glide's default handling after the
                        // view is hidden.
                        return false
                    }

                    //this method will called when loading is finished
                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: String?,
                        target: Target<Bitmap?>,
                        isFromMemoryCache: Boolean,
                        isFirstResource: Boolean
                    ): Boolean {
                       binding.imgFacebookImage.visibility = View.VISIBLE
                        // Returning false lets Glide go on to deliver the bitmap to the target's
                        // setResource below.
                        return false
                    }
                }).into(object : BitmapImageViewTarget(binding.imgFacebookImage) {

                    // Overriding setResource replaces the target's default display so the scaled
                    // bitmap is shown instead of the raw one.
                    public override fun setResource(resource: Bitmap) {
                       // The width passed here is the local screen width in pixels, not the width
                       // string read from the arguments; the height is the parsed argument.
                       binding.imgFacebookImage.setImageBitmap(
                            transfromBitmap(resource, width, height1)
                        )
                    }
                })
        } else {
            // Here each list entry is used unchanged as the full load address, and the bitmap is
            // shown at its own size.
            Glide.with(activity).load(img_array!![pos]).asBitmap()
                .listener(object : RequestListener<String?, Bitmap?> {
                    override fun onException(
                        e: Exception?,
                        model: String?,
                        target: Target<Bitmap?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // When error with glide library so this will call
                        binding.imgFacebookImage.visibility = View.GONE
                        return false
                    }

                    //this method will called when loading is finished
                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: String?,
                        target: Target<Bitmap?>,
                        isFromMemoryCache: Boolean,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.imgFacebookImage.visibility = View.VISIBLE
                        return false
                    }
                }).into(object : BitmapImageViewTarget(binding.imgFacebookImage) {

                    public override fun setResource(resource: Bitmap) {
                        binding.imgFacebookImage.setImageBitmap(
                            resource
                        )
                    }
                })
        }
    }

    /**
     * setRectToRect with CENTER picks one scale factor so the whole bitmap fits inside reqWidth by
     * reqHeight, keeping its aspect ratio. For example, a 1000x500 bitmap with a 1080x1920 target
     * scales by min(1.08, 3.84) = 1.08, giving 1080x540. createBitmap applies that matrix with
     * filtering on.
     */
    fun transfromBitmap(b: Bitmap, reqWidth: Int, reqHeight: Int): Bitmap {
        val matrix = Matrix()
        val rectSource = RectF(0f, 0f, b.width.toFloat(), b.height.toFloat())
        val rectDest = RectF(0f, 0f, reqWidth.toFloat(), reqHeight.toFloat())
        matrix.setRectToRect(rectSource, rectDest, Matrix.ScaleToFit.CENTER)
        return Bitmap.createBitmap(b, 0, 0, b.width, b.height, matrix, true)
    }

    companion object {
        @JvmStatic
        fun newInstance(page: Int, title: String?, img_array: ArrayList<String>?,isActivity : String?,width: String?,height: String?):
                FacebookDetail_Fragment  {
            // Width and height travel as strings and are parsed only when isActivity is "1".
            val fragmentFirst = FacebookDetail_Fragment()
            val args = Bundle()
            args.putInt("someInt", page)
            args.putString("someTitle", title)
            args.putStringArrayList("img_array", img_array)
            args.putString("width", width)
            args.putString("height", height)
            args.putString("isActivity", isActivity)
            fragmentFirst.arguments = args
            return fragmentFirst
        }
    }
}
