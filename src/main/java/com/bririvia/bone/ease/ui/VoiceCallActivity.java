package com.bririvia.bone.ease.ui;

import android.app.Activity;

/**
 * Voice call screen; the splash only compares its class name with the top activity's.
 */
public class VoiceCallActivity extends Activity {
}
