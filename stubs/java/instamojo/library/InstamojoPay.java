// Stand-in for the Instamojo payment library (the payment service is not to be had here): every
// payment answers unpaid.
package instamojo.library;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

public class InstamojoPay extends BroadcastReceiver {

    public void start(Activity activity, JSONObject payment, InstapayListener listener) {
        listener.onFailure(0, "payment service unavailable");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
