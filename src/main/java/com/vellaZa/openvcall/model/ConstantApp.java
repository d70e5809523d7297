package com.vellaZa.openvcall.model;

/** The video profiles a call can send, as width and height; res/values/arrays.xml names them. */
public class ConstantApp {
    public static final int[][] VIDEO_DIMENSIONS = {{320, 240}, {640, 360}, {640, 480}, {1280, 720}};
}
