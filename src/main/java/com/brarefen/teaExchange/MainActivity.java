/*
 * Cordova host activity that loads the configured launch page after the base class is set up.
 */
package com.brarefen.teaExchange;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        loadUrl(launchUrl);
    }
}
