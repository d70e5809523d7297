/*
 * Shows one notification's title and text in a dialog. onCreateDialog builds a titleless window
 * that spans the full width, wraps its height and has a rounded background. onCreateView inflates
 * the detail layout, fills it from the fragment arguments and wires the close button to dismiss
 * the dialog. The arguments must be set before the dialog is shown.
 */
package com.vellaZa.Fragment.Notifications

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import com.vellaZa.R
import com.vellaZa.databinding.FragmentNotificationDetailDialogBinding

class NotificationDetailDialog : DialogFragment(){
    lateinit var binding: FragmentNotificationDetailDialogBinding
    var bundle: Bundle? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState);
        val activity = activity
        // This is only placeholder content; DialogFragment puts the view returned from
        // onCreateView into the dialog in its place.
        val contentLayout = RelativeLayout(activity)
        contentLayout.layoutParams = ViewGroup.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // Build dialog
        val dialog: Dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(contentLayout)
        // The window takes the full screen width but is only as tall as its content.
        dialog.window!!.setLayout(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setBackgroundDrawableResource(R.drawable.rounded_layout)
        // The window resizes when the keyboard opens, and the keyboard starts hidden.
        dialog.window!!.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view =  inflater.inflate(R.layout.fragment_notification_detail_dialog, container, false)
        binding = FragmentNotificationDetailDialogBinding.bind(view)
        bundle = arguments
        // This throws if the fragment has no arguments. The content is read only when a title is
        // present, so a bundle with content but no title leaves both fields at their layout
        // defaults.
        if (arguments!!.containsKey("title")) {
            binding.txtTitle.setText(bundle!!.getString("title"))
           if (bundle!!.containsKey("content")) {
               binding.txtContain.setText(bundle!!.getString("content"))
           }
        }
        binding.dailogClose.setOnClickListener{
            dismissDialog(this, it)
        }
        return view
    }


    companion object {
        private fun dismissDialog(dialog: NotificationDetailDialog, view: View) {
            dialog.dismiss()
        }
    }

}
