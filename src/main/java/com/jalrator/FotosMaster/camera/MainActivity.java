/*
 * Hosts the symbol grid fragment and its toolbar, and on creation sets up ads, push registration
 * and the app promotion. Toolbar taps never touch the grid directly. They either open a dialog or
 * send a broadcast action that the fragment's ActionReceiver handles. The back key passes through
 * two stages: dispatchKeyEvent swallows a first press and shows a hint, and only a second press
 * reaches onKeyDown. onKeyDown then shows the rating dialog or the promotion, depending on a
 * stored flag.
 */
package com.jalrator.FotosMaster.camera;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jalrator.FotosMaster.AppContextHolder;
import com.jalrator.FotosMaster.CameraContext;
import com.jalrator.FotosMaster.SharedState;

import java.util.Timer;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Null until onCreate assigns it; rateApp and onKeyDown both read it.
     */
    SharedPreferences prefs = null;
    /**
     * Set by the first back press; while it is true, the next back press is passed on to the
     * normal key handling.
     */
    boolean exitPending = false;

    InterstitialAd interstitialAd;
    AsyncTask registerTask;

    public AppPromotion promotion;

    private ImageButton deleteButton;
    private ImageButton cutButton;
    private ImageButton viewButton;
    private ImageButton galleryButton;
    private ImageButton selectButton;

    public CameraContext app;

    private void showCubeDialog(View clickView) {
        System.out.println("----VV---");
        CubeSelectDialog cubeDialog = new CubeSelectDialog(this);
        cubeDialog.showDialog(clickView);
    }

    private Dialog createDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Delete all the Photos??");
        builder.setPositiveButton("YES", new ClearDataClickListener(this));
        builder.setNegativeButton("Cancel", new NoOpClickListener(this));
        return builder.create();
    }

    private void showPreview() {
        showInterstitial();
        // SharedState.previewing blocks a second preview broadcast while one is pending.
        // PreviewDialog sets it back to false on any button click and in onStop.
        if (SharedState.previewing == false) {
            SharedState.previewing = true;
            Intent mainIntent = new Intent("com.mct.bodysymapp.aciontView");
            sendBroadcast(mainIntent);
        } else {
            Toast.makeText(this, "please wait.. ", Toast.LENGTH_SHORT).show();
        }


    }

    private void showSelectDialog() {
        SymbolSelectDialog symbolDialog = new SymbolSelectDialog(this);
        symbolDialog.show();
    }


    /**
     * Trace: the first back press shows a toast, sets exitPending and schedules ResetFlagTask in
     * 2000 ms without calling super, so onKeyDown is not reached. A second press goes to super,
     * which delivers it to onKeyDown.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = true;
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!exitPending) {
                Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
                exitPending = true;
                new Timer().schedule(new ResetFlagTask(this), 2000);
            } else {
                result = super.dispatchKeyEvent(event);
            }
        }
        else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    /**
     * Called last in onCreate; it has an empty body.
     */
    public void initHook() {
    }

    /**
     * Must run after setContentView in onCreate, or the lookups find no views.
     */
    public void findButtons() {
        this.deleteButton = (ImageButton) findViewById(R.id.btn_delete);
        this.cutButton = (ImageButton) findViewById(R.id.btn_ic4);
        this.viewButton = (ImageButton) findViewById(R.id.btn_view);
        this.galleryButton = (ImageButton) findViewById(R.id.btn_gallery);
        this.selectButton = (ImageButton) findViewById(R.id.btn_select);

    }

    public void bindButtons() {
        this.deleteButton.setOnClickListener(this);
        this.cutButton.setOnClickListener(this);
        this.viewButton.setOnClickListener(this);
        this.galleryButton.setOnClickListener(this);
        this.selectButton.setOnClickListener(this);
    }

    /**
     * Shown by onKeyDown as long as the rating flag is false; only rateApp writes that flag.
     */
    public void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.five_star);
        builder.setTitle("Rate Me");
        builder.setMessage("If this app inspire you,please rate me,thanks!");
        builder.setPositiveButton("Maybe Later",new FinishClickListener(this));
        builder.setNegativeButton("Rate Now", new RateNowClickListener(this));
        builder.create().show();
    }

    /**
     * Stores rating=true after opening the store page, so later back presses in onKeyDown show the
     * interstitial and the promotion instead of this dialog.
     */
    public void rateApp() {
        Uri uri = Uri.parse("market://details?id=com.jalrator.FotosMaster.camera");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("rating", true);
        editor.commit();
    }

    /**
     * Does nothing if no ad has loaded. After showing one, it requests the next ad at once so a
     * later call has one ready.
     */
    public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the gallery branch uses this intent.
        Intent sendIntent = new Intent();
        switch (v.getId()) {
            case R.id.btn_delete:
                Dialog deleteDialog = createDeleteDialog();
                deleteDialog.show();
                break;

            case R.id.btn_ic4:
                showCubeDialog(v);
                break;

            case R.id.btn_view:
                showPreview();
                break;

            case R.id.btn_gallery:
                showInterstitial();
                // ActionReceiver handles this action by calling openGallery with the fragment.
                sendIntent.setAction("com.mct.bodysymapp.actionOpenGallery");
                sendBroadcast(sendIntent);
                break;

            case R.id.btn_select:
                showSelectDialog();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GCMRegistrar.checkDevice(this);
        setContentView(R.layout.activity_symbol);
        promotion =
                new AppPromotion(this, "http://promo.example/api/a.php?cid=003003");
        promotion.loadItems();

        // Registers for push only when the services framework package is installed. An empty
        // stored id triggers a new registration, otherwise RegisterTask runs with the existing id.
        if (new PackageChecker().isPackageInstalled("com.google.android.gsf", this)) {
            final String regId = GCMRegistrar.getRegistrationId(this);
            if (regId.equals("")) {
                GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");

            } else {
                registerTask =
                        new RegisterTask(this, this, regId);

                registerTask.execute(new Void[]{null, null, null});
            }
        }

        // Assigned here, before any back key can reach onKeyDown, which reads it.
        prefs = getSharedPreferences("main", MODE_PRIVATE);
        AdView adView2 = (AdView) findViewById(R.id.adViewArea2);
        adView2.loadAd(new AdRequest.Builder().build());

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.setAdListener(new AdListenerAdapter(this));

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitialAd.loadAd(adRequest);

        // The screen size is kept in static fields. PreviewDialog later bounds its image to these
        // values minus 100.
        this.app = (CameraContext) getApplication();
        CameraContext.screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        CameraContext.screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        if (findViewById(R.id.fragmentContaint) != null) {
            // The fragment is added only on a fresh start. After recreation, the fragment manager
            // restores the existing one, so adding it again would create a duplicate.
            if (savedInstanceState == null) {
                SymbolFragment symbolFragment = new SymbolFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.fragmentContaint, symbolFragment, "SymbolFragment")
                        .commit();
            }
        }

        // findButtons must run before bindButtons, which dereferences the fields it fills.
        findButtons();
        bindButtons();
        initHook();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the application object to AppContextHolder to release the state it holds.
        AppContextHolder.getInstance().release(app);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every back key that reaches this method. Because dispatchKeyEvent holds back a
        // first press, this runs on a second press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean flag = prefs.getBoolean("rating", false);
            if (flag) {
                showInterstitial();
                promotion.showDialog();
            } else {
                showRateDialog();
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}
