/*
 * Stand-in for the platform SDK's screen (the real SDK is served by no registry). The library
 * only names it in its intents; the Matrix stand-in opens nothing.
 */
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
