/*
 * Hosts a Cocos2d-x game on Android and exposes static helpers for ads, Lobi rankings, GameFeat,
 * vibration, sharing and opening URLs. onCreate stores the live instance in static fields and
 * builds the GL view, splash and banner ad. The static helpers then read those fields, so none of
 * them may run before onCreate. Helpers that change views or start the share flow post their work
 * with runOnUiThread. The lifecycle overrides pause, resume and destroy the banner along with the
 * activity.
 */
package info.bribetor.oookuhanafuda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.kayac.lobi.sdk.LobiCore;
import com.kayac.lobi.sdk.LobiCoreAPI;
import com.kayac.lobi.sdk.ranking.LobiRanking;
import com.kayac.lobi.sdk.ranking.LobiRankingAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

import net.nend.android.NendAdView;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.json.JSONObject;

public class oookuhanafuda extends Cocos2dxActivity{
	private static NendAdView nendAdView;
    /**
     * Used by the static helpers to reach the running activity and its UI thread. It stays null
     * until onCreate runs.
     */
    private static oookuhanafuda me = null;
    public static Context context = null;
    static GameFeatAppController gfAppController;
    private static Activity activity;
    private static LinearLayout splashView;
    private static LinearLayout container;
	private AdView _adView;
	private LinearLayout _layout_ad;
	private final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;
	private final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    static {
        // Runs once when the class loads, before onCreate, so the native game library is already
        // loaded when the activity starts.
        System.loadLibrary("cocos2dcpp");
    }

    @Override
     protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set first so that static helpers called during or after setup see this instance.
        me = this;
        activity = this;
        context = this;

		setContentView(R.layout.main);

		Cocos2dxGLSurfaceView mGLView = this.findViewById(R.id.game_gl_surfaceview);
		mGLView.setEGLContextClientVersion(2);
		mGLView.setCocos2dxRenderer(new Cocos2dxRenderer());
		container = new LinearLayout(activity);
		// Lays an empty full-screen LinearLayout over the content inflated from R.layout.main.
		me.addContentView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		splashView = findViewById(R.id.splash);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(WC, WC);
		layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        _adView = new AdView(this);
        _adView.setAdSize(AdSize.BANNER);
		_adView.setAdUnitId(AD_UNIT_ID);
		_layout_ad = findViewById(R.id.layout_ad);
		_layout_ad.addView(_adView);
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		_adView.loadAd(adRequest);

		// Lobi must be set up here before openRanking or postHighScore can send anything.
		LobiCore.setup(context);

		gfAppController = new GameFeatAppController();

	}

    @Override
    public void onStart() {
        super.onStart();
        // activateGF runs on every start, including each return through onRestart, not only the
        // first launch.
        if (gfAppController != null) {
            gfAppController.activateGF(context, false, false, false);
        }
    }

    public void onPause() {
		// The banner pauses before the activity pauses, and onResume resumes it only after
		// super.onResume.
		_adView.pause();
		super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        _adView.resume();
    }

    public void onDestroy() {
        _adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onRestart(){
        super.onRestart();
    }

    public static void standBy(){
        me.runOnUiThread(new Runnable() {
            public void run() {
                // Must run on the UI thread, hence runOnUiThread. INVISIBLE hides the splash but
                // keeps its layout space.
                splashView.setVisibility(View.INVISIBLE);
            }
        });
    }

    public static void koikoiVibe(){
        Vibrator vibrator = (Vibrator)context.getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 500 milliseconds.
        vibrator.vibrate(500);

    }
    public static void openRanking(){
		LobiRanking.presentRanking();
    }
    /**
     * Picks the ranking from kind: 2 and 3 have their own IDs, and any other value uses the points
     * ranking. For example, kind=3 with score=1200 sends 1200 to "oookuhanafuda_gokou", while
     * kind=0 sends to "oookuhanafuda_pt".
     */
    public static void postHighScore(int kind, int score) {
		String ranking_id = "oookuhanafuda_pt";

		if(kind == 2){
			ranking_id = "oookuhanafuda_kachinuki";
		}else if(kind == 3){
			ranking_id = "oookuhanafuda_gokou";
    	}

		LobiRankingAPI.sendRanking(ranking_id, score, new LobiCoreAPI.APICallback() {
			@Override
			public void onResult(int status_code, JSONObject response) {
				// Every branch is empty, so the caller never learns whether the score was sent.
				switch (status_code) {
					case 200:
						// ランキング送信が成功した場合の処理
						break;

					case 401:
						// Lobi Core APIワークフローの実行に必要なトークンの認証に失敗した場合の処理。
						// Access Tokenはライブラリ内で再取得されるので、再度APIを実行して下さい。
						break;

					default:
						// ランキング送信が失敗した場合の処理
						break;
				}
			}
		});
	}
    /**
     * Copies the image at filepath to screenshot.jpeg in the public Pictures directory, replacing
     * any earlier copy. It then opens an image/jpeg ACTION_SEND chooser with msg, and any app that
     * handles that type can receive it. If reading or writing fails, it logs the message and
     * shares nothing.
     */
    public static void postToTwitter(String msg, String filepath) {
        me.runOnUiThread(new Runnable() {
            public void run() {
                byte[] data;
                try {
                    data = readFileToByte(filepath);
                } catch (Exception e) {
                    Log.e("Debug", e.getMessage());
                    return;
                }
                String fileName = "screenshot.jpeg";
                File savePath = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES);
                File saveFile = new File(savePath, fileName);
                if (!savePath.exists()) {
                    // mkdir creates only the last directory level, not missing parents.
                    savePath.mkdir();
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(saveFile);
                    fos.write(data);
                    fos.close();
                } catch (Exception e) {
                    Log.e("Debug", e.getMessage());
                    return;
                }
                Uri uri = Uri.fromFile(saveFile);
                Intent it = new Intent(Intent.ACTION_SEND);
                it.putExtra(Intent.EXTRA_SUBJECT, "");
                it.putExtra(Intent.EXTRA_TEXT, msg);
                it.putExtra(Intent.EXTRA_STREAM, uri);
                it.setType("image/jpeg");
                activity.startActivity(it);
            }
        });
    }
    public static void showGamefeatWallAd(){
        // Depends on gfAppController having been created in onCreate.
        gfAppController.show(me);
    }

    /**
     * Opens reviewUrl with whichever app handles ACTION_VIEW. startActivity throws
     * ActivityNotFoundException if no app can handle the URI.
     */
    public static void rateAndReviewApp(String reviewUrl) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(reviewUrl));
        activity.startActivity(intent);
    }

    public static void goToUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    public static void showNendRectAd() {

    }

    public static void hideNendRectAd() {

    }
    /**
     * Reads one byte per call until read returns -1 at end of file, collecting the bytes in
     * memory. An empty file gives an empty array.
     */
    private static byte[] readFileToByte(String filePath) throws Exception {
        byte[] b = new byte[1];
        FileInputStream fis = new FileInputStream(filePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        while (fis.read(b) > 0) {
            baos.write(b);
        }
        baos.close();
        fis.close();
        return baos.toByteArray();
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // Cocos2dxActivity calls this to get its GL view. The EGL config asks for RGB 5-6-5, no
        // alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // oookuhanafuda should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }
}
