package com.vellaZa.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import me.dm7.barcodescanner.zxing.ZXingScannerView

/**
 * The scanner tab: the camera's scanner view, which the screen hosting the tab starts and stops
 * through scannerView as the tab is selected or left.
 */
class QrCodeScanner_ShareContact_Fragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        scannerView = ZXingScannerView(requireContext())
        return scannerView
    }

    companion object {
        lateinit var scannerView: ZXingScannerView
    }
}
