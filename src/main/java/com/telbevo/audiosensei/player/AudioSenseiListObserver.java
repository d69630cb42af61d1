/*
 * Lazily created singleton that, once added to a lifecycle, logs at error level as it reaches
 * ON_START and ON_STOP.
 */
package com.telbevo.audiosensei.player;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AudioSenseiListObserver  implements LifecycleObserver {

    public static AudioSenseiListObserver instance =null;

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls return the
     * stored one.
     */
    public static synchronized AudioSenseiListObserver getInstance(){
        if(instance ==null) {
            instance= new AudioSenseiListObserver();
        }
        return  instance;
    }



    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {

        Log.e("TAG", "================================>>>> lifecyle STARTED");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {

        Log.e("TAG", "================================>>>> lifecycle STOPED");
    }





}
