/*
 * Builds the home screen. Creating the view may start an install referrer lookup, registers the
 * device with the API, and may show a consent alert. It also loads the emoji asset names into
 * shared state and reveals seven avatar images on timers. Tapping any avatar, or accepting the
 * alert, goes through tryConnect to connect. That method opens LiveVideoCallActivity once camera
 * and microphone permissions are held, and asks for them otherwise.
 */
package app.explore;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.installreferrer.api.InstallReferrerClient;

import com.orangecall.freevideocalling.Constant;
import com.orangecall.freevideocalling.LiveVideoCallActivity;
import com.orangecall.freevideocalling.R;

import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import app.api.ApiClient;
import app.api.ApiService;

public class HomeFragment extends Fragment {
    /**
     * Set from the inflated view in onCreateView and null before that. connect, HomeDialogListener
     * and HomeInstallReferrerHandler read it, so those paths need the view created first.
     */
    public Context context;
    public ImageView avatar1, avatar2, avatar3, avatar4, avatar5,avatar6,avatar7 ;
    /**
     * Built only when the referrer lookup starts; HomeInstallReferrerHandler ends the connection
     * through this field.
     */
    public InstallReferrerClient referrerClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        context = view.getContext();
        boolean isReferSent = Constant.isReferrerChecked(context);
        // The referrer lookup runs only while it is enabled and not yet recorded; the handler sets
        // the flag for codes 0 and 2 and ends the connection.
        if (Constant.isReferrerEnabled(context) && !isReferSent) {
            referrerClient = InstallReferrerClient.newBuilder(context).build();
            referrerClient.startConnection(new HomeInstallReferrerHandler(this));
        }
        // Registration is asynchronous, so Constant.registerModel may still hold its earlier value
        // right after this returns. HomeRegisterCallback later overwrites it with the response
        // body.
        ApiClient.getClient().create(ApiService.class).register(Constant.getDeviceId(context), Constant.getAppVersion()).enqueue(new HomeRegisterCallback(this));
        // The dialog cannot be cancelled, so back and outside taps do nothing. It closes only
        // through the positive button, whose HomeDialogListener clears the flag and calls
        // tryConnect.
        if (Constant.isShowAlert(context)) {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
            String title = getResources().getString(R.string.app_name);
            String msg = getResources().getString(R.string.alertdialog_content);
            mBuilder.setTitle(title);
            mBuilder.setMessage(msg);
            mBuilder.setIcon(R.drawable.ic_report_uer);
            mBuilder.setCancelable(false);
            String txt_ok = getResources().getString(R.string.accept_process);
            mBuilder.setPositiveButton(txt_ok, new HomeDialogListener(this));
            mBuilder.show();
        }
        // Each view creation replaces Constant.emojiList with the file names under the emojis
        // asset folder. If listing throws, the assignment is skipped and any earlier list stays.
        try { String[] emojis = context.getAssets().list("emojis"); Constant.emojiList = new ArrayList<>(); for (String emoji : emojis) { Constant.emojiList.add(emoji); }
        } catch(Exception e){ e.printStackTrace();    }
        // All seven avatars, ids g1 to g7, start the same connect flow; no click passes which
        // avatar was tapped.
        avatar1 = (ImageView) view.findViewById(R.id.g1);
        avatar2 = (ImageView) view.findViewById(R.id.g2);
        avatar3 = (ImageView) view.findViewById(R.id.g3);
        avatar4 = (ImageView) view.findViewById(R.id.g4);
        avatar5 = (ImageView) view.findViewById(R.id.g5);
        avatar6 = (ImageView) view.findViewById(R.id.g6);
        avatar7 = (ImageView) view.findViewById(R.id.g7);

        avatar1.setOnClickListener(new View.OnClickListener() {
            @Override            public void onClick(View view) { tryConnect(HomeFragment.this); }
        });
        avatar2.setOnClickListener(new View.OnClickListener() {
            @Override            public void onClick(View view) {                tryConnect(HomeFragment.this);
            }
        });
        avatar3.setOnClickListener(new View.OnClickListener() {
            @Override            public void onClick(View view) {                tryConnect(HomeFragment.this);            }
        });
        avatar4.setOnClickListener(new View.OnClickListener() {
            @Override            public void onClick(View view) {                tryConnect(HomeFragment.this);
            }
        });
        avatar5.setOnClickListener(new View.OnClickListener() {
            @Override            public void onClick(View view) {                tryConnect(HomeFragment.this);
            }
        });
        avatar6.setOnClickListener(new View.OnClickListener() {
            @Override            public void onClick(View view) {                tryConnect(HomeFragment.this);
            }
        });
        avatar7.setOnClickListener(new View.OnClickListener() {
            @Override            public void onClick(View view) {                tryConnect(HomeFragment.this);            }
        });

        // Delays are in milliseconds. Avatars appear in this order: avatar6 at 2 s, avatar7 at 2.5
        // s, avatar1 at 4 s, avatar2 at 7 s, avatar5 at 8 s, avatar3 at 10 s and avatar4 at 13 s.
        // The on-screen order therefore differs from the field order.
        showAfterDelay(4000, avatar1);
        showAfterDelay(7000, avatar2);
        showAfterDelay(10000, avatar3);
        showAfterDelay(13000, avatar4);
        showAfterDelay(8000, avatar5);
        showAfterDelay(2000, avatar6);
        showAfterDelay(2500, avatar7);
        return view;
    }

    /**
     * Static entry point used by the avatar listeners and HomeDialogListener; it forwards to the
     * private connect.
     */
    public static void tryConnect(HomeFragment fragment) {
        fragment.connect();
    }

    // Re-invoked with request code 111 once the permissions are granted.
    @AfterPermissionGranted(111)
    private void connect() {
        // Both camera and audio permissions must be held to open the call screen. If either is
        // missing, one request with code 111 asks for the pair.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(context, perms)) {
            startActivity(new Intent(context, LiveVideoCallActivity.class));
        } else {
            EasyPermissions.requestPermissions(this, "Need some permissions", 111, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result to EasyPermissions is what lets it call connect again for code
        // 111. Without it, granting the permissions would not open the call screen.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public final void showAfterDelay(int milliseconds, final ImageView av) {
        // The no-argument Handler binds to the calling thread's looper. Here that is the main
        // thread, because onCreateView calls this, so the visibility change runs on the UI thread
        // after the delay.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                av.setVisibility(View.VISIBLE);
            }
        }, milliseconds);
    }
}
