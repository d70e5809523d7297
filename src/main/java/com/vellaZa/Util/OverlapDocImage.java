package com.vellaZa.Util;

import com.example.experiment.OverlapDecoration;

/** The overlapping row of speaker images under a session's document. */
public class OverlapDocImage extends OverlapDecoration {
}
