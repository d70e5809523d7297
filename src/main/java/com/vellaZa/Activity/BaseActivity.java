package com.vellaZa.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.vellaZa.LiveStream.rtc.EventHandler;

/** A screen that hears the live engine's events (see AppController.registerEventHandler). */
public abstract class BaseActivity extends AppCompatActivity implements EventHandler {
}
