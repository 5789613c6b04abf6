/*
 * Shows toasts through a toast object set up by the base class, centred by default, and drops a
 * message that repeats the last one shown within two seconds. Each showMsg cancels and
 * reconfigures the shared toast but restores its gravity and offsets, so a position set through
 * getInstance(gravity, x, y) survives later messages.
 */
package toast;

import android.view.Gravity;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.HashMap;

public class ToastUtils2 extends ToastUtils {

	/**
	 * 避免自己重复弹出Toast
	 */
	public HashMap<CharSequence,Long> lastShownTimes = new HashMap<CharSequence, Long>();
	/** 
     * 获取Toast实例 
     */  
    public static ToastUtils2 getInstance() {  
        // Each call builds a new instance, so the repeat check works per instance.
        ToastUtils2 instance = new ToastUtils2();
        instance.configureView();  
        return instance;  
    }  

    @Override
    public void configureView() {
    	super.configureView();
    	toast.setGravity(Gravity.CENTER, -1, 0);
    }
    
    /**
     * 根据msg内容的长度，显示时长。
     */
    @Override
    public void showMsg(CharSequence msg, boolean longShow,int gravity) {
    	// Only the last shown message is remembered, because the map is cleared below. So "A",
    	// "B", "A" within two seconds shows all three, while "A", "A" skips the second.
    	if(lastShownTimes.containsKey(msg)) {
    		long lastShowTime = lastShownTimes.get(msg);
    		//如果与上次显示的时间少于2秒，当前不再显示
    		if(System.currentTimeMillis() - lastShowTime < 2000) {
    			return;
    		}
    	}
		toast.cancel();//设置之前将先取消消息的提示。
		// This runs after cancel so that properties changed on the shared Toast are reset before
		// the new text and duration are applied; the gravity and offsets are kept.
		int savedGravity = toast.getGravity();
		int savedXOffset = toast.getXOffset();
		int savedYOffset = toast.getYOffset();
		configureView();//重新配置View，共用一个Toast对象有些属性是需要修改的，如提示消息内容、显示时长。
		toast.setGravity(savedGravity, savedXOffset, savedYOffset);
		toast.setText(msg);
		// A message over 9 characters with 0 passed, e.g. 12 characters, gets LENGTH_LONG.
		// Otherwise the gravity argument goes to setDuration as is, so 0 with 8 characters gives
		// LENGTH_SHORT.
		if (msg != null && msg.length() > 9 && gravity == 0) {
			toast.setDuration(Toast.LENGTH_LONG);
		}else{
			toast.setDuration(gravity);
		}
		toast.show();
		VdsAgent.showToast(toast);
		//记录显示情况。
		lastShownTimes.clear();
		// The time is stamped only after a toast was actually shown.
		lastShownTimes.put(msg, System.currentTimeMillis());
    }
	
    public static ToastUtils2 getInstance(int gravity, int xOffset, int yOffset) {
		ToastUtils2 toast = getInstance();
		toast.setGravity(gravity, xOffset, yOffset);
		return toast;
	}
    
}
