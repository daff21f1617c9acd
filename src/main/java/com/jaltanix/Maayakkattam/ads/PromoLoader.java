/*
 * Fetches a promoted game from a remote plain-text list and downloads its banner image in the
 * background. loadPromo starts a worker thread that checks connectivity, reads the list line by
 * line and picks the first entry whose package is not installed on the device. A BitmapDownloader
 * callback then stores the banner and sets the available flag. Callers poll isAvailable and then
 * read getBanner and getPackageName, since results arrive after loadPromo has returned.
 */
package com.jaltanix.Maayakkattam.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.jaltanix.Maayakkattam.BitmapDownloader;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.StringTokenizer;

public class PromoLoader {
	/**
	 * Each line of this list is read as comma-separated fields: promo name, package name, then
	 * banner path.
	 */
	private static String PROMO_URL = "http://www.promo-games.example/games/promo.txt";

	/**
	 * Only the download listener sets this true, once a banner bitmap arrives; a download error or
	 * no network sets it false.
	 */
	private boolean available;
	private String promoName;
	private String packageName;
	private String bannerPath;
	private Bitmap banner;

	private Context context;

	public PromoLoader(final Context context) {
		this.context = context;
		available = false;
		promoName = "";
		packageName = "";
		bannerPath = "";
	}

	/**
	 * The lookup succeeding means the package is installed; NameNotFoundException means it is not.
	 */
	private boolean isPackageInstalled(final String packagename) {
		final PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public boolean isAvailable() {
		return available;
	}

	public String getPackageName() {
		return packageName;
	}

	public Bitmap getBanner() {
		return banner;
	}

	/**
	 * Load Promo details from server
	 */
	public void loadPromo() {
		try {

			// The network reads run off the calling thread, so loadPromo returns at once and the
			// fields fill in later.
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {

					if (isNetworkAvailable()) {
						BufferedReader in = null;
						try {

							URL url = new URL(PROMO_URL);
							in = new BufferedReader(
									new InputStreamReader(url.openStream()));

							String str;
							while ((str = in.readLine()) != null) {
								StringTokenizer token = new StringTokenizer(
										str, ",");

								// A line with too few tokens makes nextToken throw; the catch
								// below logs it and stops reading further lines.
								promoName = token.nextToken();
								// This is overwritten for every line read, so if no line matches
								// it holds the last line's package.
								packageName = token.nextToken();

								if (!isPackageInstalled(packageName)) {
									bannerPath = token.nextToken();

									BitmapDownloader.DownloadListener listener = new BitmapDownloader.DownloadListener() {
										@Override
										public void onError(
												BitmapDownloader.DownloadException ex) {
											available = false;
										}

										@Override
										public void onComplete(Bitmap result) {
											banner = result;
											available = true;
										}

										@Override
										public void onProgress(int percent) {

										}
									};
									BitmapDownloader imgDownloader = new BitmapDownloader(
											listener);
									// The banner path is appended to the host root, so a path of
									// "img/a.png" is fetched from the root followed by
									// "img/a.png".
									imgDownloader.download(
											"http://www.promo-games.example/"
													+ bannerPath, false);
									// Stops at the first promo whose app is not installed.
									break;
								}
							}

						} catch (Exception e) {
							Log.d("Sollinam", String.valueOf(e.getMessage()));
						} finally {
							// Errors from close are ignored so they cannot replace the outcome of
							// the read.
							try { if (in != null) in.close(); } catch (Exception e) { }
						}
					} else {
						available = false;
					}
				}
			});
			t.start();

		} catch (Exception e) {
			Log.d("Sollinam", String.valueOf(e.getMessage()));
		}
	}

	/**
	 * Check if network is available
	 * 
	 * @return boolean
	 */
	public boolean isNetworkAvailable() {

		// Wi-Fi is checked first, then mobile, then the active network; any connected one returns
		// true.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		}
		networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		}
		networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		}
		return false;
	}

}
