/*
 * Tracks Wi-Fi and mobile connectivity as a bit mask, and lets callers query it, wait for a state,
 * or listen for changes. onCreate must run first: it stores the context in the shared instance and
 * registers a receiver for connectivity broadcasts. get throws until then, and onDestroy
 * unregisters the receiver and clears the context. Each query and each broadcast recomputes
 * netState through checkNetworkInfo under the lock, which also wakes threads blocked in
 * waitNetworkReady. On each connectivity broadcast the fresh mask is sent to attached listeners as
 * a NetworkEvent.
 */
package com.prileria.android.net;

import android.accounts.NetworkErrorException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.prileria.android.events.Listener;
import com.prileria.android.events.ListenerContext;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 网络监理器
 */
public class NetworkHelper{
    
    /**
     * Flags are OR-ed into netState, and NET_NOTCONNECT is the empty mask; for example, Wi-Fi
     * connected while mobile is connecting gives 0x04|0x10 = 0x14.
     */
    public static final short NET_NOTCONNECT  =   0x00;
    public static final short NET_MOBILE      =   0x01;
    public static final short NET_WIFI        =   0x04;
    public static final short NET_SUSPENDED    =   0x08;
    public static final short NET_CONNECTING    =   0x10;
    
    public static final long DELAY_START_UPDATES    =   35000;
    
    private Context          context;
    private short            netState       =   NET_NOTCONNECT;    
    private ConnectionChangeReceiver wifiWatcher;
    
	private ListenerContext listeners       =   new ListenerContext();
	/**
	 * The lock guards each recompute of netState, and the condition is signalled at the end of
	 * every recompute.
	 */
	private Lock    lock    =   new ReentrantLock();
	private Condition condition =   lock.newCondition();
    
    private class ConnectionChangeReceiver extends BroadcastReceiver{
        
        @Override
        public void onReceive(Context context, Intent intent){
            String action=intent.getAction();
            Log.d("networkinfo", "netState=="+netState+"==action=="+action);
            if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
            	checkNetworkInfo();
                // Listeners receive the mask that checkNetworkInfo has just computed.
                listeners.dispatch(new NetworkEvent(netState));
            }
        }
    };
    
    public static synchronized void onCreate(Context context){
    	// A call made while a context is already stored does nothing, so the receiver is
    	// registered only once per onCreate/onDestroy cycle.
    	if(NetworkHelperSingleTon.INSTANCE.helper.context == null){
    		NetworkHelperSingleTon.INSTANCE.helper.context = context;
    		
            WifiManager wifiMgr=(WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // Without a Wi-Fi service no receiver is registered, so no events are dispatched, but
            // queries still work.
            if(!(wifiMgr==null)){
            	NetworkHelperSingleTon.INSTANCE.helper.RegisterWifiWatcher();
            }
    	}
    }
    
    public synchronized void onDestroy(){
    	if(context != null){
    		// After this, get throws until onCreate is called again.
    		UnregisterWifiWatcher();
    		context = null;
    	}
    }
    
    public static synchronized NetworkHelper get(){
    	if(NetworkHelperSingleTon.INSTANCE.helper.context == null){
    		throw new RuntimeException("not regist");
    	}
    	return NetworkHelperSingleTon.INSTANCE.helper;
    }
    
    NetworkHelper(){
    }
    
    public boolean isWifiConnected()
    {
    	checkNetworkInfo();
        return (netState&NET_WIFI)==NET_WIFI ;
    }
    
    public boolean isMobileConnected()
    {
    	checkNetworkInfo();
        return (netState&NET_MOBILE)==NET_MOBILE;
    }

    public boolean isConnected()
    {
        return isWifiConnected() || isMobileConnected();
    }
    
    public boolean isDisconnected()
    {
    	checkNetworkInfo();
        // True only when no flag is set, so a suspended or connecting link does not count as
        // disconnected.
        return netState == NET_NOTCONNECT;
    }
    
    public boolean isConnecting() {
    	checkNetworkInfo();
        // The connecting flag can come from either network, so this returns true only when neither
        // network is connected; for example, 0x14 gives false because Wi-Fi is up.
        return (netState&NET_CONNECTING)==NET_CONNECTING && !isConnected();
    }
    
    public boolean attach(Listener listener){
    	return listeners.attach(listener);
    }
    
    public boolean detach(Listener listener){
    	return listeners.detach(listener);
    }
    
    /**
     * A positive waitState matches if any of its bits are set; zero or a negative value needs an
     * exact match. The wait happens at most once and ends early on any recompute, from a query or
     * a broadcast. If the state still does not match after that, the method throws.
     */
    public void waitNetworkReady(short waitState, long timeout) throws InterruptedException, NetworkErrorException {
    	lock.lock();
    	try{
	    	// isDisconnected runs checkNetworkInfo, which takes the same reentrant lock again.
	    	if(isDisconnected()){
	    		throw new NetworkErrorException("disconnected");
	    	}
	    	if(testState(waitState)){
	    		return;
	    	}
	    	condition.await(timeout, TimeUnit.MILLISECONDS);
	    	condition.signal();
	    	// This re-test reads the mask left by whichever recompute woke this thread, without
	    	// querying the system again.
	    	if(!testState(waitState)){
	    		throw new NetworkErrorException("waiting state flag timeout.");
	    	}
    	}finally{
    		lock.unlock();
    	}
    }
    
    private boolean testState(short waitState){
    	boolean result = true;
    	// For example, waitState 0x05 (Wi-Fi or mobile) against netState 0x04 gives 0x04, so the
    	// result is true.
    	if(waitState>0){
    		if((netState&waitState)<=0)
    			result = false;
    	}else{
    		if(!(netState==waitState))
    			result = false;
    	}
    	return result;
    }
    
    private void checkNetworkInfo(){
    	lock.lock();
    	try{
    		ConnectivityManager conMan=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    		NetworkInfo.State state;
    		// The mask is reset before OR-ing, so flags from an earlier check do not carry over.
    		netState = NET_NOTCONNECT;
    		//检查wifi信息
            NetworkInfo info=conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // A missing NetworkInfo is treated as UNKNOWN, which sets no flag.
            state  = info==null?NetworkInfo.State.UNKNOWN:info.getState();
            switch (state) {
            case CONNECTED:
            	netState=(short) (netState|NET_WIFI);
            	break;
            case SUSPENDED:
            	// SUSPENDED and CONNECTING use the same flags for both networks, so the mask
            	// cannot tell which network they came from.
            	netState=(short) (netState|NET_SUSPENDED);
            	break;
            case DISCONNECTED:
            	break;
            case CONNECTING:
            	netState=(short) (netState|NET_CONNECTING);
            	break;
            default:
            	break;
            }
    		//检查3g网络信息
            info=conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            state = info==null?NetworkInfo.State.UNKNOWN:info.getState();
            switch (state) {
            case CONNECTED:
            	netState=(short) (netState|NET_MOBILE);
            	break;
            case SUSPENDED:
            	netState=(short) (netState|NET_SUSPENDED);
            	break;
            case DISCONNECTED:
            	break;
            case CONNECTING:
            	netState=(short) (netState|NET_CONNECTING);
            	break;
            default:
            	break;
            }
            // Waiters are woken after every recompute, whether or not the state changed.
            condition.signalAll();
    	}finally{
    		lock.unlock();	
    	}
    }
    /**
     * 开启wifi状态监理
     */
    private void RegisterWifiWatcher(){
        // An existing receiver is reused rather than replaced.
        if(wifiWatcher==null){
            wifiWatcher=new ConnectionChangeReceiver();
        }
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(wifiWatcher, intentFilter);
    }
    /**
     * 取消wifi状态监理
     */
    private void UnregisterWifiWatcher(){
        // Clearing the field makes a second call do nothing.
        if(wifiWatcher!=null){
        	context.unregisterReceiver(wifiWatcher);
            wifiWatcher = null;
        }
    }

}
