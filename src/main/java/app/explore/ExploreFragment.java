/*
 * Builds the explore screen in onCreateView: sixteen image tiles, two native ads, two
 * interstitials, an install-referrer check, a device registration call and an optional consent
 * dialog. A tile click either shows an interstitial or, when none is loaded, goes through connect.
 * connect opens LiveVideoCallActivity once camera and microphone permissions are held. Odd tiles
 * use the com.facebook.ads interstitial after a three-second loading dialog; even tiles show the
 * AdMob interstitial at once. Creating the view also refills Constant.emojiList from the app's
 * emojis asset folder.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.api.ApiClient;
import app.api.ApiService;

import com.android.installreferrer.api.InstallReferrerClient;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.orangecall.freevideocalling.Constant;
import com.orangecall.freevideocalling.LiveVideoCallActivity;
import com.orangecall.freevideocalling.R;

import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ExploreFragment extends Fragment {

    public String logTag;
    /**
     * Taken from the inflated root view. The ad listeners read it, so it is set before any ad load
     * starts.
     */
    public Context context;
    public InterstitialAd interstitialAd;
    /**
     * Each is rendered by its own listener into its own container once loaded, and destroyed
     * together with the view.
     */
    public NativeAd nativeAdFirst,nativeAdSecond;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Created only when the referrer check is enabled and not yet done; otherwise it stays null.
     */
    public InstallReferrerClient referrerClient;
    /**
     * The native ad listeners find their containers inside this view, so it must be assigned
     * before the loads begin.
     */
    public View rootView;
    // Runs the delayed interstitial shows, so that a show still pending goes with the view.
    public final Handler handler = new Handler();
    /**
     * Listeners read the interstitial fields at click time, so an ad that finishes loading after
     * setup is still picked up.
     */
    public ImageView tile1,tile2,tile3,tile4,tile5,tile6,tile7,tile8,tile9,tile10,
                        tile11,tile12,tile13,tile14,tile15,tile16;

    /**
     * EasyPermissions calls this method again by itself once every permission requested under code
     * 111 is granted. A first call with permissions missing therefore still ends in the call
     * screen after the user accepts.
     */
    @AfterPermissionGranted(value = 111)
    private void connect() {
        String[] perm = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(context, perm)) {
            Intent createIntent = new Intent(context, LiveVideoCallActivity.class);
            startActivity(createIntent);
        } else {
            EasyPermissions.requestPermissions(this, "Need some permissions", 111, perm);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result is what lets EasyPermissions run the @AfterPermissionGranted
        // method above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Nothing is set up here. All setup lives in onCreateView, so it repeats each time the
        // view is recreated.
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.fragment_exploler,container,false);
        context = rootView.getContext();
        // Both native ads use the same placement id but render into different containers through
        // their own listeners.
        nativeAdFirst = new NativeAd(context, getString(R.string.fb_native));
        NativeAdListener nativeAdListener = new FirstNativeAdListener(this);
        nativeAdFirst.loadAd(nativeAdFirst.buildLoadAdConfig().withAdListener(nativeAdListener).build());

        nativeAdSecond = new NativeAd(context, getString(R.string.fb_native));
        NativeAdListener nativeAdListener1 = new SecondNativeAdListener(this);
        nativeAdSecond.loadAd(nativeAdSecond.buildLoadAdConfig().withAdListener(nativeAdListener1).build());
        // Loads now so the ad can be ready before a tile is tapped; odd tiles use it only while
        // isAdLoaded is true.
        interstitialAd = new InterstitialAd(context,getString(R.string.fb_interstitial));
        InterstitialAdListener interstitialAdListener = new InterstitialAdHandler(this);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
        // The ad unit id has to be set before loadAd is called.
        adMobInterstitial.setAdUnitId(getString(R.string.admob_fullscreen));
        adMobInterstitial.loadAd(new AdRequest.Builder().build());
        // Checked for null and isLoaded at click time, so even tiles go straight to connect until
        // this ad has loaded.
        adMobInterstitial.setAdListener(new AdMobListener(this));
        // The referrer client starts only when the feature is on and the referral has not been
        // checked yet, so a finished check is not repeated.
        boolean referral = Constant.isReferrerChecked(context);
        if (Constant.isReferrerEnabled(context) && !referral) {
            referrerClient = InstallReferrerClient.newBuilder(context).build();
            referrerClient.startConnection(new InstallReferrerHandler(this));
        }

        // Registers this device id and app version with the backend. enqueue runs the request in
        // the background and hands the result to RegisterCallback.
        ApiClient.getClient().create(ApiService.class).register(Constant.getDeviceId(context), Constant.getAppVersion()).enqueue(new RegisterCallback(this));
        if (Constant.isShowAlert(context)) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

            String title = getResources().getString(R.string.app_name);
            alertDialogBuilder.setTitle(title);
            String msg = getResources().getString(R.string.alertdialog_content);
            alertDialogBuilder.setMessage(msg);
            alertDialogBuilder.setIcon(R.drawable.ic_report_uer);
            // Not cancelable, so back presses and outside taps do not close it. The accept button,
            // handled by PermissionDialogListener, does.
            alertDialogBuilder.setCancelable(false);

            alertDialogBuilder.setPositiveButton(getResources().getString(R.string.accept_process), new PermissionDialogListener(this));
            alertDialogBuilder.show();

        }
        try {
            // The listing runs before the list is replaced, so if listing throws, the previous
            // Constant.emojiList is kept. On success the list is rebuilt from scratch; for
            // example, three asset files give a three-item list in listing order.
            String[] emojiFromAssets = context.getAssets().list("emojis");
            Constant.emojiList = new ArrayList<>();

            for (int i = 0; i < emojiFromAssets.length; i++) {
                Constant.emojiList.add(emojiFromAssets[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Ids g1 to g16 must exist in fragment_exploler; otherwise the lookup gives null and the
        // setOnClickListener below throws.
        tile1 = (ImageView) rootView.findViewById(R.id.g1);
        tile2 = (ImageView) rootView.findViewById(R.id.g2);
        tile3 = (ImageView) rootView.findViewById(R.id.g3);
        tile4 = (ImageView) rootView.findViewById(R.id.g4);
        tile5 = (ImageView) rootView.findViewById(R.id.g5);
        tile6 = (ImageView) rootView.findViewById(R.id.g6);
        tile7 = (ImageView) rootView.findViewById(R.id.g7);
        tile8 = (ImageView) rootView.findViewById(R.id.g8);
        tile9 = (ImageView) rootView.findViewById(R.id.g9);
        tile10 = (ImageView) rootView.findViewById(R.id.g10);
        tile11 = (ImageView) rootView.findViewById(R.id.g11);
        tile12= (ImageView) rootView.findViewById(R.id.g12);
        tile13= (ImageView) rootView.findViewById(R.id.g13);
        tile14 = (ImageView) rootView.findViewById(R.id.g14);
        tile15 = (ImageView) rootView.findViewById(R.id.g15);
        tile16 = (ImageView) rootView.findViewById(R.id.g16);
        tile1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // While this interstitial is loaded, a loading dialog shows for 3000 ms before the
                // ad, and this click does not call connect itself.
                if (interstitialAd.isAdLoaded()) {
                    LoadingDialog.show(getActivity());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            interstitialAd.show();
                            // Dismissed only after show is called, so the dialog covers the whole
                            // wait.
                            LoadingDialog.dismiss(getActivity());
                        }
                    }, 3000);
                    return;
                }
                // Reached only when no interstitial is loaded, so the user goes straight to the
                // permission check and the call.
                startConnect(ExploreFragment.this);
            }
        });
        tile2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                // The ad shows at once with no loading dialog. The call is started here only when
                // the ad is missing or not yet loaded.
                if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();

                } else {
                    startConnect(ExploreFragment.this);

                }
            }
        });
        // Odd tiles 3 to 15 repeat tile1's delayed-interstitial path.
        tile3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (interstitialAd.isAdLoaded()) {

                    LoadingDialog.show(getActivity());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            interstitialAd.show();
                            LoadingDialog.dismiss(getActivity());
                        }
                    }, 3000);
                    return;
                }
                startConnect(ExploreFragment.this);

            }
        });

        // Even tiles 4 to 16 repeat tile2's AdMob path.
        tile4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                } else {
                    startConnect(ExploreFragment.this);

                }
            }
        });

        tile5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (interstitialAd.isAdLoaded()) {
                    LoadingDialog.show(getActivity());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            interstitialAd.show();
                            LoadingDialog.dismiss(getActivity());
                        }
                    }, 3000);
                    return;
                }
                startConnect(ExploreFragment.this);
            }
        });
        tile6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                } else {
                    startConnect(ExploreFragment.this);


                }
            }
        });
        tile7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (interstitialAd.isAdLoaded()) {
                    LoadingDialog.show(getActivity());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            interstitialAd.show();
                            LoadingDialog.dismiss(getActivity());
                        }
                    }, 3000);
                    return;
                }
                startConnect(ExploreFragment.this);


            }
        });

        tile8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                } else {
                    startConnect(ExploreFragment.this);


                }
            }
        });
        tile9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (interstitialAd.isAdLoaded()) {
                    LoadingDialog.show(getActivity());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            interstitialAd.show();
                            LoadingDialog.dismiss(getActivity());
                        }
                    }, 3000);
                    return;
                }
                startConnect(ExploreFragment.this);


            }
        });
        tile10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();

                } else {
                    startConnect(ExploreFragment.this);



                }
            }
        });
        tile11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (interstitialAd.isAdLoaded()) {
                    LoadingDialog.show(getActivity());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            interstitialAd.show();
                            LoadingDialog.dismiss(getActivity());
                        }
                    }, 3000);
                    return;
                }
                startConnect(ExploreFragment.this);


            }
        });
        tile12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();

                } else {
                    startConnect(ExploreFragment.this);

                }
            }
        });
        tile13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (interstitialAd.isAdLoaded()) {
                    LoadingDialog.show(getActivity());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            interstitialAd.show();
                            LoadingDialog.dismiss(getActivity());
                        }
                    }, 3000);
                    return;
                }
                startConnect(ExploreFragment.this);
            }
        });
        tile14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();

                } else {
                    startConnect(ExploreFragment.this);

                }
            }
        });

        tile15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (interstitialAd.isAdLoaded()) {
                    LoadingDialog.show(getActivity());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            interstitialAd.show();
                            LoadingDialog.dismiss(getActivity());
                        }
                    }, 3000);
                    return;
                }
                startConnect(ExploreFragment.this);
            }
        });


        tile16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                } else {
                    startConnect(ExploreFragment.this);

                }
            }
        });
        // Returned unattached; every tile listener above stays tied to this view.
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ads made with this view go with it, as does an ad show still pending and its dialog.
        handler.removeCallbacksAndMessages(null);
        LoadingDialog.dismiss(getActivity());
        nativeAdFirst.destroy();
        nativeAdSecond.destroy();
        interstitialAd.destroy();
    }

    /**
     * Static entry point to the private connect, called by the no-ad branch of all sixteen tile
     * listeners.
     */
    public static void startConnect(ExploreFragment fragment) {
        fragment.connect();
    }


}
